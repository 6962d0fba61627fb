/*
 * Provides a per-installation id that is created once, saved to the file "local" under the work
 * directory, and kept in a static field after the first read.
 */
package de.zenlatro.core.helper;

import de.zenlatro.core.config.LocalConfig;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class UniqueHelper
{
  
   private static String m_unique_id = "";
   
   public static String GetLocalId()
   {
       if(m_unique_id.isEmpty())
       {
          try
          {
              ReadUniqueId();
          }
          catch (IOException exception)
          {
              // The field stays empty after a failure, so the next call reads the file again.
              System.err.println("UniqueHelper.GetLocalId: " + exception.getLocalizedMessage());
          }
       }
       return m_unique_id;
   }
   
   private static void ReadUniqueId() throws IOException
   {
      String local_file = LocalConfig.GetWorkDir() + "/local";
      // wenn nicht vorhanden, speichern
      if( !new File(local_file).exists() )
      {
          // Joins the current epoch milliseconds with a random number between 0 and 100000000,
          // which makes two installations unlikely to get the same id.
          String unique_id = "local_" + new Date().getTime() + "_" + Math.round(Math.random() * 100000000d);
          FileHelper.SaveFileText(unique_id, local_file);
      }
      m_unique_id = FileHelper.ReadFirstLine(local_file);
   }

}
