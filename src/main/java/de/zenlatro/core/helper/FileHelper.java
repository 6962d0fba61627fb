/*
 * Static helpers built on BasicFileHelper for reading file text and dates, launching jars,
 * programs and scripts as separate processes, opening websites, showing file dialogs, packing
 * files into jar archives, listing classpath resources, pruning directories and feeding a file's
 * lines to a callback. The class has no instance state, and each method works on its own. File
 * dialogs and the message shown when a website fails go through UserInterfaceCore. Most failures
 * are printed to the console and reported as false, an empty string or an undefined date rather
 * than thrown; ReadLines and LoadResource do throw.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.file.BasicFileHelper;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.verwaltung.UserInterfaceCore;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

public class FileHelper extends BasicFileHelper
{	
	private static final String WWW_SUN_PLUGIN = "http://www.sun.com/software/star/odf_plugin/index.jsp";
	/**
	 * Numeric subtype codes, one per file format named in the constant.
	 */
	public final static int SUBTYP_ODT = 100;
	public final static int SUBTYP_ODS = 101;
	public final static int SUBTYP_ODG = 102;
	public final static int SUBTYP_RTF = 103;
	public final static int SUBTYP_DOC = 104;
	public final static int SUBTYP_TXT = 105;
	public final static int SUBTYP_HTML = 106;
	public final static int SUBTYP_HTM = 107;
	public final static int SUBTYP_PDF = 108;
	public final static int SUBTYP_JPG = 109;
	public final static int SUBTYP_GIF = 110;
	public final static int SUBTYP_PNG = 111;

	public final static int SUBTYP_XMLF = 113;
	public final static int SUBTYP_SXW = 114;
	public final static int SUBTYP_DOCX = 115;
	public final static int SUBTYP_XLS = 116;
	public final static int SUBTYP_XLSX = 117;
	public final static int SUBTYP_XLSM = 118;
	
	public final static int SUBTYP_TIF = 140;
	public final static int SUBTYP_TIFF = 141;

	public final static int SUBTYP_MB_DE_EDAXML = 120;
	public final static int SUBTYP_MB_DE_EDA = 121;
	public final static int SUBTYP_MAILZIP = 130;	
	
	/**
	 * Builds the notice shown by OpenWebsite, with the site and the error text placed into an HTML
	 * hint.
	 */
	protected static MessageInfo me_webseite_nicht_geöffnet(String webseite, String message)
	{
		String hinweis  = String.format("<p>Die Webseite <font>'%s'</font> konnte nicht geöffnet werden.</p><p>%s</p>", webseite, message);
		return new MessageInfo("Webseite öffene",hinweis, "Weiter", Modus.Hinweis,"Die Webseite konnte nicht geöffnet werden. Zurück zum Programmablauf");	
	}

	
	/**
	 * Only names with the "classpath:" prefix are looked up; any other name yields false.
	 */
	public static boolean IsResourceInClasspath(String filename)
	{
		if (filename.startsWith("classpath:"))
		{
			// The prefix becomes a leading slash, so the lookup starts at the classpath root, e.g.
			// "classpath:img/a.png" becomes "/img/a.png".
			filename = filename.replace("classpath:","/");
			InputStream stream = FileHelper.class.getResourceAsStream(filename);
			if(stream == null)
			{
				return false;
			}		
			try
			{
				// The stream is opened only to test that the resource exists, so it is closed at
				// once.
				stream.close();
				return true;
			}
			catch (Exception e)
			{

				e.printStackTrace();
			}
		}
		return false;
	}
	
	/**
	 * Both the HTML and the plain-text variants return the whole file text from ReadFileText
	 * unchanged.
	 */
	public static String GetHtmlText(String filename)
	{
		return ReadFileText(filename);
	}
	public static String GetHtmlText(File file)
	{
		return GetHtmlText(file.getAbsolutePath());
	}
	public static String GetPlainText(String file)
	{
		return GetHtmlText(file);
	}

	/**
	 * Starts the jar in a separate JVM and does not wait for it, so true means only that the
	 * process was launched. vm_param and param may each hold several arguments, split at
	 * whitespace; the jar's path stays one argument, even with spaces in it.
	 */
	public static boolean JarStarten(String jar_filename, String vm_param, String param)
	{
		File jar_file = new File(jar_filename);
		if (jar_file.exists()==false)
		{
			System.out.println("Das File existiert nicht: " + jar_filename);
			return false;
		}
		try
		{
			// For example, vm_param "-Xmx512m -Dx=1" and param "a b" give java, -Xmx512m, -Dx=1,
			// -jar, the absolute jar path, a, b.
			List<String> command = new LinkedList<>(Arrays.asList(String.format("java %s -jar", vm_param).split("\\s+")));
			command.add(jar_file.getAbsolutePath());
			command.addAll(Arrays.asList(param.split("\\s+")));
			// Empty or leading-space parameters leave empty strings after splitting, and these
			// would otherwise reach the process as empty arguments.
			command.removeIf(String::isEmpty);
			Runtime.getRuntime().exec(command.toArray(new String[0]));
		}
		catch (IOException e)
		{
			System.out.printf("Fehler beim Starten von %s : %s%n",jar_filename,e.getMessage());
			return false;
		}
		catch (Exception e)
		{
			System.out.printf("Fehler beim Starten von %s : %s%n",jar_filename,e.getMessage());
			return false;
		}				
		return true;
	}
	
	public static boolean JarFileStarten(String filename)
	{
		// A single empty parameter adds no argument.
		String[] param = {""};
		return JarFileStarten(filename, param);
	}
	/**
	 * Starts the jar with javaw.exe without waiting for it, so the call only works where javaw.exe
	 * is on the path. The filename is passed as given, and each array element stays one argument.
	 */
	public static boolean JarFileStarten(String filename, String[] param)
	{
		File file = new File(filename);
		if (file.exists()==false)
		{
			System.out.println("Das File existiert nicht: " + filename);
			return false;
		}
		try
		{
			String params = param == null ? "" : String.join(" ", param);
			// This line only logs the command; the process gets the list built below.
			System.out.printf("javaw.exe -jar %s %s%n",filename,params);
			List<String> command = new LinkedList<>(List.of("javaw.exe", "-jar", filename));
			if (param != null) command.addAll(Arrays.asList(param));
			command.removeIf(String::isEmpty);
			Runtime.getRuntime().exec(command.toArray(new String[0])); 
		}
		catch (Exception e)
		{
			System.out.printf("Fehler beim Starten von %s : %s%n",filename,e.getLocalizedMessage());
			return false;
		}
		return true;

	}
	
	public static boolean ProgrammFileStarten(String filename) 
	{
		return ProgrammFileStarten(filename,"","");
	}
	public static boolean ProgrammFileStarten(String filename, String param) 
	{
		return ProgrammFileStarten(filename,param,"");
	}
	/**
	 * Hands the file and both parameters to a Launcher and returns its Start result; the shorter
	 * overloads pass empty strings for the parameters they lack.
	 */
	public static boolean ProgrammFileStarten(String filename, String param1, String param2)
	{
		Launcher launcher = new Launcher(filename);
		launcher.AddParam(param1);
		launcher.AddParam(param2);			
		return launcher.Start();				
	}
	
	/**
	 * Picks the runner for the current system and returns true unless the file is missing or
	 * starting it throws; it does not wait for the script.
	 */
	public static boolean BatchStarten(String filename)
	{
		File file = new File(filename);
		if (file.exists()==false)
		{
			System.out.println("Das File '%s' existiert nicht: " + filename);
			return false;
		}
		try
		{
			File scriptfile = new File(filename);
			if(LocalConfig.IsWindows()==true)
			{
				BatchWindows(scriptfile);
			}
			else if(LocalConfig.IsLinux()==true)
			{
				BatchLinux(scriptfile);
			}
			else if(LocalConfig.IsMac()==true)
			{
				BatchMac(scriptfile);
			}
		}
		catch (Exception e)
		{
			System.out.printf("Fehler beim Starten von %s : %s%n",filename,e.getMessage());
			return false;
		}
		return true;
	}
	private static void BatchWindows(File batchfile) throws IOException
	{
		// cmd /C runs the script and then ends the shell.
		ProcessBuilder processbuilder = new ProcessBuilder("cmd", "/C", batchfile.getAbsolutePath());  
		// The script runs in its own folder, so relative paths inside it resolve there.
		processbuilder.directory(batchfile.getParentFile());  
		processbuilder.start();  
	}

	private static void BatchLinux(File batchfile)
	{
		
	}

	private static void BatchMac(File batchfile)
	{
		
	}
	
	

	/**
	 * On failure the error is printed and also shown to the user as a notice, so the caller gets
	 * no exception.
	 */
	public static void OpenWebsite(String webseite)
	{
		try 
		{
			WebInfo.ShowURI(webseite);
		} 
		catch (Exception e) 
		{
			System.out.printf("Die Webseite '%s' konnte nicht geöffnet werden%n", webseite);
			System.out.println(e.getLocalizedMessage());
			UserInterfaceCore.DoMessage(me_webseite_nicht_geöffnet(webseite, e.getLocalizedMessage()));
		}
	}
	public static boolean FtpDownload(String ftp_addresse, String ftp_path,String ftp_file, String passwort, String installpath)
	{
		OpenWebsite(WWW_SUN_PLUGIN);
		return false;
	}
	
	
	/**
	 * Resolves the name through the class loader to a File. A resource packed inside a jar has a
	 * jar: URI, which File(URI) rejects with IllegalArgumentException.
	 */
	public static File LoadResource(String name) throws URISyntaxException 
	{
        ClassLoader cl = FileHelper.class.getClassLoader();
        return new File(cl.getResource(name).toURI());
    }
			   
	public static MyCalendar GetFileDatum(String filename)
	{
		File file = new File(filename);
		return GetFileDatum(file);
	}
	/**
	 * A null file gives the undefined calendar. A missing file keeps the undefined date, and an
	 * existing one gets its last-modified time.
	 */
	public static MyCalendar GetFileDatum(File file)
	{
		if (file==null)
			return MyCalendar.Undefined();				
		java.util.Date lastmodified = MyCalendar.Undefined().GetDate();
		if(file.exists())
			lastmodified.setTime(file.lastModified());
		return new MyCalendar(lastmodified);			
	}			
	
	/**
	 * These dialog helpers pass straight through to UserInterfaceCore.
	 */
	public static String GetExistingDirectory(String hinweis, String exportverzeichnis)
	{
		return UserInterfaceCore.GetExistingDirecory(hinweis, exportverzeichnis);
	}
	public static String GetOpenFileName(String dateiname, String hinweis,String suffix)
	{
		return UserInterfaceCore.GetOpenFileName(dateiname, hinweis, suffix);
	}
	
	public static String GetSaveFileName(String dateiname, String hinweis, String suffix)
	{
		return UserInterfaceCore.GetSaveFileName(dateiname, hinweis, suffix);
	}
	public static String GetSaveFileName_DontConfirmOverwrite(String dateiname, String hinweis, String suffix)
	{
		return UserInterfaceCore.GetSaveFileName_DontConfirmOverwrite(dateiname, hinweis, suffix);
	}

	/**
	 * Packs the listed files into a new jar with an empty manifest. Errors are only printed, so
	 * the caller cannot tell whether the jar is complete.
	 */
	public static void CreateJarArchive(File jar_file, List<File> to_jared_list)
	{
		try 
		{
			byte[] buffer = new byte[BUFFER_SIZE];
			BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(jar_file));
			JarOutputStream out = new JarOutputStream(stream, new Manifest());
			for (Iterator<File> tojar_file_it = to_jared_list.iterator(); tojar_file_it.hasNext();) 
			{
				File tojar_file = tojar_file_it.next();
				// Null, missing and directory entries are skipped, not reported.
				if (tojar_file == null || !tojar_file.exists() || tojar_file.isDirectory()) 
					continue; 					
				System.out.println("Adding " + tojar_file.getName());
				// Entries are named by file name only, so the jar is flat, and two files with the
				// same name cause a duplicate-entry exception that ends the packing.
				JarEntry jarAdd = new JarEntry(tojar_file.getName());
				jarAdd.setTime(tojar_file.lastModified());
				out.putNextEntry(jarAdd);
				BufferedInputStream input_stream = new BufferedInputStream(new FileInputStream(tojar_file));
				// Copies the file in BUFFER_SIZE chunks until read reports no more bytes.
				while (true) 
				{
					int nRead = input_stream.read(buffer, 0, buffer.length);
					if (nRead <= 0)
						break;
					out.write(buffer, 0, nRead);
					
				}
				input_stream.close();
			}
			// Closing out writes the jar's central directory; without it the archive is
			// unreadable.
			out.close();
			stream.close();
			System.out.println("Adding completed OK");
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
			System.out.println("Error: " + ex.getMessage());
		}				
	}

	

	/**
	 * Pairs a file with the entry prefix it is stored under. The prefix is joined directly to the
	 * file name, so it needs a trailing "/" to act as a folder, e.g. "lib/" + "a.txt" gives
	 * "lib/a.txt".
	 */
	public static class JarFileParam
	{
		File m_file = null;
		String m_folder = "";
		public JarFileParam(File file, String jar_entry)
		{				
			m_file = file;
			m_folder = jar_entry;							
		}
	}	
	/**
	 * Works like CreateJarArchive but stores each file under its JarFileParam prefix, and writes a
	 * folder entry ahead of the first file for each prefix.
	 */
	public static void CreateJarArchiveParam(File jar_file, List<JarFileParam> jar_file_param_list)
	{
		HashSet<String> folder_set = new HashSet<>();
		try
		{
			byte[] buffer = new byte[BUFFER_SIZE];
			BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(jar_file));
			JarOutputStream out = new JarOutputStream(stream, new Manifest());
			for (Iterator<JarFileParam> tojar_file_it = jar_file_param_list.iterator(); tojar_file_it.hasNext();)
			{
				JarFileParam file_param = tojar_file_it.next();
				File tojar_file = file_param.m_file; 
				if (tojar_file == null || !tojar_file.exists() || tojar_file.isDirectory()) 
					continue; 					
				
				// folder_set makes sure each prefix gets one entry; a second entry with the same
				// name would throw. The folder takes the time of its first file.
				if(folder_set.contains(file_param.m_folder)==false)
				{
					JarEntry folderAdd = new JarEntry(file_param.m_folder);
					folderAdd.setTime(tojar_file.lastModified());
					out.putNextEntry(folderAdd);
					folder_set.add(file_param.m_folder);
				}
				JarEntry jarAdd = new JarEntry(file_param.m_folder + tojar_file.getName());
				jarAdd.setTime(tojar_file.lastModified());
				out.putNextEntry(jarAdd);
				BufferedInputStream input_stream = new BufferedInputStream(new FileInputStream(tojar_file));
				while (true) 
				{
					int nRead = input_stream.read(buffer, 0, buffer.length);
					if (nRead <= 0)
						break;
					out.write(buffer, 0, nRead);
					
				}
				input_stream.close();
			}
			out.close();
			stream.close();
			System.out.println("Adding completed OK");
		} 
		catch (Exception ex)
		{
			ex.printStackTrace();
			System.out.println("Error: " + ex.getMessage());
		}				
	}

	/**
	 * Returns the names directly under a classpath folder, both files and subfolder names, whether
	 * the classes run unpacked or from a jar. Errors while reading a jar are swallowed, which
	 * leaves the list empty.
	 */
	public static List<String> GetJarResourceList(String path)
	{
		List<String> jarfile_list = new LinkedList<String>();
		
		// Normalizes to no leading and one trailing slash, e.g. "/icons" becomes "icons/",
		// matching both class-loader lookups and jar entry names.
		if(path.startsWith("/"))
			path = path.substring(1);
		if(path.endsWith("/")==false)
			path = path + "/";		
		URL dirURL = FileHelper.class.getClassLoader().getResource(path);
	    // On an unpacked classpath the real directory is listed instead, by name as in a jar.
	    if (dirURL != null && dirURL.getProtocol().equals("file")) 
	    {
	    	//Files Lesen
	    	for (File file : GetFileList(new File(URI.create(dirURL.toString())).getPath(), ""))
	    		jarfile_list.add(file.getName());
	    	return jarfile_list;
	    }
	    // A folder inside a jar may not resolve, so the URL of this class file is used to find the
	    // jar that contains it.
	    if (dirURL == null) 	    
	    {
	      /*
		     * In case of a jar file, we can't actually find a directory.
		     * Have to assume the same jar as this class.
		     */
	    	String me = FileHelper.class.getName().replace(".", "/")+".class";
	        dirURL = FileHelper.class.getClassLoader().getResource(me);
	    }
	    Set<String> result = new HashSet<String>();	    	
	    try 
	    {
		    if (dirURL.getProtocol().equals("jar")) 
		    {
		        /*
		         * a jar file
		         */
		        String jarPath = dirURL.getPath().substring(5, dirURL.getPath().indexOf("!")); //strip out only the JAR file		      
		        // The URL path is percent-encoded, so spaces and similar characters must be
		        // decoded before the jar can be opened.
		        JarFile jar = new JarFile(URLDecoder.decode(jarPath, StandardCharsets.UTF_8));
		        Enumeration<JarEntry> entries = jar.entries(); //gives ALL entries in jar
		        while(entries.hasMoreElements()) 
		        {
		        	String name = entries.nextElement().getName();		        	
		            // Every entry in the jar is visited; only those under the prefix count.
		            if (name.startsWith(path)) //filter according to the path
		            { 
		                String entry = name.substring(path.length());
		                // Only the first segment after the prefix is kept, e.g. "icons/sub/b.png"
		                // yields "sub", so nested content shows up as its folder name.
		                int checkSubdir = entry.indexOf("/");
		                if (checkSubdir >= 0) 
		                {
		                    // if it is a subdirectory, we just return the directory name
		                    entry = entry.substring(0, checkSubdir);
		                }
		                // The folder's own entry, e.g. "icons/", leaves an empty name, which is
		                // skipped.
		                if(entry.isEmpty()==false)
		                	result.add(entry);		 
		            }
		        }		      
		    } 	    	
	    }
	    catch (Exception e)
	    {}	    	   

	    // The set removes repeated folder names, so the list order is not that of the jar.
	    jarfile_list.addAll(result);
	    return jarfile_list;
	}
	
	/**
	 * Returns the absolute path of the first file GetFileList gives for the suffix, or "" when
	 * there is none.
	 */
	public static String GetFirstFileWithSuffix(String dir,String suffix)
	{
		
		List<File> file_list = GetFileList(dir,suffix);		
		if(file_list.isEmpty() == false)
		{	
			return file_list.get(0).getAbsolutePath();
		}
		return "";
	}	

	/**
	 * Recursively deletes every file whose lower-cased suffix is not in suffix_list, so the list
	 * needs lower-case entries. Subfolders left empty are removed too. The count includes only
	 * files, one for each delete call.
	 */
	public static int ClearFilesInDirAusserSuffix(String path, Collection<String> suffix_list)
	{
		File dir = new File(path);
		File[] files = dir.listFiles();			
		int deleted = 0;
		if(files!=null)
		{
			for (int i=0; i<files.length; i++)
			{							
				if (files[i].isDirectory())
				{
					deleted = deleted + ClearFilesInDirAusserSuffix(files[i].getAbsolutePath(), suffix_list);
					// Runs after the recursive call, so a folder emptied by it is removed in the
					// same pass.
					if(files[i].listFiles().length==0)
						files[i].delete();		
				}
				else
				{					
					File file = files[i];
					String suffix = GetSuffix(file).toLowerCase();
					if(suffix_list.contains(suffix) == false)
					{
						file.delete();
						deleted++;
					}
				}
			}
		}
		return deleted;
	}

	/**
	 * Recursively deletes files whose last-modified time is before today minus tage days, and
	 * removes folders left empty; the count includes only files.
	 */
	public static int ClearOldFilesInDir(String path, int tage)
	{
		// For example, tage 7 gives the current date minus seven days as the limit; a file touched
		// six days ago stays.
		MyCalendar ref_date = MyCalendar.currentDate().AddDays(-tage);
		File dir = new File(path);
		File[] files = dir.listFiles();			
		int deleted = 0;
		if(files!=null)
		{
			for (int i=0; i<files.length; i++)
			{							
				if (files[i].isDirectory())
				{
					deleted = deleted + ClearOldFilesInDir(files[i].getAbsolutePath(), tage);
					if(files[i].listFiles().length==0)
						files[i].delete();		
				}
				else
				{					
					File file = files[i];
					MyCalendar file_date = new MyCalendar(file.lastModified());
					if(file_date.Before(ref_date))
					{
						file.delete();
						deleted++;
					}
				}
			}
		}
		return deleted;
	}


	/**
	 * Dots, colons and spaces in the current date and time become underscores, so the stamp can be
	 * part of a file name.
	 */
	public static String GetZeitStempel()
	{	
		return MyCalendar.currentDateTime().GetDatumZeit().replace(".", "_").replace(":", "_").replace(" ", "_");
	}
	
	/**
	 * Reads the file system's creation time; an unreadable or missing file gives the undefined
	 * date.
	 */
	public static java.util.Date GetCreateDate(File file)
	{
		    try 
		    {
		    	Path path = Paths.get(file.toURI());	    	
		        BasicFileAttributes attributes = Files.readAttributes(path, BasicFileAttributes.class);
		        return new MyCalendar(attributes.creationTime().toMillis()).GetDate();
		    } 
		    catch (IOException e) {
		        // Either file does not exist or not enough
		        // permissions
		    }
		    return MyCalendar.Undefined().GetDate();	
	}
	public static java.util.Date GetModifiedDate(File file)
	{
		return GetModifiedDate(file, 0);
	}
	/**
	 * offset is added in milliseconds, e.g. 1000 reports a time one second after the real one.
	 */
	public static java.util.Date GetModifiedDate(File file, int offset)
	{
		// A missing file gives the undefined date before any attribute read is tried.
		if(file.exists()==false)
		{
			return MyCalendar.Undefined().GetDate();	
		}
		try 
	    {
	    	Path path = Paths.get(file.toURI());	    	
	        BasicFileAttributes attributes = Files.readAttributes(path, BasicFileAttributes.class);
	        return new MyCalendar(attributes.lastModifiedTime().toMillis()+offset).GetDate();
	    } 
	    catch (IOException e) {
	        // Either file does not exist or not enough permissions        
	    }	   
	    return MyCalendar.Undefined().GetDate();		    
	}
	
	public static java.util.Date GetModifiedDate(String filepathname)
	{
		return GetModifiedDate(new File(filepathname));
	}
	
	/**
	 * Callback that gets each line chosen by ReadLines.
	 */
	public interface IZeileListener
	{
		public void OnZeile(String zeile);
	}
	public static void ReadLines(String filename, final int von_zeile, final int bis_zeile, final IZeileListener listener) throws FileNotFoundException, IOException
	{
		try(BufferedReader linereader = new BufferedReader(GetInputStreamReader(filename)))
		{
			String line = linereader.readLine();
			int current_zeile = 1;
			while(line!=null)
			{
				// Lines before the start are read and dropped, since a reader cannot jump ahead by
				// line.
				if(current_zeile<von_zeile)
				{
					line = linereader.readLine();
					current_zeile++;
					continue;
				}
				// The loop ends at the first line past the end, so the rest of the file is never
				// read.
				if(current_zeile>bis_zeile)
					break;
				listener.OnZeile(line);			
				line = linereader.readLine();
				current_zeile++;
			}
		}
	}

	public static void ReadLines(String filename, final int von_zeile, final IZeileListener listener) throws FileNotFoundException, IOException
	{
		ReadLines(filename, von_zeile, Integer.MAX_VALUE, listener);
	}
		
	public static void ReadLines(String filename, final IZeileListener listener) throws FileNotFoundException, IOException
	{
		// Start 0 is below the first line number, so every line is delivered.
		ReadLines(filename, 0, Integer.MAX_VALUE, listener);
	}
	
	public static void ReadLines(File file, final IZeileListener listener) throws FileNotFoundException, IOException
	{
		ReadLines(file.getAbsolutePath(), 0, Integer.MAX_VALUE, listener);
	}
	
	/**
	 * Creates a new directory in the system temp folder and returns its absolute path, or "" if
	 * creation fails.
	 */
	public static String CreateSystemTempDir(String prefix)
	{
		try 
		{
			File temp_dir = Files.createTempDirectory(prefix).toFile();	
			// deleteOnExit removes the directory only if it is empty when the JVM ends.
			temp_dir.deleteOnExit();
			return temp_dir.getAbsolutePath();
		} 
		catch (IOException e) 
		{			
		}		
		return "";
	}
	

	/**
	 * True only when the first file is more than max_diff_in_msek newer. For example, times 5000
	 * and 2000 with max 1000 give a difference of 3000, so true; with max 3000 the result is
	 * false.
	 */
	public static boolean IsNewerThan(File first_file, File second_file, int max_diff_in_msek)
	{
        try
        {
            FileTime first_file_time = Files.getLastModifiedTime(first_file.toPath());
            FileTime second_file_time = Files.getLastModifiedTime(second_file.toPath());

            long first_file_millis = first_file_time.toMillis();
            long second_file_millis = second_file_time.toMillis();
            long diff_in_msek = first_file_millis - second_file_millis;
            return diff_in_msek > max_diff_in_msek;
        }
        catch (IOException e)
        {
            LogHelper.Error(first_file.getName() + " IsNewerThan " + second_file.getName(),e);
            // File.lastModified reports 0 instead of throwing, so a missing file counts as very
            // old here.
            long diff_in_msek = first_file.lastModified() - second_file.lastModified();
            return diff_in_msek > max_diff_in_msek;
        }
	}

}
