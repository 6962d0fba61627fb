package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ListHelper {

  private static final String TAG_KEY = "key";
  private static final String TAG_VALUE = "value";
  private static final String TAG_DATABASE = "database";
  
	/** 
   * Write a list to file
   * @param list the list to write
   * @param file the filename to write the list to */
  public static void WriteLongList(LinkedList<Long> list, String file) {
    try {
      // The stream is not closed when writeObject throws; the error is printed and the method
      // returns normally.
      ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(file));
      os.writeObject(list);
      os.close();
    } catch(IOException e) {
      System.out.println("Fehler beim Schreiben der Liste in Datei: " + file);
      e.printStackTrace();
    }
  }
  
  /** 
   * Lesen einer Long-Liste aus einer Binaerdatei
   * @param file Datei, aus welcher gelesen wird */
  public static LinkedList<Long> ReadLongList(String file) {
    LinkedList<Long> ret = null;
    try {
      ObjectInputStream is = new ObjectInputStream(new FileInputStream(file));
      // Unchecked cast; the file is trusted to hold a LinkedList of Long. Any failure is printed
      // and null is returned, so callers must check for null.
      ret = (LinkedList<Long>) is.readObject();
      is.close();
    } catch(Exception e) {
      System.out.println("Fehler beim Lesen der Liste aus Datei: " + file);
      e.printStackTrace();
    }
    return ret;
  }


  /**
   * Serialisieren leicht gemacht
   *
   */
  public static void main(String[] args) {
    String file = "linkedlist.obj";
    LinkedList<Long> out_list = new LinkedList<Long>();
    out_list.add(3L);
    out_list.add(5L);
    out_list.add(1L);
    ListHelper.WriteLongList(out_list, file);
    LinkedList<Long> in_list = ListHelper.ReadLongList(file);
    // Ausgabe
    while(!in_list.isEmpty()) {
      System.out.print(in_list.poll() + "-> ");
    } // while
    System.out.println("null");

    List<String> string_list = ListHelper.GetList("eins", "zwei", "drei");
    string_list = ListHelper.GetList(string_list);
    for(String string : string_list) {
      System.out.println(string);
    }
    List<String> null_list = null;
    List<String> not_null_list = ListHelper.GetList(null_list);
    System.out.println("not_null_list: " + not_null_list.size());
    String test = ListHelper.GetFirstElement(string_list);
    System.out.println(test);
  }  
  
  /** 
   * schreibe eine Map in Datei abgespeichert 
   * filename der File, in welche die Map gespeichert werden soll 
   * Map export_map */
  public static void WriteLongMap(HashMap<Long, Long> export_map, String filename) throws IOException {
  	List<String> export_lines = new LinkedList<String>();
  	 // MAPS exportieren
    Iterator<Long> key_it = export_map.keySet().iterator();
    while(key_it.hasNext()) {
      Long key = key_it.next();
      Long value = export_map.get(key);
      String keytext = StringHelper.Long(key);
      String valuetext = StringHelper.Long(value);
      String line = StringHelper.SetTag(keytext, TAG_KEY) + StringHelper.SetTag(valuetext, TAG_VALUE);
      export_lines.add(line);
    } // while
    FileHelper.SaveLines(export_lines, filename);
  } // WriteLongMap
  
  /** 
   * schreibe eine Map in Datei abgespeichert 
   * @param filename  die File, in welche die Map gespeichert werden soll 
   * @param export_map Map 
   * @param dbnummer date base nummer */
  public static void WriteLongMap(HashMap<Long, Long> export_map, String filename, long dbnummer) throws IOException {
  	List<String> export_lines = new LinkedList<String>();
  	 // DB Nummer exportieren
  	String dbtext = StringHelper.Long(dbnummer);
  	String dbline = StringHelper.SetTag(dbtext, TAG_DATABASE);
  	export_lines.add(dbline);
  	 // MAPS exportieren
    Iterator<Long> key_it = export_map.keySet().iterator();
    while(key_it.hasNext()) {
      Long key = key_it.next();
      Long value = export_map.get(key);
      String keytext = StringHelper.Long(key);
      String valuetext = StringHelper.Long(value);
      String line = StringHelper.SetTag(keytext, TAG_KEY) + StringHelper.SetTag(valuetext, TAG_VALUE);
      export_lines.add(line);
    } // while
    FileHelper.SaveLines(export_lines, filename);
  } // WriteLongMap

  /** 
   * Lesen einer LongMap aus einer Textdatei 
   * @param filename Datei, aus welcher gelesen wird 
   * @param dbnummer date base nummer */
  public static HashMap<Long, Long> ReadLongMap(String filename, long dbnummer) throws IOException {
    HashMap<Long, Long> import_map = new HashMap<Long, Long>();
    List<String> zeilen_list = FileHelper.ReadLines(filename);
    Iterator<String> zeile_it = zeilen_list.iterator();
    // The first line must carry the database tag; if its number differs from dbnummer the whole
    // file is ignored and an empty map comes back. An empty file yields an empty map.
    if(zeile_it.hasNext()) {
    	String dbzeile = zeile_it.next();
    	String vergleichnummer = StringHelper.GetTag(dbzeile, TAG_DATABASE);
    	if(!vergleichnummer.equals(StringHelper.Long(dbnummer))){
    		return import_map;
    	} // if fehler
    } // if db nr
    while(zeile_it.hasNext()) {
    	String zeile = zeile_it.next();
    	try{
    		long key = StringHelper.Long(StringHelper.GetTag(zeile, TAG_KEY));
    	  long value = StringHelper.Long(StringHelper.GetTag(zeile, TAG_VALUE));
    	  // Pairs where key or value is 0 are dropped, so 0 can never be stored through this
    	  // format. A malformed line is logged and skipped; reading continues with the next line.
    	  if(key != 0 && value != 0) {
    	  	import_map.put(key, value);
    	  } // if valid
    		} // try
    	catch (ZenlatroParseException e){
    		System.err.println("ListHelper.ReadLongMap: Fehler beim zeilenweisen lesen: "+zeile);
    		System.err.println(e.getLocalizedMessage());
    		e.printStackTrace();
    		} // catch
    	} // while
    return import_map;
  } // ReadLongMap

  /** 
   * Lesen einer LongMap aus einer Textdatei 
   * @param filename Datei, aus welcher gelesen wird */
  public static HashMap<Long, Long> ReadLongMap(String filename) throws IOException {
    HashMap<Long, Long> import_map = new HashMap<Long, Long>();
    List<String> zeilen_list = FileHelper.ReadLines(filename);
    Iterator<String> zeile_it = zeilen_list.iterator();
    while(zeile_it.hasNext()) {
    	String zeile = zeile_it.next();
    	try{
    		long key = StringHelper.Long(StringHelper.GetTag(zeile, TAG_KEY));
    	  long value = StringHelper.Long(StringHelper.GetTag(zeile, TAG_VALUE));
    	  if(key != 0 && value != 0) {
    	  	import_map.put(key, value);
    	  } // if valid
    		} // try
    	catch (ZenlatroParseException e){
    		System.err.println("ListHelper.ReadLongMap: Fehler beim zeilenweisen lesen: "+zeile);
    		System.err.println(e.getLocalizedMessage());
    		e.printStackTrace();
    		} // catch
    	} // while
    return import_map;
  } // ReadLongMap
  
  
  /** entfernt doppelte Elemente aus der Liste, die Reihenfolge bleibt erhalten */
  public static <T> List<T> RemoveDoppelte(final List<T> origin_list) {
    return origin_list.stream().distinct().collect(Collectors.toList());
  }
  
  /** wandelt die Liste in ein Set um, und bringt sie damit auf eine einzigartige Datenstruktur, null Elemente werden entfernt */
  public static <T> List<T> RemoveDoppelteUndNullen(final List<T> origin_list) {
    // LinkedHashSet keeps first-seen order while dropping duplicates; at most one null can remain
    // after addAll, removed afterwards.
    LinkedHashSet<T> removed_set = new LinkedHashSet<>();
    removed_set.addAll(origin_list);
    RemoveNull(removed_set);
    return new LinkedList<>(removed_set);
  }
  
  /** merged zwei Listen */
  public static <T> Collection<T> MergeLists(final Collection<T> first_list, final Collection<T> second_list) {
    for(T object : second_list) {
      if(!first_list.contains(object)) {
        first_list.add(object);
      } // if not doppelt
    } // for
    return first_list;
  }

  /** merged zwei Arrays */
  public static int[] MergeArray(final int[] array1, final int[] array2) {
    if(array1.length == 0 && array2.length == 0) return array1;
    ArrayList<Integer> list = new ArrayList<>();
    for(int element : array1) {
      if(!list.contains(element)) {
        list.add(element);
      } // add
    } // array1        
    for(int element : array2) {
      if(!list.contains(element)) {
        list.add(element);
      } // add
    } // array2        
    int[] int_array = new int[list.size()];
    for(int i = 0; i < int_array.length; i++) {
      int_array[i] = list.get(i);
    } // i
    return int_array;
  }
  
  /**
   * Merges both arrays into one without duplicates, keeping first-seen order from array1 then
   * array2. Null is kept at most once.
   */
  public static <T> T[] MergeArray(final T[] array1, final T... array2) {
    // Two empty inputs return array1 itself rather than a new array.
    if(array1.length == 0 && array2.length == 0) return array1;
    ArrayList<T> list = new ArrayList<>();
    for(T element : array1) {
      if(!list.contains(element)) {
        list.add(element);
      } // add
    } // array1        
    for(T element : array2) {
      if(!list.contains(element)) {
        list.add(element);
      } // add
    } // array2     
    // Every element may be null after de-duplication; then array1 is returned unchanged.
    T first_element = null;
    for(T list_element : list) {
      if(list_element != null && first_element == null) {
        first_element = list_element;
        break;
      } // if
    } // for
    if(first_element == null) {
      LogHelper.LogError("ListHelper.MergeArray: die Arrays dürfen nicht nur null enthalten");
      return array1;
    } // if kein element
    // Typ des Ergebnis-Arrays ist der Elementtyp von array1, so passen auch Elemente anderer Unterklassen
    T[] template = (T[]) Array.newInstance(array1.getClass().getComponentType(), 1);
    template[0] = first_element;
    return list.toArray(template);
  }
  
  public static int[] ToIntArray(final List<Integer> integer_list) {
    int array[] = new int[integer_list.size()];
    int index = 0;
    for(Iterator<Integer> integer_it = integer_list.iterator(); integer_it.hasNext();) {
      Integer integer = integer_it.next();
      array[index] = integer;
      index++;
    } // for
    return array;
  }
  
  /** merged zwei Listen */
  public static <T> void MergeToFirstList(final Collection<T> first_list, final Collection<T> second_list) {
    for(T object : second_list) {
      if(!first_list.contains(object)) {
        first_list.add(object);
      } // if not doppelt
    } // for
  }
  
  /** fügt das Element an erster Stelle einer Kopie der Liste ein oder verschiebt es dorthin */
  public static <T> List<T> InsertOrMoveToFirstPos(T first_element, final Collection<T> list) {
    if(first_element == null) {
      return new LinkedList<>(list);
    } // keine neue liste
    // Works on a copy; only the first occurrence is removed, so a duplicate later in the list
    // stays.
    List<T> new_list = new LinkedList<>(list);
    new_list.remove(first_element);
    new_list.add(0, first_element);
    return new_list;
  }
  
  /** gleicht die erste Liste an die zweite an, gibt true zurück wenn sich etwas geändert hat */
  public static <T> boolean MergeAndRemoveToFirstList(final Collection<T> first_list, final Collection<T> second_list) {
    boolean changed = false;
    for(Iterator<T> item_it = first_list.iterator(); item_it.hasNext();) {
      T item = item_it.next();
      if(!second_list.contains(item)) {
        item_it.remove();
        changed = true;
      } // if reconds nicht enthalten
    } // for
    for(T object : second_list) {
      if(!first_list.contains(object)) {
        first_list.add(object);
        changed = true;
      } // if not doppelt
    } // for
    return changed;
  }
  
  /** merged zwei Maps */
  public static <T, E> void MergeToFirstMap(final Map<T, E> first_list, final Map<T, E> second_list) {
    for(Iterator<T> key_it = second_list.keySet().iterator(); key_it.hasNext();) {
      T key = key_it.next();
      if(!first_list.containsKey(key)) {
        E value = second_list.get(key);
        first_list.put(key, value);
      } // if not doppelt
    } // for
  }
  
  /** merged zwei Maps */
  public static <T, E> Map<T, E> MergeMaps(final Map<T, E> first_map, final Map<T, E> second_map) {
    for(Iterator<T> key_it = second_map.keySet().iterator(); key_it.hasNext();) {
      T key = key_it.next();
      if(!first_map.containsKey(key)) {
        E value = second_map.get(key);
        first_map.put(key, value);
      } // if not doppelt
    } // for
    return first_map;
  }
  
  /** gibt die übergebene Liste zurück oder eine leere Liste, wenn sie null ist */
  public static <T> List<T> CheckListForNull(final List<T> list) {
    if(list != null) return list;
    return new LinkedList<T>();
  }
  
  /** gibt eine Kopie der Liste zurück, bei null eine leere Liste */
  public static <T> List<T> CopyList(final Collection<T> list) {
    List<T> java_list = new LinkedList<>();
    if(list != null) {
    	java_list.addAll(list);
    } // if not null
    return java_list;
  }
  
  /** gibt eine Kopie mit höchstens max_size Elementen zurück */
  public static <T> List<T> CopyList(final Collection<T> list, int max_size) {
    List<T> java_list = new LinkedList<>();
    Iterator<T> list_iterator = list.iterator();
    // A max_size of 0 or below returns an empty list; list must not be null.
    for(int size = 0; list_iterator.hasNext() && size < max_size; size++) {
      java_list.add(list_iterator.next());
    } // for
    return java_list;
  }
  
  /**
   * Returns the same instance when it is short enough, otherwise a new shortened copy.
   */
  public static <T> List<T> ReduceList(final List<T> list, int max_size) {
    if(list.size() > max_size) {
      return CopyList(list, max_size);
    } // if copy
    return list;
  }
  
  /** gibt eine Kopie der Map zurück, bei null eine leere Map */
  public static <T, K> Map<T, K> CopyMap(final Map<T, K> map) {
    Map<T, K> java_map = new HashMap<>();
    if(map != null) {
    	java_map.putAll(map);
    } // if not null
    return java_map;
  }
  
  /** gibt eine geordnete Map ohne null Schlüssel zurück */
  public static <T, K> LinkedHashMap<T, K> CopyLinkedMap(final Map<T, K> map) {
  	// Null keys are removed, null values are kept.
  	if (map == null) {
  		return new LinkedHashMap<T, K>();
  	} // if new map
    LinkedHashMap<T, K> java_map = new LinkedHashMap<>();
    if(map != null) {
      java_map.putAll(map);
      RemoveNullKey(java_map);
    } // if not null
    return java_map;
  }
  
  /** gibt eine Map ohne Null Elemente zurück */
  public static <T, K> LinkedHashMap<T, K> CopyMapNotNull(final Map<T, K> map) {
  	if (map == null) {
  		return new LinkedHashMap<T, K>();
  	} // if new map
    LinkedHashMap<T, K> java_map = new LinkedHashMap<>();
    if(map != null) {
      java_map.putAll(map);
      java_map.remove(null);
      java_map.entrySet().removeIf(entry -> entry.getValue() == null);
    } // if not null
    return java_map;
  }
  
  public static <T, K> void RemoveNullKey(final LinkedHashMap<T, K> map) {
    map.remove(null);
  }
  
  /** gibt ein Set mit den Elementen zurück, bei null ein leeres Set */
  public static <T> Set<T> CopySet(final Collection<T> db_list) {
    Set<T> java_set = new HashSet<>();
    if(db_list != null) {
    	java_set.addAll(db_list);
    } // if not null
    return java_set;
  }
  
  /** gibt eine gültige Liste ohne null Elemente zurück */
  public static <T> List<T> CopyListNotNull(final Collection<T> list) {
    List<T> java_list = new LinkedList<>();
    if(list != null) {
    	java_list.addAll(list);
  		java_list.removeIf((value) -> value == null);
    } // if not null
    return java_list;
  }
  
  /** kopiert alle Elemente, die der Klasse zuweisbar sind, in eine typisierte Liste */
  public static <G, T> List<G> CopyList(final Collection<T> db_list, Class<G> klasse) {
    List<G> java_list = new LinkedList<>();
    for(T list_element : db_list) {
      if(list_element == null) continue;
      if(klasse.isAssignableFrom(list_element.getClass())) {
        // element ok
        java_list.add((G) list_element);
      } // if gleiche klasse
    } // for
    return java_list;
  }
  
  /** gibt eine gecastete Kopie der Liste zurück, bei null eine leere Liste */
  @SuppressWarnings("unchecked")
	public static <T> List<T> CastList(final List<? extends Object> db_list) {
    List<T> java_list = new LinkedList<>();
    if(db_list != null) {
    	for (Object object : db_list) {
    		try{
    			// The cast is unchecked, so it never fails here; a wrong type shows up only where
    			// an element is used.
    			java_list.add((T)object);
    		} // try
    		catch (Exception e){
    			LogHelper.Error1("cast fehler: "+object.getClass(), e);
    		} // catch
    	} // for
    } // if not null
    return java_list;
  }
  
  /** gibt eine Kopie der Collection als Liste zurück, bei null eine leere Liste */
  public static <T> List<T> CopyCollection(final Collection<T> db_list) {
    List<T> java_list = new LinkedList<>();
    if(db_list != null) {
    	java_list.addAll(db_list);
    } // if not null
    return java_list;
  }
  
  public static <T, E> HashMap<T, E> GetJavaHashMap(final Map<T, E> map) {
    HashMap<T, E> hash_map = new HashMap<>();
    if(map != null) {
      hash_map.putAll(map);
    } // if 
    return hash_map;
  }
  
  /** Returns the first element in a list, null if the list is null or empty.
   * @return the first element */
  public static <T> T GetFirstElement(final List<T> db_list) {
    if(db_list == null || db_list.isEmpty()) return null;
    return db_list.get(0);
  }
  
  /** Returns the first element in an array, null if the array is null or empty.
   * @return the first element */
  public static <T> T GetFirstElement(final T[] db_list) {
    if(db_list == null || db_list.length <= 0) return null;
    return db_list[0];
  }
  
	/** Returns the first element, iteration-order
	 *
	 * @param set to get the first element from
	 * @return first element of the iterator */
  public static <T> T GetFirstElement(final Set<T> set) {
    if(set == null || set.isEmpty()) return null;
    return set.iterator().next();
  }
  
  /** Gibt die angefragte Anzahl Elemente zurück, maximal so viele wie in der übergebenen Liste vorhanden sind 
   * @param anzahl verlangte menge an Elementen
   * @return liste mit der verlangte anzahl an Elemente, maximal aber alle elemente aus der liste */
  public static <T> List<T> GetFirstElements(final List<T> db_list, int anzahl) {
    if(db_list == null || db_list.isEmpty()) return new LinkedList<>();
    List<T> copy_list = new LinkedList<>();
    anzahl = Math.min(anzahl, db_list.size());
    for(int index = 0; index < anzahl; index++) {
      copy_list.add(db_list.get(index));
    } // for
    return copy_list;
  }
  
  /** Returns the last element in a list, null if the list is null or empty.
   * @return the last element */
  public static <T> T GetLastElement(final List<T> db_list) {
    if(db_list == null || db_list.isEmpty()) return null;
    return db_list.get(db_list.size() - 1);
  }
  
  /** Returns a list of the given elements without null elements */
  public static <T> List<T> GetList(T...element_array) {
    List<T> single_list = new LinkedList<>();
    if(element_array != null) {
	    for(T element : element_array) {
	      if(element != null) {
		      single_list.add(element);
	      } // if element
	    } // for
    } // if element array not null
    return single_list;
  }
  
  /** Returns a copy of the collection as list, empty if null */
  public static <T> List<T> GetList(Collection<T> list) {
    List<T> single_list = new LinkedList<>();
    if(list != null) {
    	single_list.addAll(list);
    } // if list not null
    return single_list;
  }
  
  /** Returns a copy of the collection as list, empty if null */
  public static <T> List<T> GetSet(Collection<T> list) {
    List<T> single_list = new LinkedList<>();
    if(list != null) {
    	single_list.addAll(list);
    } // if list not null
    return single_list;
  }
  
  /** casts the collection into a List, returns LinkedList if list is a generic collection */
  public static <T> List<T> ConvertToList(Collection<T> list) {
    // A List is returned as the same instance, so changes affect the caller's collection; other
    // collections are copied.
    if(list instanceof List) {
      return (List<T>) list;
    } // if auto list
    List<T> single_list = new LinkedList<>();
    if(list != null) {
    	single_list.addAll(list);
    } // if list not null
    return single_list;
  }
  
  public static <T> T[] ToArray(Collection<T> db_list, Class<T> klasse) {
    // Array is sized to the collection, so toArray fills it in place.
    T[] a = (T[])Array.newInstance(klasse, db_list.size());
    return db_list.toArray(a);
  }
  
  public static <T> void MoveUp(List<T> list, T element) {
    int index = list.indexOf(element);
    // Nothing happens when the element is first or absent; only its first occurrence moves.
    if(index > 0) {
      list.remove(index);
      list.add(index - 1, element);
    } // if move up
  }
  
  public static <T> void MoveDown(List<T> list, T element) {
    int index = list.indexOf(element);
    if(index >= 0 && index < (list.size() - 1)) {
      list.remove(index);
      list.add(index + 1, element);
    } // if move down
  }
  
  /** gibt eine Liste zurück, in der jedes Element nur einmal vorkommt */
  public static <T> List<T> GetListWithoutDublication(List<T> list) {
    List<T> single_list = new LinkedList<>();
    for(T item : list) {
      if(!single_list.contains(item)) {
        single_list.add(item);
      } // if not single
    } // for
    return single_list;
  }
  
  /** entfernt alle nullen */
  public static <T> List<T> GetListWithoutNull(List<T> list) {
    List<T> single_list = new LinkedList<>();
    for(T item : list) {
      if(item != null) {
        single_list.add(item);
      } // if not null
    } // for
    return single_list;
  }
  
  /** entfernt alle nullen */
  public static <T> List<T> GetListWithoutNull(T... list) {
    List<T> single_list = new LinkedList<>();
    for(T item : list) {
      if(item != null) {
        single_list.add(item);
      } // if not null
    } // for
    return single_list;
  }
  
  /** @return true if the map is null or empty */
  public static boolean IsEmpty(final Map<?, ?> map) {
    return map == null || map.isEmpty();
  }
  
  /** @return true if the list is null or empty */
  public static boolean IsEmpty(final List<?> list) {
    return list == null || list.isEmpty();
  }
  
  /**
   * Two null lists are equal; one null list is never equal to a non-null one.
   */
  public static <T> boolean IsEqual(final List<T> first_list, final List<T> second_list) {
    if(first_list == null || second_list == null) {
      return first_list == null && second_list == null;
    } // if null lists
    if(first_list.size() != second_list.size()) {
      return false;
    } // if length is unequal
    return first_list.equals(second_list);
  }

	/**
	 * Compares as sets, so order and duplicate counts are ignored: [a,a,b] equals [b,a].
	 */
	public static <T> boolean IsSetEqual(Collection<T> firstList, Collection<T> secondList) {
    if(firstList == null || secondList == null) {
      return firstList == null && secondList == null;
    } // if null lists
    return new HashSet<>(firstList).equals(new HashSet<>(secondList));
	}
  
  /** prüft ob irgendein element in first_list ein Element in second_list ist */
  public static <T> boolean IsAnyMatch(Collection<T> first_list, Collection<T> second_list) {
    if(first_list == null || first_list.isEmpty()) return false;
    if(second_list == null || second_list.isEmpty()) return false;
    Predicate<T> in_list = object -> second_list.stream().anyMatch(object::equals);
    return first_list.stream().anyMatch(in_list);
  }
  
  /** prüft ob irgendein element in first_list eines der übergebenen Elemente ist */
  public static <T> boolean IsMatch(Collection<T> first_list, T... elements) {
    if(elements == null || elements.length == 0) return false;
    if(first_list == null || first_list.isEmpty()) return false;
    Predicate<T> in_list = object -> Arrays.stream(elements).anyMatch(object::equals);
    return first_list.stream().anyMatch(in_list);
  }
  
  /**
   * Null items are never added. A NullPointerException from the list is swallowed so the call
   * stays a no-op.
   */
  public static <T> void AddSingle(List<T> list, T item) {
    if(item == null) return;
    try {
      if(!list.contains(item)) {
        list.add(item);
      } // if not doppelt
    } // try
    catch(NullPointerException e) {}
  }
  
  public static <T> void Remove(List<T> list, T item) {
    try {
      list.remove(item);
    } // try
    catch(NullPointerException e) {}
  }
  
  /**
   * Loops because Collection.remove drops only one null per call.
   */
  public static <T> void RemoveNull(Collection<T> object_list) {
    while(object_list.contains(null)) {
      object_list.remove(null);
    } // while enthalten
  }
  
  public static void RemoveIgnoreCase(Collection<String> string_list, String string) {
  	for (Iterator<String> string_it = string_list.iterator(); string_it.hasNext();){
  		String ref_string = string_it.next();
  		if (ref_string.equalsIgnoreCase(string)){
  			string_it.remove();
  		} // if lösche string
  	} // for iterator
  }
  
  public static boolean ContainsIgnoreCase(Collection<String> string_list, String string) {
  	for (Iterator<String> string_it = string_list.iterator(); string_it.hasNext();){
  		String ref_string = string_it.next();
  		if (ref_string.equalsIgnoreCase(string)){
  			return true;
  		} // if gefunden
  	} // for iterator
  	return false;
  }
  
  /** bringt das Array auf die angegebene Länge, fehlende Stellen werden mit 0 aufgefüllt */
  public static int[] SetArraySize(int[]int_array, int length) {
  	int new_kontext_list[];
    // Growing copies all values and pads with zero; shrinking cuts at length; equal length returns
    // the same array.
    if(int_array.length < length){
    	new_kontext_list = new int[length];
    	System.arraycopy(int_array, 0, new_kontext_list, 0, int_array.length);
    	for (int i = int_array.length; i < length; i++){
    		new_kontext_list[i] = 0;
    	} // for i
      return new_kontext_list;
    } // if verlängern
    if (int_array.length > length){
    	new_kontext_list = new int[length];
    	System.arraycopy(int_array, 0, new_kontext_list, 0, length);
      return new_kontext_list;
    } // if verkürzen
    return int_array;
  }
	public static int[] GetEmptyArray(int length) {
  	int new_kontext_list[] = new int[length];
  	// This loop uses the element values, all zero, as indices; new int arrays are already zero.
  	for (int i : new_kontext_list){
  		new_kontext_list[i] = 0;
  	} // for i
		return new_kontext_list;
	}

  /** returns the query elements for the index, returns null if index is useless */
  public static <T> T GetIndex(List<T> list, int index) {
    if(index < 0 || index >= list.size()) return null;
    return list.get(index);
  }
  
  /** returns the index if it is valid for the list, otherwise -1 */
  public static <T> int ValidateIndex(List<T> list, int index) {
    if(index < 0 || index >= list.size()) return -1;
    return index;
  }
  
  /**
   * Null and empty maps count as equal, so a null map equals an empty one.
   */
  public static boolean CompareMaps(Map first_list, Map second_list) {
    if(first_list != null) {
      if(first_list.isEmpty()) first_list = null;
    } // if empty
    if(second_list != null) {
      if(second_list.isEmpty()) second_list = null;
    } // if empty
    if(first_list == null) return second_list == null;
    return first_list.equals(second_list);
  }
  
  public static <T> List<T> GetMaxList(final List<T> object_list, final int max) {
    List<T> java_list = new LinkedList<>();
    if(max <= 0 || object_list == null || object_list.isEmpty()) return java_list;
    int start = 0;
    int end = object_list.size();
    java_list.addAll(object_list.subList(start, Math.min(max, end)));
    return java_list;
  }
  
  /** gibt das vorherige Element zurück und das übergebene Element für den Anfang der Liste 
   * @param null_before_first gibt an ob null oder das übergebene element für den of busnd zurück gegeben wird, true = null */
  public static <T> T GetPrev(final List<T> element_list, final T element, boolean null_before_first) {
    // For an absent element indexOf is -1, so the same fallback applies as for the first element.
    T pref_first = null_before_first ? null : element;
    int index = element_list.indexOf(element);
    if(index > 0) {
      return element_list.get(index - 1);
    } // not first
    return pref_first;
  }
  
  /** gibt das nächste Element zurück und das übergebene Element für das Ende der Liste 
   * @param null_after_last gibt an ob null oder das übergebene element für das ende der busnd zurück gegeben wird, true = null */
  public static <T> T GetNext(final List<T> element_list, final T element, boolean null_after_last) {
    T next_last = null_after_last ? null : element;
    int index = element_list.indexOf(element);
    if(index >= 0 && index < element_list.size() - 1) {
      return element_list.get(index + 1);
    } // not last
    return next_last;
  }
  
  public static <T> void InsertAfter(final List<T> element_list, final T element, final T next_element) {
    int index = element_list.indexOf(element);
    if(index < 0) return;
    // Adds after the first occurrence; absent element leaves the list unchanged.
    if(index == element_list.size() - 1) {
      element_list.add(next_element);
    } // last
    else {
      element_list.add(index + 1, next_element);
    } // not last
  }
  
  public static <T> void InsertBefore(final List<T> element_list, final T element, final T prev_element) {
    int index = element_list.indexOf(element);
    if(index < 0) return;
    element_list.add(index, prev_element);
  }
  
  public static <T> void Replace(final List<T> element_list, final T old_element, final T new_element) {
    int index = element_list.indexOf(old_element);
    if(index >= 0) {
      element_list.set(index, new_element);
    } // found index: replace
  }

  /**
   * Keeps order of list1 and drops its duplicates.
   */
  public static <T>List<T> GetIntersectList(Collection<T> list1, Collection<T> list2) {
    return list1.stream().distinct().filter(list2::contains).collect(Collectors.toList());
  }
  
  /** gibt zurück ob sich irgendwelche gleichen elemente in beiden listen befindet */
  public static <T> boolean ContainsAnyElement(final Collection<T> list1, final Collection<T> list2) {
    return list1.stream().anyMatch(list2::contains);
  }
  
	/** guck das erste Element was map[key] = value passt 
	 * @param map to find the key where value is given
	 * @param value for which the key should be found */
	public static <T, G> T GetKey(final Map<T, G> map, final G value) {
		// A null value in the map throws NullPointerException here. Returns the first match in the
		// map's iteration order, null when none.
		for (T key : map.keySet()){
			G ref_value = map.get(key);
			if(ref_value.equals(value)){
				return key;
			} // if right value
		} // for keys
		return null;
	} // GetKey

	/**
	 * Keys with equal values keep the order of the source map's iteration, since sorted is stable.
	 * The merge function never fires because source keys are unique.
	 */
	public static <K, V> LinkedHashMap<K, V> SortByValue(final Map<K, V> map, final Comparator<? super V> comparator){
		return map.entrySet().stream().sorted(Map.Entry.comparingByValue(comparator))
				.collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue,(existingValue, newValue) -> existingValue,
						LinkedHashMap::new));
	}

	public static <K, V extends Comparable<? super V>> LinkedHashMap<K, V> SortByValue(final Map<K, V> map){
		return map.entrySet().stream().sorted(Map.Entry.comparingByValue())
				.collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue,(existingValue, newValue) -> existingValue,
						LinkedHashMap::new));
	}
	
	/** gibt alle Schlüssel zurück, für die map[key] = value passt 
	 * @param map to find the keys where value is given
	 * @param value for which the keys should be found */
	public static <T, G> Collection<T> GetAllKeys(final Map<T, G> map, final G value) {
		HashSet<T> key_list = new HashSet<>();
		// Same null rule as GetKey; a HashSet collects the keys, so the result has no order.
		for (T key : map.keySet()){
			G ref_value = map.get(key);
			if(ref_value.equals(value)){
				key_list.add(key);
			} // if right value
		} // for keys
		return key_list;
	} // GetAllKeys
	
	/** gibt eine sinnvolle liste zurück, nämlich entweder die gegeben oder eine leere liste */
	public static <T> List<T> GetValidList(final List<T> list) {
		if(list != null) return list;
		return new LinkedList<>();
	} // GetValidList
	
	/** wandelt ein Integer Array in eine Liste um 
	 * @param int_array to converted into a List<Integer
	 * @return new converted list */
	public static List<Integer> GetIntList(final int[] int_array) {
		List<Integer> int_list = new LinkedList<>();
		for(int array_value : int_array) {
			int_list.add(array_value);
		} // for array not empty
		return int_list;
	}

	/** wandelt ein String Array in eine Liste um, null wird zu einem leeren String 
	 * @param string_array to converted into a List<String
	 * @return new converted list */
	public static Iterable<String> GetStringList(final String[] string_array) {
		List<String> string_list = new LinkedList<>();
		// Nulls become empty strings, so the result has the same length as the array.
		for(String array_value : string_array) {
			string_list.add(array_value == null ? "" : array_value);
		} // for array not empty
		return string_list;
	}

	/** konstruiere map aus gegebenen listen */
	public static <T, G> Map<T, G> GetMapFromLists(List<T> keylist, List<G> valuelist) {
		Map<T, G> map = new HashMap<>();
		int value_count = valuelist.size();
		int key_count = keylist.size();
		// Extra entries in the longer list are ignored; duplicate keys keep the later value.
		int count = Math.min(value_count, key_count);
		for(int index = 0; index < count; index++) {
			map.put(keylist.get(index), valuelist.get(index));
		}
		return map;
	}

	/**
	 * Sorts in place by the case-insensitive string form of each key; the map is cleared and
	 * refilled because LinkedHashMap keeps insertion order only.
	 */
	public static <T, G> void SortLinkedMapByKey(final LinkedHashMap<T, G> map){
		List<Map.Entry<T, G>> entries = new ArrayList<>(map.entrySet());
		Collections.sort(entries, new Comparator<Map.Entry<T, G>>() {
		  public int compare(Map.Entry<T, G> a, Map.Entry<T, G> b) {
		    return StringHelper.ToString(a.getKey()).compareToIgnoreCase(StringHelper.ToString(b.getKey()));
		  } // compare
		}); // sort map variables
		map.clear();
		for (Map.Entry<T, G> entry : entries){
			map.put(entry.getKey(), entry.getValue());
		} // for variables
	} // SortLinkedMapByKey


  /**
   * Moves element_behind so it ends up directly after element_before. Both indices are taken
   * before the removal; when element_behind sat after element_before, removing it leaves
   * index_before unchanged, so it is reinserted at index_before + 1. Otherwise removal shifts
   * element_before one slot left, so inserting at the old index_before lands just behind it.
   * Example: [a,b,c,d], before=c, behind=a: remove a gives [b,c,d], insert at 2 gives [b,c,a,d].
   */
  public static <T> void RearrangeBehind(final List<T> list, T element_before, T element_behind){
    int index_before = list.indexOf(element_before);
    int index_behind = list.indexOf(element_behind);
    if (index_before < 0 || index_behind < 0){
      return;
    } // if no behind or before exists
    // Removal must happen before insertion; if element_behind equals element_before the list is
    // left unchanged in length.
    list.remove(index_behind);
    if (index_behind > index_before){
      // after the before one
      list.add(index_before + 1, element_behind);
    } else {
      // before the before one
      list.add(index_before, element_behind);
    } // if index behind is bigger
  } // RearrangeBehind

  /** gibt true zurück, wenn mindestens ein Element in der liste ist, was instance of referenzklasse ist */
  public static boolean ContainsInstanceOf(final Collection<? extends Object> liste, final Class<?> refenzklasse) {
    for (Object item : liste){
      if(ClassHelper.IsInstanceOf(item, refenzklasse)) {
        return true;
      } // if instance
    } // for items
    return false;
  }
  
  /** gibt true zurück, wenn mindestens ein Element in der liste ist, was exakt gleich referenzklasse ist */
  public static boolean ContainsOneOfClass(final Collection<? extends Object> liste, final Class<?> ...refenzklasse) {
  	List<Class<?>> klassen_liste = ListHelper.GetList(refenzklasse);
    for (Object item : liste){
      if(item != null && klassen_liste.contains(item.getClass())) {
        return true;
      } // if instance
    } // for items
    return false;
  }

	public static <T, K> List<T> Keys(LinkedHashMap<T, K> map) {
		return map == null ? new LinkedList<>() : new LinkedList<>(map.keySet());
	}

	public static <T, K> List<K> Values(LinkedHashMap<T, K> map) {
		List<K> value_list = new LinkedList<>();
		if (map != null){
			for (T key : map.keySet()){
				value_list.add(map.get(key));
			} // for keys
		} // if map not null
		return value_list;
	}

	public static <T, K> LinkedHashMap<T, K> GetLinkedHashMap(List<T> keys, List<K> values){
		LinkedHashMap<T, K> linked_map = new LinkedHashMap<T, K>();
		// Keys and values must have the same size; otherwise the error is logged and an empty map
		// returned.
		if (keys.size() == values.size()){
			for (int i = 0; i < keys.size(); i++){
				linked_map.put(keys.get(i), values.get(i));
			} // for key i
		} // if keys and values have the same size
		else {
			LogHelper.LogError("GetLinkedHashMap: keys != values");
		} // else 
		return linked_map;
	}

	public static <T> void RemoveLastEntry(List<T> list) {
		if (!list.isEmpty()){
			list.remove(list.size() - 1);
		} // if 
		
	}

	/** gibt eine Liste der letzten Elemente, oder weniger zurück */
	public static <T> List<T> GetLastElements(List<T> inputList, int max) {
		int size = inputList.size();

		if (size <= max) {
			return new LinkedList<>(inputList);
		} // if size 

		// A negative max makes the start index exceed size and subList throws.
		return new LinkedList<>(inputList.subList(size - max, size));
	}

	/** extrahiert einen Teil einer Liste 
	 * @param list list from which the elements should be extracted
	 * @param offset index of the first extracted element
	 * @param limit quantity of elements to be extracted
	 */
	public static <T> List<T> GetSubListLen(List<T> list, int offset, int limit){
		if (list == null || list.isEmpty()){
			return new LinkedList<T>();
		} // if not valid list
		if (offset >= list.size()){
			return new LinkedList<T>();
		} // if alle inhalte pasen nicht
		// offset + limit can overflow int for very large limits, giving an end below offset.
		int end = Math.min(list.size(), offset + limit);
		return new LinkedList<T>(list.subList(offset, end));
	} // GetSubListLen

	/** extrahiert einen Teil einer Liste 
	 * @param list list from which the elements should be extracted
	 * @param start index of the first extracted element
	 * @param end index of the last extracted element
	 */
	public static <T> List<T> GetSubListIndex(List<T> list, int start, int end){
		if (list == null || list.isEmpty()){
			return new LinkedList<T>();
		} // if not valid list
		if (start >= list.size()){
			return new LinkedList<T>();
		} // if alle inhalte pasen nicht
		// end is inclusive and capped at the last index; start is not checked for being negative
		// or above end, which makes subList throw.
		end = Math.min(list.size() - 1, end);
		return new LinkedList<T>(list.subList(start, end + 1));
	} // GetSubListIndex

	public static int GetSize(List list) {
		return list != null ? list.size() : 0;
	}

	/** prüft ob die Liste mindestens eines der Elemente enthält */
	public static <T> boolean Contains(List<T> list, T ...element_array) {
		for (T element :element_array){
			if (list.contains(element)){
				return true;
			}
		}
		return false;
	}

	public static boolean ContainsTeilString(List<String> list, String ...element_array) {
		// True if any list entry contains any of the given substrings.
		return Arrays.stream(element_array).flatMap(element ->
				list.stream().
						map(listElement -> listElement.contains(element))).anyMatch(b -> b);
	} // ContainsTeilString

	/** liefert ein element aus der liste anhand des indexes ohne auszulösen
	 * @param list mit den möglichen Elementen
	 * @param index Pofsition des Elements in der Liste
	 * @return null bei leerer Liste, bei ungültigem Index das erste bzw. letzte Element, sonst das Element 
	 */
	public static <T> T GetElement(List<T> list, int index) {
		// Out-of-range indices are clamped instead of thrown: below 0 gives the first, at or above
		// size the last element.
		if (list.isEmpty()){
			return null;
		} // if leere liste
		if (index < 0) {
			return list.get(0);
		} // if index negativ
		if (index >= list.size()){
			return list.get(list.size() -1);
		} // if index außerhalb
		return list.get(index);
	} // GetElement

	/**
	 * Result keeps the elements of neueListe only, ordered as in alteListe first, followed by new
	 * elements in their own order. The set drops duplicates, so equal elements appear once.
	 * Example: neu [c,a,d], alt [a,b,c] gives [a,c,d].
	 */
	public static <T>List<T> SortiereNachAlterReihenfolge(List<T> neueListe, List<T> alteListe) {
		LinkedHashSet<T> sortierteMenge = new LinkedHashSet<T>();

		// Elemente aus alteListe, die auch in neueListe sind, in der Reihenfolge der alteListe hinzufügen
		for (T altesElement : alteListe) {
			if (neueListe.contains(altesElement)) {
				// The instance from neueListe is stored, not the equal one from alteListe.
				sortierteMenge.add(neueListe.get(neueListe.indexOf(altesElement)));
			} // if in neueListe
		} // Iteration über alteListe

		// Elemente aus neueListe hinzufügen, die noch nicht in sortierteMenge enthalten sind
		for (T neuesElement : neueListe) {
			sortierteMenge.add(neuesElement);
		} // Iteration über neueListe

		return new LinkedList<>(sortierteMenge);
	}

	/** verschiebt ein element nach oben */
	public static <T> void SortToTop(T item, List<T> list) {
		// Only the first occurrence is moved; later duplicates stay where they are.
		if(list.contains(item)){
			list.remove(item);
			list.add(0, item);
		} // if contains
	} // SortToTop

	/** verschiebt ein element nach unten */
	public static <T> void SortToBottom(T item, List<T> list) {
		if(list.contains(item)){
			list.remove(item);
			list.add(item);
		} // if contains
	} // SortToBottom

	/** verschiebt ein element nach einem anderen */
	public static <T> void SortAfterItem(T sort_item, List<T> list, T item_before) {
		// The item is removed before looking up item_before, so indices refer to the shortened
		// list. If item_before is missing the item goes to the end.
		if(!list.contains(sort_item)) {
			return;
		}
		list.remove(sort_item);
		int indexOfItemBefore = list.indexOf(item_before);
		if (indexOfItemBefore != -1) {
			list.add(indexOfItemBefore + 1, sort_item);
		} // if item before
		else {
			list.add(sort_item);
		}
	} // SortAfterItem


} // ListHelper
