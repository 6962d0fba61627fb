/*
 * Key-value cache in which every public method locks the instance around a HashMap. GetValues
 * copies the non-null values into a new list, so callers can iterate it without holding the lock.
 */
package de.zenlatro.core.helper;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class WeakCacheMap<K, V>
{


   int m_max_size = 0;
   
   /**
    * Protected, so subclasses that use it directly must synchronize on this instance to stay
    * consistent with the public methods.
    */
   protected HashMap<K, V> m_id_objectinfo_map = new HashMap<K, V>();

   public WeakCacheMap(int size)
   {
      m_max_size = size;
   }

   /**
    * Replaces any earlier value for the key; a null value is stored but later left out by
    * GetValues.
    */
   public synchronized void Put(K key,V value)
   {
      m_id_objectinfo_map.put(key,value);
   }

   private void Balance()
   {
   }

   public synchronized void Remove(K key)
   {
      if(m_id_objectinfo_map.containsKey(key))
      {
         m_id_objectinfo_map.get(key);
         m_id_objectinfo_map.remove(key);
      }
   }

   public synchronized void Clear()
   {
      m_id_objectinfo_map.clear();
   }

   public synchronized boolean ContainsKey(K key)
   {
      return m_id_objectinfo_map.containsKey(key);
   }

   public synchronized V Get(K key)
   {
      return m_id_objectinfo_map.get(key);
   }

   public synchronized Collection<V> GetValues()
   {
      List<V> liste = new LinkedList<V>();
      for(Iterator<V> value_it = m_id_objectinfo_map.values().iterator();value_it.hasNext();)
      {
         V value = value_it.next();
         if(value!=null)
            liste.add(value);
      }
      return liste;
   }

}
