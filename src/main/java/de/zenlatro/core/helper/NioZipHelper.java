/*
 * Wraps one zip archive opened as a NIO zip file system, so callers can read and write single
 * entries as strings or streams, list root entries, copy files or whole directory trees in,
 * extract the tree to a directory and delete every entry. Each constructor ends in
 * CreateZipFileSystem, which opens the archive once and keeps the file system in a field that
 * every other instance method works on. Changes reach the archive through that file system, so the
 * helper has to be closed, for example in try-with-resources, once its work is done. The static
 * CreateTempZipFile and CreateZipFile methods first write an empty archive to disk, using a
 * short-lived helper of their own.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.file.CloseHelper;
import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class NioZipHelper implements Closeable, AutoCloseable
{
    /**
     * Open zip file system for the archive; it is set once in the constructor and released by
     * close().
     */
    private FileSystem   m_zip_fileysystem = null;
    /**
     * The archive path exactly as passed to the constructor, returned unchanged by GetZipFileName.
     */
    private String       m_zipfile_name = "";

    public NioZipHelper() throws IOException
    {
        // Writes a new empty temporary archive first and then opens it.
        this(CreateTempZipFile());
    }

    public NioZipHelper(final File zip_file) throws IOException 
    {
        this(zip_file.getAbsolutePath());
    }

    public NioZipHelper(final File zip_file, boolean create) throws IOException
    {
        this(zip_file.getAbsolutePath(), create);
    }

    public NioZipHelper(final String zip_filename) throws IOException
    { 
        // Opens an existing archive as it is and creates a new one only when FileHelper.Exists
        // reports the path as absent.
        this(zip_filename, !FileHelper.Exists(zip_filename));
    }

    public NioZipHelper(final String zip_filename, final boolean create) throws IOException
    { 
        this(zip_filename, create, "UTF-8");
    }

    /**
     * All other constructors end here; the encoding is only used when the archive is created.
     */
    public NioZipHelper(final String zip_filename, final boolean create, final String encoding) throws IOException
    { 
        m_zip_fileysystem = CreateZipFileSystem(zip_filename, create, encoding);
        m_zipfile_name = zip_filename;
    }

    public static File CreateTempZipFile() throws IOException
    {
        return CreateTempZipFile("zipfile");
    }

    public static File CreateTempZipFile(String filename) throws IOException
    {
        return CreateTempZipFile(Config.GetTempDir(), filename);
    }

    public static File CreateTempZipFile(String dir, String filename) throws IOException
    {
        File dirfile = new File(dir);
        dirfile.mkdirs();

        // The name is the prefix plus two random numbers in 1..100000 joined by an underscore,
        // e.g. prefix zipfile with 42 and 7 gives zipfile42_7.zip in dir.
        int random_offset1 = new Random().nextInt(100000) + 1;
        int random_offset2 = new Random().nextInt(100000) + 1;

        String random_name = String.format("%s%s_%s", filename, random_offset1, random_offset2);     
        String full_name = FileSystems.getDefault().getPath(dir, random_name + ".zip").toString();   

        // FileHelper.GetUniqueFilename settles any clash with an existing file before the file is
        // marked for deletion at JVM exit and written as an empty archive.
        full_name = FileHelper.GetUniqueFilename(full_name, false);

        File new_zip_file = new File(full_name);
        new_zip_file.deleteOnExit();


        return CreateZipFile(new_zip_file);
    }

    // erzeugt ein leeres ZipFile
    public static File CreateZipFile(File file) throws IOException
    {
        // An existing file is reused by deleting all its entries; if it cannot be opened or
        // cleared as a zip, it is deleted and, after a 300 ms pause, recreated below.
        if (file.exists())
        {
            try (NioZipHelper helper = new NioZipHelper(file))
            { 
                helper.Clear(); 
                return file;
            }
            catch (Throwable ex)
            { 
                file.delete();   
               Config.Sleep(300);
            }      
        } 
        
        // The file is absent at this point, so the String constructor opens it with create set,
        // and closing it straight away leaves an empty archive on disk.
        NioZipHelper helper = new NioZipHelper(file); 
        helper.close();     
        
        return file;
    }

    public String ReadStringFromZipFile(String included_file) throws IOException
    {
        // Entry names are resolved against the archive root, so a.txt and /a.txt address the same
        // entry; the bytes are decoded as UTF-8.
        Path include_path = m_zip_fileysystem.getPath("/", included_file);

        if (Files.exists(include_path, LinkOption.NOFOLLOW_LINKS))
        {
            return new String(Files.readAllBytes(include_path), StandardCharsets.UTF_8);
        }
        else
        {
            throw new IOException(String.format("Der Zipeintrag '%s' existiert nicht", included_file));
        }        
    }

    public void SaveStringToZipFile(String included_file, String content) throws IOException
    {
        Path include_path = m_zip_fileysystem.getPath("/", included_file);
        
        // The parent of a root-level entry is the root itself, which exists, so directories are
        // only created for nested names such as docs/a.txt.
        Path parent = include_path.getParent();
        if (Files.notExists(parent)) 
        {
            Files.createDirectories(parent);
        }
        
        Files.write(include_path,
                    content.getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.WRITE, 
                    StandardOpenOption.CREATE);
    }

    /**
     * The caller owns the returned stream and has to close it; missing parent directories are
     * created as in SaveStringToZipFile.
     */
    public OutputStream GetOutputStreamFromZipFile(String included_file) throws IOException
    {
        Path include_path = m_zip_fileysystem.getPath("/", included_file);
        
        Path parent = include_path.getParent();
        if (Files.notExists(parent)) 
        {
            Files.createDirectories(parent);
        }

        return Files.newOutputStream(include_path, StandardOpenOption.WRITE, StandardOpenOption.CREATE);
    }

    public InputStream GetInputStreamFromZipFile(String included_file) throws IOException
    {
        Path include_path = m_zip_fileysystem.getPath("/", included_file);
        
        // There is no existence check here: Files.newInputStream throws NoSuchFileException for a
        // missing entry.
        return Files.newInputStream(include_path, StandardOpenOption.READ);
    }

    // liefert den Listennamen, der nach Ersetzen der Non-Breaking-Spaces dem Dateinamen entspricht
    public static String WORKAROUNDRematch(String dateiname, List<String> file_list) 
    {
        char space = 32;
        char nbspace = 160;

        // Compares after turning each non-breaking space (char 160) of a list entry into a plain
        // space (char 32) and returns the list entry unchanged. For example, dateiname a b.txt
        // matches a listed name with a non-breaking space between a and b, and that listed name
        // comes back; without a match dateiname itself is returned.
        for (String filelist_name : file_list)
        {
            String match_name = filelist_name.replace(String.valueOf(nbspace), String.valueOf(space));
            if (match_name.equals(dateiname))
            {
                return filelist_name;
            }
        }
        return dateiname;
    }

    public List<String> GetZippedFiles() throws IOException
    {
        return GetZippedFiles(""); 
    }
    
    /**
     * Lists only entries directly under the archive root, with no subdirectories or their content.
     * The results are bare file names filtered by ÍsSuffix, then reversed from the directory
     * stream's order.
     */
    public List<String> GetZippedFiles(String suffix) throws IOException
    {
        List<String> file_list = new LinkedList<>();

        Path root_path = m_zip_fileysystem.getPath("/");
        DirectoryStream<Path> dir_list = Files.newDirectoryStream(root_path);

        for (Path path : dir_list)
        {
            if (!Files.isDirectory(path, LinkOption.NOFOLLOW_LINKS) && ÍsSuffix(path, suffix))
            {
                file_list.add(path.getFileName().toString());
            }            
        }

        // Liste umdrehen
        Collections.reverse(file_list);

        return file_list;
    }

    /**
     * Recreates the archive tree under dest_dirname; an entry path such as /sub/a.txt is appended
     * to the destination, giving dest_dirname/sub/a.txt. ZipHelper.CheckInsideDir runs on every
     * target before anything is written there. The method always returns true; failures surface as
     * IOException and can leave a partial extraction behind.
     */
    public boolean UnzipDir(String dest_dirname) throws IOException
    {
        final Path destDir = Paths.get(dest_dirname);
        if (Files.notExists(destDir)) 
        {
            Files.createDirectories(destDir);
        }

        final Path root = m_zip_fileysystem.getPath("/");
        Files.walkFileTree(root, new SimpleFileVisitor<Path>() 
        {
            @Override
            public FileVisitResult visitFile (final Path file, final BasicFileAttributes attrs) throws IOException 
            {
                final Path destFile = Paths.get(destDir.toString(), file.toString());
                ZipHelper.CheckInsideDir(destFile, destDir, file);
                Files.copy(file, destFile,
                          StandardCopyOption.REPLACE_EXISTING);
                return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult preVisitDirectory(final Path dir, final BasicFileAttributes attrs) throws IOException 
            {
                // Directories are pre-visited before their files, so createDirectory, which makes
                // only one level, finds its parent already in place; the root maps to the
                // destination itself.
                final Path dirToCreate = Paths.get(destDir.toString(), dir.toString());
                ZipHelper.CheckInsideDir(dirToCreate, destDir, dir);
                if (Files.notExists(dirToCreate)) 
                {
                    Files.createDirectory(dirToCreate);
                }
                return FileVisitResult.CONTINUE;
            }
        });
        
        
        return true;
    }

    public String UnzipFileToTempDir() throws IOException
    {
        // Extracts into a new subdirectory made by FileHelper.CreateUniqueSubDir under
        // LocalConfig's temp dir and returns its path.
        String exportverzeichnis = FileHelper.CreateUniqueSubDir(LocalConfig.GetTempDir(), "tmp");        
        UnzipDir(exportverzeichnis);
        return exportverzeichnis;
    }

    /**
     * Adds every file and directory below import_dir_name and keeps their relative paths, e.g.
     * base /data/in and file /data/in/sub/a.txt become entry /sub/a.txt; existing entries are
     * replaced.
     */
    public void ZipDir(String import_dir_name) throws IOException
    {
        Path root = m_zip_fileysystem.getPath("/");
        List<File> files_in_dir_list = GetFileList(import_dir_name);

        File import_dir = new File(import_dir_name);
        String rel_name;
        for (File file : files_in_dir_list)
        {
            final Path src = file.toPath();
            rel_name = GetSubDirName(import_dir.getCanonicalPath(), file.getCanonicalPath());
            // An empty relative name would address the archive root itself, so such items are left
            // out.
            if (rel_name.isEmpty()) continue;

            if (Files.isDirectory(src))
            {
                Path dir_dest = m_zip_fileysystem.getPath(root.toString(), rel_name);                
                
                Files.createDirectories(dir_dest);
            }
            if (!Files.isDirectory(src))
            {
                Path file_dest = m_zip_fileysystem.getPath(root.toString(), rel_name);
                
                Path parent = file_dest.getParent();
                if (Files.notExists(parent)) 
                {
                    Files.createDirectories(parent);
                }
                Files.copy(src, file_dest, StandardCopyOption.REPLACE_EXISTING);
            }            
        }
    }

    /**
     * Puts the file at the archive root under its bare name and replaces any entry of that name; a
     * directory is ignored without error.
     */
    public void ZipFile(File include_file) throws IOException
    {
        final Path src = include_file.toPath();
        final Path dest = m_zip_fileysystem.getPath("/", include_file.getName());
       
        if (!Files.isDirectory(src))
        {
            Files.copy(src, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }


    /**
     * Works like ZipFile for each element; files with equal names from different directories
     * overwrite each other, so the last one in the list wins.
     */
    public void ZipFileList(List<File> file_list) throws IOException
    {             
        for (File include_file : file_list)
        {
            final Path src = include_file.toPath();
            final Path dest = m_zip_fileysystem.getPath("/", include_file.getName());
           
            if (!Files.isDirectory(src))
            {
                Files.copy(src, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Takes the entry name from template_list at the same index and falls back to the file's own
     * name where template_list is shorter, e.g. files [tmp1.pdf, b.txt] with templates
     * [report.pdf] give entries /report.pdf and /b.txt.
     */
    public void ZipFileList(List<File> file_list,List<File> template_list) throws IOException
    {             
        for (int i = 0; i < file_list.size(); i++) 
        {
            File include_file =  file_list.get(i);
            File template_file = include_file;
            if (template_list.size() > i) 
            {
                template_file =  template_list.get(i);
            }            
            final Path src = include_file.toPath();
            final Path dest = m_zip_fileysystem.getPath("/", template_file.getName());
           
            if (!Files.isDirectory(src))
            {
                Files.copy(src, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    
    private List<File> GetFileList(String zipdir_name)
    {
        File dir = new File(zipdir_name);
        List<File> file_list = new LinkedList<>();
        GetInternFileListDeep(dir, file_list);
        
        return file_list;
    }

    /**
     * Opens the archive through the jar: URI scheme of the zip file system provider, with spaces
     * in the path written as %20. The create and encoding settings are only passed when creating,
     * so an existing archive is opened with the provider's defaults. FileSystems.newFileSystem
     * throws FileSystemAlreadyExistsException while another file system for the same URI is still
     * open.
     */
    private FileSystem CreateZipFileSystem(String zip_filename, final boolean create, final String encoding) throws IOException
    {
        Path path = Paths.get(zip_filename);
        //zip file system uri
        URI uri = URI.create("jar:file:" + path.toUri().getPath().replace(" ", "%20"));

        Map<String, String> env = new HashMap<>();
        if (create)
        {
            env.put("create", "true");
            env.put("encoding", encoding);
        }

        return FileSystems.newFileSystem(uri, env);
     }


    // get the complete filelist of the directory with subdirs and subfiles
    private void GetInternFileListDeep(File dir, List<File> file_list)
    {
        // Walks depth first and adds each directory before its content; listFiles returns null for
        // a non-directory or on an I/O error, which ends that branch without adding anything.
        File[] file_array = dir.listFiles();
        if (file_array != null)
        {
            for (File file : file_array)
            {
                if (file.isDirectory())
                {
                    file_list.add(file);
                    GetInternFileListDeep(file, file_list);
                }
                else
                {
                    file_list.add(file);
                }
            }
        }
    }

    /**
     * Removes the base path text and one leading separator, then switches to forward slashes, e.g.
     * base C:\in with C:\in\sub\a.txt gives sub/a.txt; equal paths give an empty string.
     */
    private String GetSubDirName(String absolutePath, String absoluteFile)
    {
        String diff = absoluteFile.replace(absolutePath, "");
        if (diff.startsWith("/") || diff.startsWith("\\"))
        {
            if (diff.length() > 0)
            {
                diff = diff.substring(1);
            }
            else
            {
                diff = "";
            }
        }

        return diff.replace("\\", "/");
    }

    /**
     * An empty suffix or * matches everything; otherwise the name must end in a dot plus the
     * suffix, ignoring case, so xml matches /A.XML but not /axml.
     */
    private boolean ÍsSuffix(Path path, String suffix)
    {
        if (suffix.isEmpty() || "*".equals(suffix))
            return true;
            
        String filename = path.toString();
        return filename.toLowerCase().endsWith("." + suffix.toLowerCase());
    }

    public boolean IsIncludedFile(String included_file)
    {        
        // Resolves the name the same way as the other entry methods and does not follow links.
        Path include_path = m_zip_fileysystem.getPath("/", included_file);

        return Files.exists(include_path, LinkOption.NOFOLLOW_LINKS);
    }

    @Override
    public void close()
    { 
        // Closing the zip file system is what writes pending entry changes into the archive file.
        CloseHelper.Close(m_zip_fileysystem);             
    }

    public String GetZipFileName()
    {
        return m_zipfile_name;
    }

    /**
     * alle gezippten Dateien werden gelöscht
     */
    public void Clear() throws IOException
    {
        // Deletes files as they are visited and deletes each directory in postVisitDirectory once
        // its content is gone. The root is kept because it cannot be removed, and entries that
        // fail to be visited are skipped instead of stopping the walk.
        final Path root = m_zip_fileysystem.getPath("/");
        Files.walkFileTree(root, new SimpleFileVisitor<Path>()  {   
                                    @Override
                                     public FileVisitResult visitFile( Path path, BasicFileAttributes attributes) throws IOException 
                                     {      
                                         Files.delete(path);

                                         return FileVisitResult.CONTINUE;
                                     }

                                     @Override 
                                     public FileVisitResult preVisitDirectory(final Path dir, final BasicFileAttributes attrs) throws IOException 
                                     {
                                          return FileVisitResult.CONTINUE;
                                     }

                                     @Override 
                                     public FileVisitResult visitFileFailed(final Path file, final IOException e) 
                                     {
                                         return FileVisitResult.CONTINUE;
                                     }

                                     @Override
                                     public FileVisitResult postVisitDirectory(final Path dir, final IOException exc) throws IOException 
                                     { 
                                         if (!dir.equals(root))
                                         {
                                             Files.delete(dir);         
                                         }
                                          
                                         return FileVisitResult.CONTINUE;
                                     }
                                 });
    }
}
