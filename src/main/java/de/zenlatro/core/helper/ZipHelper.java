/*
 * Static helpers for zip archives. They extract a whole archive from a file, a classpath resource
 * or a URL into a directory, open a stream positioned at one named entry, extract an archive and
 * locate its main XML file, and pack a directory tree into a new archive with paths relative to
 * that directory. Each extraction loop reads entries in order from a ZipInputStream. For each
 * entry, CheckSubDir first rejects paths that would leave the target directory and creates parent
 * folders, then ZipOutEntry writes the file or a directory entry is created. Errors are reported
 * as IOException, and several methods log them before rethrowing.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipHelper
{

    public static final String NO_XML_ROOT = "no_xml_root_";           // Praefix von XML-Dateien, die nicht als Wurzeldatei gelten
	public static void main  (String args [])  throws IOException
    {
    }
    
	
	// *******************************************************************************
	// *********************     Verzeichnisse anlegen und loeschen
	// *******************************************************************************
	
	
    public static String	CreateUniqueSubDir (String maindir_name, String dirname)  throws IOException
    { 
        return FileHelper.CreateUniqueSubDir(maindir_name, dirname);
    }


    /**
     * Deletes the files and folders returned by FileHelper.GetFileList, then the directory itself.
     * Anything that cannot be deleted now is scheduled for deletion at JVM exit, and the result is
     * true in every case.
     */
    public static boolean	DeleteSubDir (String delete_dir)  throws IOException
    { 
		List<File> einträge_list = de.zenlatro.core.helper.FileHelper.GetFileList (delete_dir, "*");
		for (Iterator<File> file_it = einträge_list.iterator(); file_it.hasNext();)
		{
			File file = file_it.next();
			if (!file.delete())
				file.deleteOnExit();
		}
		
		File subdir = new File (delete_dir);
		// A directory is deleted only when it is empty, so this succeeds only if every entry above
		// was removed.
		if (!subdir.delete())
			subdir.deleteOnExit();
        return true;
    }   
	
	
	// Liefert den Stream auf den Eintrag positioniert, null wenn der Eintrag fehlt
	public static InputStream  GetZipInputStream (String filename, String eintrag)   throws IOException
    {
        InputStream 		inputstream = null;
        ZipInputStream  	zipinputstream = null;

        try
        {
            inputstream = new BufferedInputStream (new FileInputStream (filename));
            zipinputstream = new ZipInputStream (inputstream);
            ZipEntry zipentry = null;

            // Entries are matched by their exact stored name, for example "word/document.xml".
            while ((zipentry = zipinputstream.getNextEntry()) != null)
            {
                String zip_name = zipentry.getName();
				
				if (eintrag.equals(zip_name))
					return zipinputstream;
            }
            		
			// No entry matched, so the stream is closed here because no caller will receive it.
			FileHelper.Close (zipinputstream);
			return null;
        }
        catch (Exception e)
        {
            LogHelper.LogError (String.format ("Fehler beim Lesen des Zipeintrag %s in der Zipdatei %s", eintrag, filename));
			LogHelper.Error1 (e);
			throw new IOException (e.getLocalizedMessage());
        }
    }
	
	
	public static boolean	UnzipFile (String zipfile_name, String exportverzeichnis)  throws IOException
    { 
        InputStream 		inputstream = null;
        ZipInputStream  	zipinputstream = null;

        try
        {
            // A source with the classpath: prefix is resolved by FileHelper.GetInputStream, and
            // any other source is opened as a file path.
            if (zipfile_name.startsWith("classpath:"))
                inputstream = FileHelper.GetInputStream(zipfile_name);
            else
                inputstream = new BufferedInputStream (new FileInputStream (zipfile_name));
    
            zipinputstream = new ZipInputStream (inputstream);
            ZipEntry zipentry = null;
    
            // The path check and parent folder creation happen before writing. So a nested entry
            // like a/b/c.txt works even without a/ or a/b/ entries in the archive, and a name like
            // ../x.txt is refused before anything is written.
            while ((zipentry = zipinputstream.getNextEntry()) != null)
            {
                String zip_name = zipentry.getName();
                
                    
                // Fall: Subdirectory in Zip, muss zuerst erstellt werden
                ZipHelper.CheckSubDir (zip_name, exportverzeichnis);
    
                // Normaler Eintrag
                if (!zipentry.isDirectory())
                    ZipOutEntry (zipinputstream, exportverzeichnis + "/" + zip_name);
    
                // Fall: Sonderfall, Verzeichniseintrag angegeben
                else
                    FileHelper.MakeDir (exportverzeichnis + "/" + zip_name);
            }
        }
        catch (Exception e)
        {
            // A failure, including a refused entry path, is logged and rethrown as IOException.
            // Files extracted before it stay on disk.
            LogHelper.LogError (String.format ("Fehler beim Entzippen der Datei %s", zipfile_name));
			LogHelper.Error1 (e);
			throw new IOException (e.getLocalizedMessage());
        }
        finally
        {
            FileHelper.Close (zipinputstream);
        }
		return true;
    }    
    
	
    public static String	UnzipFile (String zipfile_name)  throws IOException
    { 
        // Extracts into a new unique subdirectory of the temp directory, created with the prefix
        // tmp, and returns that directory's path.
        String  exportverzeichnis = ZipHelper.CreateUniqueSubDir (LocalConfig.GetTempDir(), "tmp" );
        InputStream 		inputstream = new BufferedInputStream (new FileInputStream (zipfile_name));
        ZipInputStream  	zipinputstream = new ZipInputStream (inputstream);
        ZipEntry zipentry = null;

        while ((zipentry = zipinputstream.getNextEntry()) != null)
        {
            String zip_name = zipentry.getName();
                        
			// Fall: Subdirectory in Zip, muss zuerst erstellt werden
			ZipHelper.CheckSubDir (zip_name, exportverzeichnis);

			// Entpacken, Verzeichniseintrag nur anlegen
			if (!zipentry.isDirectory())
				ZipHelper.ZipOutEntry (zipinputstream, exportverzeichnis + "/" + zip_name);
			else
				FileHelper.MakeDir (exportverzeichnis + "/" + zip_name);
        }
        
        zipinputstream.close();
        return exportverzeichnis;
    }   
	
    
    public static String	UnzipXmlFile (String zipfile_name)  throws IOException
    { 
        String  exportverzeichnis = ZipHelper.CreateUniqueSubDir (LocalConfig.GetTempDir(), "tmp" );
        InputStream 		inputstream = new BufferedInputStream (new FileInputStream (zipfile_name));
        ZipInputStream  	zipinputstream = new ZipInputStream (inputstream);
        ZipEntry zipentry = null;

		try
		{
        
			while ((zipentry = zipinputstream.getNextEntry()) != null)
			{
				String zip_name = zipentry.getName();
							
				// Fall: Subdirectory in Zip, muss zuerst erstellt werden
				ZipHelper.CheckSubDir (zip_name, exportverzeichnis);

				// Entpacken, Verzeichniseintrag nur anlegen
				if (!zipentry.isDirectory())
					ZipHelper.ZipOutEntry (zipinputstream, exportverzeichnis + "/" + zip_name);
				else
					FileHelper.MakeDir (exportverzeichnis + "/" + zip_name);
			}
		}
		finally
		{
			// Closed even when an entry fails, and always before the XML search starts.
			zipinputstream.close();
		}
			
	    // Returns the first file from FileHelper.GetFileList with the xml filter whose name does
	    // not start with NO_XML_ROOT. For example, with no_xml_root_meta.xml and data.xml
	    // extracted, data.xml is returned. Among several candidates, the list order decides.
	    List<File>  xml_file_list = FileHelper.GetFileList (exportverzeichnis, "xml");
	    for (Iterator<File> file_it = xml_file_list.iterator(); file_it.hasNext();)
		{
			File file = file_it.next();
			if (!file.getName().startsWith(NO_XML_ROOT))
			{
				return file.getAbsolutePath();
			}
	    }
	    
	    // No usable XML file: the extracted directory stays in the temp folder and the caller gets
	    // an IOException.
	    throw new IOException ("ungültige xml.zip Datei");
    }   
	
   
	// Hilfsmethode: der Zipeintrag muss im Zielverzeichnis landen
    static void     CheckInsideDir (Path target, Path dir, Object zip_name)  throws IOException
    {
        // Both paths are made absolute and normalized first, so .. segments are resolved. For
        // example, target /out/../etc/x normalizes to /etc/x, which does not start with /out and
        // throws. Path.startsWith compares whole name elements, so /outside does not count as
        // inside /out.
        if (!target.toAbsolutePath().normalize().startsWith(dir.toAbsolutePath().normalize()))
            throw new IOException (String.format ("Der Zipeintrag '%s' liegt außerhalb des Zielverzeichnisses", zip_name));
    }

	// Hilfsmethode:
    private static void     CheckSubDir (String zip_name, String exportverzeichnis)  throws IOException
    {   
        // Checking the full entry path also covers its parents, so folders are created only after
        // the path is accepted.
        CheckInsideDir (Paths.get(exportverzeichnis, zip_name), Paths.get(exportverzeichnis), zip_name);
        // Fall: Subdirectory in Zip, muss zuerst erstellt werden
        String parent = new File (zip_name).getParent();
        // For a/b/c.txt the parent is a/b. For a top-level name it is null and no folder is
        // created.
        if (parent != null)
        {
            File   dir = new File (exportverzeichnis + "/" + parent);
            if (!dir.exists())
                dir.mkdirs();
        }    
    }


	public static boolean	UnzipFile (URL url, String exportverzeichnis)  throws IOException
    { 
        // Reads the archive straight from the URL's stream, with the same per-entry path check and
        // folder creation as the file-based overloads.
        InputStream         urlstream = url.openStream();
        InputStream 		inputstream = new BufferedInputStream (urlstream);
        ZipInputStream  	zipinputstream = new ZipInputStream (inputstream);
        ZipEntry zipentry = null;

        while ((zipentry = zipinputstream.getNextEntry()) != null)
        {
            String zip_name = zipentry.getName();      
            CheckSubDir (zip_name, exportverzeichnis);

            // Zipeintrag auspacken und in Datei kopieren, Verzeichniseintrag nur anlegen
            if (!zipentry.isDirectory())
                ZipHelper.ZipOutEntry (zipinputstream, exportverzeichnis + "/" + zip_name);
            else
                FileHelper.MakeDir (exportverzeichnis + "/" + zip_name);
        }
        
		zipinputstream.close();
		return true;
    }    
	
	
    //=====================================================================
	// Private Methoden
	// ======================================================================
	
	
	private static void  ZipOutEntry (ZipInputStream zipinputstream, String filename)   throws IOException
	{
		// Copies from the current entry until read returns -1, which marks the end of that entry,
		// not of the archive. An existing file at the target is overwritten.
		BufferedOutputStream 	outputstream =   new BufferedOutputStream (new FileOutputStream (filename));
		byte buffer[] = new byte[1024];
		int readlen = 0;
		while ((readlen = zipinputstream.read (buffer)) != -1)
		    outputstream.write (buffer, 0, readlen);

		outputstream.close();
	}


	// *******************************************************************************
	// ************ Zippen
	// *******************************************************************************
    
	// Zippt das zipdir, so dass die Struktur im Zipfile relativ (zipdir = /) ist
	
	public static boolean	ZipDir (String zipdir_name, String zipfile_name)   throws IOException
	{
		// Remembers relative directory names so each directory entry is written only once.
		HashSet<String>  folder_set = new HashSet<String>();

		File		zipdir = new File (zipdir_name);
		if (!zipdir.exists())
			throw new IOException (String.format("Das Zipverzeichnis '%s' existiert nicht", zipdir_name));

		ZipOutputStream zipOutputStream = new ZipOutputStream ( new FileOutputStream(zipfile_name) );

		// GetInternFileListDeep adds a directory before recursing into it, so each folder entry is
		// written before the files inside it.
		List<File>       zipfile_list = GetFileList (zipdir_name);
		byte[] readbuffer = new byte[1024];                                       // Puffer fuer Lesen und Schreiben

		for (Iterator<File> zipfile_it = zipfile_list.iterator(); zipfile_it.hasNext();)
		{
			// Names come from canonical paths so that relative segments in zipdir_name do not
			// break the prefix removal. For example, zipdir /data/in and file /data/in/sub/a.txt
			// give sub/a.txt.
			File zipfile = zipfile_it.next();

			// Namen im Zipfile ermitteln (ohne das Verzeichnis vor der Zipdatei)
			String rel_name = GetSubDirName (zipdir.getCanonicalPath(), zipfile.getCanonicalPath());

			// Unterverzeichnis in die Zip-Datei eintragen
			if (zipfile.isDirectory())
			{
				// Nur einmal pro Unterverzeichnis eintragen
				if (!folder_set.contains (rel_name))
				{
					// Verzeichniseintrag endet mit '/'
					ZipEntry dir_entry = new ZipEntry (rel_name + "/");
					// Directory entries get no data and no closeEntry call, because the next
					// putNextEntry closes them.
					zipOutputStream.putNextEntry (dir_entry);
					folder_set.add (rel_name);
				}
			}

			// Datei in das Zipfile eintragen
			if (!zipfile.isDirectory() && !rel_name.trim().isEmpty())
			{
				ZipEntry entry  = new ZipEntry (rel_name);
				zipOutputStream.putNextEntry (entry);
				FileInputStream inputstream = new  FileInputStream (zipfile);

				int readlen;
				// Copies in 1024-byte blocks until read signals end of file with -1.
				while ((readlen = inputstream.read (readbuffer)) > 0)
				{
					zipOutputStream.write (readbuffer, 0, readlen);
				}

				inputstream.close();
				zipOutputStream.closeEntry();
			}
		}

		// ZipOutputStream mit Close flushen
		zipOutputStream.close();
        return true;
	}


	// Hilfsmethoden
	public static List<File>      GetFileList (String zipdir_name)
	{
		// Walks the tree depth first and returns every file and directory below zipdir_name, but
		// not zipdir_name itself.
		File dir = new File (zipdir_name);
		List<File> file_list = new LinkedList<File>();
		GetInternFileListDeep (dir, file_list);
		return file_list;
	}


	private static void   GetInternFileListDeep (File dir, List<File> file_list)
	{
		// listFiles returns null when dir is not a directory or cannot be read, and such a
		// directory then adds nothing.
		File file_array []  = dir.listFiles();
		if (file_array != null)
		{
			for (File file : file_array)
			{
				if (file.isDirectory())
				{
					file_list.add (file);
					GetInternFileListDeep (file, file_list);
				}
				else
				{
					file_list.add (file);
				}
			}
		}
	}


	// Relativer Zipname, relativer Pfad hinter dem canonical pfad
	private static String   GetSubDirName (String absolutePath, String absoluteFile)
	{
		// Removes the base path by plain text replacement, then one leading separator. For
		// example, base C:\data\in and file C:\data\in\sub\a.txt give \sub\a.txt, then sub/a.txt.
		String diff = absoluteFile.replace(absolutePath, "");
		if (diff.startsWith("/") || diff.startsWith("\\"))
		{
			if (diff.length() > 0)
				diff = diff.substring(1);
			else
				diff = "";
		}
		// Backslashes durch '/' ersetzen
		return diff.replace("\\", "/");
	}



    /**
     * Accepts null. A failing close is logged and not rethrown, so the method can be called from
     * finally blocks.
     */
    public static void     Close (ZipFile df)
    {
       	if (df != null)
        {
            try
            {
                df.close();
            }
            catch (IOException e)
            {
                LogHelper.Error2(e);
            }  
        }  
    }
}
