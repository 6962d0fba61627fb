/*
 * In-memory cache built on three concurrent maps: string keys to a single id, string keys to id
 * arrays, and integer types to lists of strings. Callers build keys with the static
 * Get...CacheString methods, test with the Is methods, fill with the Add and Set methods, and read
 * with the GetCached methods, which return a zero or empty value on a miss. Clear empties all
 * three maps together.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class VorlagenIDCache
{ 
   private final ConcurrentHashMap<String, Long> m_vorlagestring_id_map;
   private final ConcurrentHashMap<String, long[]> m_vorlagelist_idarray_map;
   private final ConcurrentHashMap<Integer, List<String>> m_vorlagetyp_bereich_map;

   public VorlagenIDCache()
   {
      m_vorlagestring_id_map = new ConcurrentHashMap<>();
      m_vorlagelist_idarray_map = new ConcurrentHashMap<>();
      m_vorlagetyp_bereich_map = new ConcurrentHashMap<>();
   }

   public void AddVorlage(String cachetext, long id)
   {
      // The first id stored for a key is kept; later calls with the same key leave it unchanged.
      if (!m_vorlagestring_id_map.containsKey(cachetext))
      {
         LogHelper.Log2("cached: " + cachetext);
         m_vorlagestring_id_map.put(cachetext, id);
      }
   }

   public void AddVorlageIDArray(String cachetext, long[] idarray)
   {
      if (!m_vorlagelist_idarray_map.containsKey(cachetext))
      {
         LogHelper.Log2("cached: " + cachetext);
         m_vorlagelist_idarray_map.put(cachetext, idarray);
      }
   }
   
   public void SetVorlageBerichList(int vorlage_typ, List<String> bereich_list)
   {
      LogHelper.Log2("cached bereich list: " + vorlage_typ);
      // Unlike the Add methods, this replaces any list already cached for the type.
      m_vorlagetyp_bereich_map.put(vorlage_typ, bereich_list);
   }

   public boolean IsVorlage(String cachetext)
   {
      return m_vorlagestring_id_map.containsKey(cachetext);
   }

   public boolean IsVorlageIDArray(String cachetext)
   {
      return m_vorlagelist_idarray_map.containsKey(cachetext);
   }

   public boolean IsVorlageBereichCached(int vorlagetyp)
   {
      return m_vorlagetyp_bereich_map.containsKey(vorlagetyp);
   }

   public long GetCachedVorlageID(String cachetext)
   {
      // A miss returns 0, which looks the same as a cached 0, so call IsVorlage first when the
      // difference matters.
      if (IsVorlage(cachetext))
         return m_vorlagestring_id_map.get(cachetext);
      return 0L;
   }

   public long[] GetCachedVorlageIDArray(String cachetext)
   {
      // The stored array itself is returned, so changes made by the caller alter the cached entry;
      // a miss yields a new empty array.
      if (IsVorlageIDArray(cachetext))
         return m_vorlagelist_idarray_map.get(cachetext);
      return new long[0];
   }
   
   public List<String> GetCachedVorlageBereichList(int vorlagetyp)
   {
      // The cached list is likewise shared; a miss gives a new empty list that is not put into the
      // cache.
      if(IsVorlageBereichCached(vorlagetyp))
         return m_vorlagetyp_bereich_map.get(vorlagetyp);
      return new LinkedList<String>();
   }

   public void Clear()
   {
      m_vorlagestring_id_map.clear();
      m_vorlagelist_idarray_map.clear();
      m_vorlagetyp_bereich_map.clear();
   }

   public static String GetVorlageCacheString(int vorlagetyp, String name, String land_iso)
   {
      // Example: type 3, name "X" and land_iso "DE" give "3_X_DE"; the "sys_" and "doc_" prefixes
      // below keep the other key families apart.
      return String.format("%s_%s_%s", vorlagetyp, name, land_iso);
   }

   public static String GetSysVorlageCacheString(int vorlagetyp, int sys_id, String name, String land_iso)
   {
      return String.format("sys_%s_%s_%s_%s", vorlagetyp, sys_id, name, land_iso);
   }

   public static String GetTextVorlageCacheString(String name, int file_typ, int sub_typ, String land_iso)
   {
      return String.format("doc_%s_%s_%s_%s", name, file_typ, sub_typ, land_iso);
   }
}
