/*
 * Remembers which string ids have been seen, backed by a text file with one id per line. The map
 * value marks each id as pending (TRUE, not yet written) or persisted (FALSE, already in the
 * file). Load fills the map from the file, the IsNew and Remember methods add pending ids, and
 * Store appends only the pending ones unless Clear or Remove has forced a full rewrite. Because
 * the map keeps insertion order, the file keeps the order in which ids arrived.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class UIDStore
{
 
   private LinkedHashMap<String, Boolean> m_uid_map = new LinkedHashMap<String, Boolean>();
   /**
    * Makes Load read the file only once, until Release resets it.
    */
   private boolean m_loaded = false;
   private String m_filename = "";
   /**
    * Cap on the number of lines read back; only the newest lines are kept.
    */
   private int m_max_load = 100000;
   /**
    * Only Clear and Remove set this, and nothing here sets it back, so once it is set every later
    * Store rewrites the whole file.
    */
   private boolean m_rewrite = false;

   public static UIDStore GetStore(String filename)
   {
      UIDStore store = new UIDStore();
      store.m_filename = filename;
      store.Load();
      return store;
   }

   public void Load()
   {
      // If the read throws, m_loaded stays false and a later call retries. A missing file still
      // counts as loaded and leaves the map as it was.
      if(!m_loaded)
      {
         File mail_store = new File(m_filename);
         try
         {
            Load(mail_store);
            m_loaded = true;
         }
         catch (IOException exception)
         {
            LogHelper.Error(exception);
         }
      }
   }

   public void Release()
   {
      m_loaded = false;
      m_uid_map.clear();
   }

   private void Load(File file) throws IOException
   {
      if (file != null && file.exists())
      {
         BufferedReader reader = new BufferedReader(new FileReader(file));
         LinkedList<String> uid_list = new LinkedList<String>();
         String uid = "";
         int load = 0;
         try
         {
            uid = reader.readLine();
            while (uid != null)
            {
               load++;
               uid_list.add(uid);
               // Keeps a sliding window of the last m_max_load lines: with a cap of 3 and lines a
               // to e, the list ends as c, d, e.
               if(load>m_max_load) 
               {
                  uid_list.removeFirst();
               }
               uid = reader.readLine();
            }
            m_uid_map.clear();
            m_uid_map = null;
            m_uid_map = new LinkedHashMap<String, Boolean>(uid_list.size());
            for(Iterator<String> read_uid_it = uid_list.iterator();read_uid_it.hasNext();)
            {
               String read_uid = read_uid_it.next();
               // Ids read from the file are already on disk, so they start as not pending.
               m_uid_map.put(read_uid, Boolean.FALSE);
            }
         }
         finally
         {
            reader.close();
         }
         uid_list.clear();
      }
   }
   
   public void Store()
   {
      File mail_store = new File(m_filename);
      try
      {
          if(m_rewrite)
             StoreFull(mail_store);
          else
             StoreAppend(mail_store);
      }
      catch (IOException exception)
      {
         LogHelper.Error(exception);
      }
   }

   private void StoreAppend(File file) throws IOException
   {
      // The newline is written before each id rather than after it, so an existing file gets a
      // separator first and no trailing blank line is produced.
      boolean leer = file.length()==0;
      BufferedWriter writer = new BufferedWriter(new FileWriter(file, true));
      try
      {
         String uid;
         for (Iterator<String> iterator = m_uid_map.keySet().iterator(); iterator.hasNext();)
         {
            uid = iterator.next();
            if(m_uid_map.get(uid)==Boolean.TRUE)
            {
               if(!leer) writer.newLine();
               writer.write(uid);
               // Putting a new value under an existing key is not a structural change in an
               // insertion-ordered map, so the running keySet iteration is not disturbed.
               m_uid_map.put(uid, Boolean.FALSE);
               leer = false;
            } 
         }
      }
      finally
      {
         writer.flush();
         writer.close();
      }
   }
   
   private void StoreFull(File file) throws IOException
   {
      // Writes every id, not only the pending ones, replacing the file's contents.
      boolean leer = true;
      BufferedWriter writer = new BufferedWriter(new FileWriter(file, false));
      try
      {
         String uid;
         for (Iterator<String> iterator = m_uid_map.keySet().iterator(); iterator.hasNext();)
         {
            uid = iterator.next();
            if(!leer) writer.newLine();
            writer.write(uid);
            m_uid_map.put(uid, Boolean.FALSE);
            leer = false;
         }
      }
      finally
      {
         writer.flush();
         writer.close();
      }
   }
   
   /**
    * Checks and marks in one call: the first call for an id returns true and queues the id for the
    * next Store, and later calls return false.
    */
   public boolean IsNewAndRemember(String uid)
   {
      boolean in_list = m_uid_map.containsKey(uid);
      if (!in_list)
         m_uid_map.put(uid, Boolean.TRUE);
      return !in_list;
   }

   public boolean IsNewWithoutRemember(String uid)
   {
      boolean in_list = m_uid_map.containsKey(uid);
      return !in_list;
   }

   public boolean IsStored(String uid)
   {
      return m_uid_map.containsKey(uid);
   }

   public void Remember(String uid)
   {
      // Unlike IsNewAndRemember, this method ignores an empty id.
      if (uid.isEmpty()) return;
      boolean in_list = m_uid_map.containsKey(uid);
      if (!in_list)
         m_uid_map.put(uid, Boolean.TRUE);
   }

   public void Clear()
   {
      // Setting m_rewrite makes the next Store truncate the file instead of appending to it.
      m_rewrite=true;
      m_uid_map.clear();
   }
   
   public Collection<String> GetKeySet()
   {
      // Returns the live key view, so later changes to the store show through it.
      return m_uid_map.keySet();
   }
   
   /**
    * Deletes the file straight away instead of writing it, and leaves m_rewrite unchanged.
    */
   public void ClearAndStore()
   {
      m_uid_map.clear();
      File file = new File(m_filename);
      file.delete();
   }   

   
   public void SetMaxLoad(int load)
   {
      // Applies only to the next read of the file, which happens after Release followed by Load,
      // or in a new store.
      m_max_load = load;
   }
   
   public void Remove(String uid)
   {
      if(m_uid_map.containsKey(uid))
      {
         m_uid_map.remove(uid);
         m_rewrite=true;
      }
   }

   
}
