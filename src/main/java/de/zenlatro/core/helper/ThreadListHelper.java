/*
 * Static wrappers that run each list operation while holding the list's own monitor, which is the
 * lock a Collections.synchronizedList uses. Compound steps, such as the clear plus addAll in
 * SetAll, therefore appear as one step to other code that locks the same list.
 */
package de.zenlatro.core.helper;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ThreadListHelper
{

   public static <T> void Add(List<T> list, T item)
   {
      synchronized(list) { list.add(item); }
   }

  public static <T> void Clear(List<T> list)
   {
      synchronized(list) { list.clear(); };
   }

   public static <T> List<T> Copy(List<T> list)
   {
      List<T> kopie = null;
      // The snapshot is a new LinkedList, itself wrapped as synchronized, so later adds and
      // removes on either list do not change the other.
      synchronized(list) { kopie = Collections.synchronizedList(new LinkedList<>(list)); }
      return kopie;
   }

   public static <T> List<T> Create()
   {
      return Collections.synchronizedList(new LinkedList<>());
   }

   public static <T> void Remove(List<T> list, T item)
   {
      synchronized(list) { list.remove(item); }
   }

   public static<T> void SetAll(List<T> list, List<T> add_list)
   {
      synchronized(list)
      {
         list.clear();
         list.addAll(add_list);
      }
   }

   public static<T> void AddAll(List<T> list, List<T> add_list)
   {
      synchronized(list) { list.addAll(add_list); }
   }

   public static<T> void RemoveAll(List<T> list, List<T> remove_list)
   {
      synchronized(list) { list.removeAll(remove_list); }
   }

}
