package de.zenlatro.config.file;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipInputStream;

/**
 * Static file utilities shared by the whole program: reading and writing text, streams that also
 * open "classpath:" resources, copies, name parts, unique names and small file system tasks.
 * <p>
 * A name with the prefix "classpath:" names a resource, e.g. "classpath:text/a.html" is the
 * resource "/text/a.html". Text is UTF-8 unless a charset is given. Suffixes are handled without
 * the dot: "a.PDF" has the suffix "PDF".
 */
public class BasicFileHelper
{
	public static final int BUFFER_SIZE = 8192;

	private static final String CLASSPATH = "classpath:";

	private static final String DEFAULT_ENCODING = "UTF-8";

	/** Characters no file system accepts in a name; GetAllowedFilename replaces them with '_'. */
	private static final String NOT_ALLOWED_CHARS = "\\/:*?\"<>|";

	/*******************************************************************************************/
	// Reading
	/*******************************************************************************************/

	/**
	 * Reads the whole text as UTF-8. Errors are logged and give "", so the call can stand in a
	 * static initialiser.
	 */
	public static String ReadFileText(String filename)
	{
		return ReadFileText(filename, DEFAULT_ENCODING);
	}

	public static String ReadFileText(String filename, String encoding)
	{
		// Errors of every kind, an unknown charset name included, end in the catch and give "".
		try (InputStream stream = GetInputStream(filename))
		{
			// The whole content is held in memory at once.
			return new String(stream.readAllBytes(), Charset.forName(encoding));
		}
		catch (Exception e)
		{
			LogHelper.LogError(String.format("ReadFileText: '%s' konnte nicht gelesen werden: %s", filename, e.getLocalizedMessage()));
			return "";
		}
	}

	/**
	 * Reads the rest of the stream as UTF-8; the stream is left open for its owner.
	 */
	public static String ReadFileText(InputStream stream) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// transferTo reads to the end of the stream but does not close it.
		stream.transferTo(out);
		return out.toString(StandardCharsets.UTF_8);
	}

	/**
	 * The first line without its line end; "" for an empty file.
	 */
	public static String ReadFirstLine(String filename) throws IOException
	{
		try (BufferedReader reader = new BufferedReader(GetInputStreamReader(filename)))
		{
			String line = reader.readLine();
			// readLine gives null only at the end of the stream, that is, for an empty file.
			return line == null ? "" : line;
		}
	}

	public static List<String> ReadLines(String filename) throws IOException
	{
		// A LinkedList: get(i) walks the list, so callers should iterate rather than index.
		List<String> lines = new LinkedList<String>();
		try (BufferedReader reader = new BufferedReader(GetInputStreamReader(filename)))
		{
			String line;
			while ((line = reader.readLine()) != null)
				lines.add(line);
		}
		return lines;
	}

	/**
	 * One entry a line, trimmed; blank lines are skipped. A file that cannot be read is logged
	 * and gives an empty set, so the call can stand in a static initialiser.
	 */
	public static Set<String> ReadStringSet(String filename)
	{
		// Keeps the order of first appearance; lines equal after trimming are kept once.
		Set<String> set = new LinkedHashSet<String>();
		try
		{
			for (String line : ReadLines(filename))
			{
				if (!line.isBlank())
					set.add(line.trim());
			}
		}
		catch (Exception e)
		{
			// ReadLines fails as a whole, so the set is empty here, never partly filled.
			LogHelper.LogError(String.format("ReadStringSet: '%s' konnte nicht gelesen werden: %s", filename, e.getLocalizedMessage()));
		}
		return set;
	}

	/*******************************************************************************************/
	// Writing
	/*******************************************************************************************/

	public static void SaveFileText(String text, String filename) throws IOException
	{
		SaveFileText(text, filename, DEFAULT_ENCODING);
	}

	public static void SaveFileText(String text, File file) throws IOException
	{
		SaveFileText(text, file.getAbsolutePath(), DEFAULT_ENCODING);
	}

	/**
	 * Replaces the file; a missing parent folder is created.
	 */
	public static void SaveFileText(String text, String filename, String charset) throws IOException
	{
		File file = new File(filename);
		// Without the parent folder Files.write would throw; it creates or truncates the file.
		MakeParentDir(file);
		Files.write(file.toPath(), text.getBytes(Charset.forName(charset)));
	}

	public static void SaveLines(List<String> lines, String filename) throws IOException
	{
		SaveLines(lines, filename, DEFAULT_ENCODING);
	}

	/**
	 * Each line ends with the system's line separator, the last one too.
	 */
	public static void SaveLines(List<String> lines, String filename, String charset) throws IOException
	{
		File file = new File(filename);
		MakeParentDir(file);
		Files.write(file.toPath(), lines, Charset.forName(charset));
	}

	/*******************************************************************************************/
	// Streams
	/*******************************************************************************************/

	public static InputStream GetInputStream(String filename) throws IOException
	{
		if (filename.startsWith(CLASSPATH))
		{
			// The leading "/" makes the name absolute from the classpath root, not relative to
			// this class's package.
			String resource = "/" + filename.substring(CLASSPATH.length());
			InputStream stream = BasicFileHelper.class.getResourceAsStream(resource);
			// A missing resource gives null; turning it into FileNotFoundException lets callers
			// treat resources and files alike.
			if (stream == null)
				throw new FileNotFoundException("Die Resource existiert nicht: " + filename);
			return stream;
		}
		return new FileInputStream(filename);
	}

	public static InputStreamReader GetInputStreamReader(String filename) throws IOException
	{
		return GetInputStreamReader(filename, DEFAULT_ENCODING);
	}

	public static InputStreamReader GetInputStreamReader(String filename, String encoding) throws IOException
	{
		return new InputStreamReader(GetInputStream(filename), Charset.forName(encoding));
	}

	/** Closes quietly; null is allowed. */
	public static void Close(InputStream stream)
	{
		// The cast picks the Closeable overload; without it the call resolves to this method again
		// and recurses endlessly.
		Close((Closeable) stream);
	}

	public static void Close(ZipInputStream stream)
	{
		// Same reason: without the cast Close(ZipInputStream) would call itself.
		Close((Closeable) stream);
	}

	public static void Close(Closeable closeable)
	{
		CloseHelper.Close(closeable);
	}

	/*******************************************************************************************/
	// Copies
	/*******************************************************************************************/

	/**
	 * The source may be a "classpath:" resource. The target is replaced and its folder created.
	 */
	public static void copyFile(String source, String dest) throws IOException
	{
		try (InputStream stream = GetInputStream(source))
		{
			File dest_file = new File(dest);
			MakeParentDir(dest_file);
			// Without REPLACE_EXISTING Files.copy throws when the target exists.
			Files.copy(stream, dest_file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	public static void copyFile(File source, File dest) throws IOException
	{
		// Absolute paths never start with "classpath:", so a File source is always read from disk.
		copyFile(source.getAbsolutePath(), dest.getAbsolutePath());
	}

	public static void CopyResourceToFile(String resource, File dest) throws IOException
	{
		// The resource name needs the "classpath:" prefix; without it it is read as a file path.
		copyFile(resource, dest.getAbsolutePath());
	}

	/*******************************************************************************************/
	// Names
	/*******************************************************************************************/

	/**
	 * The suffix of the name without the dot, "" when the name has none: "a/b.tar.gz" gives "gz".
	 */
	public static String GetSuffix(String filename)
	{
		String name = GetName(filename);
		// The dot is searched in the name only, so "a.b/c" has no suffix; ".bashrc" has the suffix
		// "bashrc" and the pure name "".
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1);
	}

	public static String GetSuffix(File file)
	{
		return GetSuffix(file.getName());
	}

	/**
	 * The name without folder and suffix: "c:/log/heartbeat.log" gives "heartbeat".
	 */
	public static String GetPureFileName(String filename)
	{
		String name = GetName(filename);
		int dot = name.lastIndexOf('.');
		return dot < 0 ? name : name.substring(0, dot);
	}

	public static String GetPureFileName(File file)
	{
		return GetPureFileName(file.getName());
	}

	/**
	 * The name behind the last '/' or '\', with its suffix.
	 */
	public static String GetName(String filename)
	{
		// Both separators are checked so Windows and Unix paths split on any platform; with
		// neither, sep is -1 and the whole string is returned.
		int sep = Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\'));
		return filename.substring(sep + 1);
	}

	/**
	 * The folder part before the last '/' or '\', without a trailing separator; "" for a bare
	 * name. An existing folder is its own path.
	 */
	public static String GetPath(String filename)
	{
		// This touches the file system: "a/b" gives "a/b" when that folder exists, else "a".
		if (new File(filename).isDirectory())
			return filename;
		int sep = Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\'));
		return sep < 0 ? "" : filename.substring(0, sep);
	}

	/**
	 * Goes up the given number of levels: level 1 of "/a/b/c.txt" is "/a/b", level 2 is "/a".
	 * "" when there are not so many levels.
	 */
	public static String GetParent(String filename, int level)
	{
		File file = new File(filename);
		// A relative name runs out of parents: level 1 of "c.txt" gives "".
		for (int i = 0; i < level && file != null; i++)
			file = file.getParentFile();
		return file == null ? "" : file.getPath();
	}

	/**
	 * Replaces each character a file name may not hold, and each control character, with '_'.
	 */
	public static String GetAllowedFilename(String filename)
	{
		StringBuilder allowed = new StringBuilder(filename.length());
		for (char c : filename.toCharArray())
			allowed.append(c < ' ' || NOT_ALLOWED_CHARS.indexOf(c) >= 0 ? '_' : c);
		return allowed.toString();
	}

	/*******************************************************************************************/
	// Unique names
	/*******************************************************************************************/

	/**
	 * A new empty file in Config.GetTempDir(), named like the given name ("temp.pdf", then
	 * "temp_1.pdf", ...). Returns the full path.
	 */
	public static String GetUniqueTempFile(String filename)
	{
		return GetUniqueFile(Config.GetTempDir(), filename, true).getAbsolutePath();
	}

	/**
	 * A new empty file "prefix.suffix" (or "prefix_n.suffix") in Config.GetTempDir(); the suffix
	 * is given without the dot.
	 */
	public static File GetUniqueTempFile(String prefix, String suffix)
	{
		return GetUniqueTempFile(Config.GetTempDir(), prefix, suffix);
	}

	public static File GetUniqueTempFile(String dir, String prefix, String suffix)
	{
		return GetUniqueFile(dir, prefix + "." + suffix, true);
	}

	/**
	 * The file "dir/filename" if it does not exist yet, else the first free "name_n.suffix" in the
	 * folder, n counting from 1. The folder is created. With create the empty file is made at
	 * once, so no other caller gets the same name; without, only the name is found.
	 */
	public static File GetUniqueFile(String dir, String filename, boolean create)
	{
		// The mkdirs result is not checked; if the folder is missing, createNewFile throws and the
		// name is returned without a file.
		new File(dir).mkdirs();
		String pure_name = GetPureFileName(filename);
		String suffix = GetSuffix(filename);
		// With no suffix the numbered name gets no trailing dot: "temp" gives "temp_1".
		String dot_suffix = suffix.isEmpty() ? "" : "." + suffix;
		File file = new File(dir, filename);
		// No upper bound: the loop ends on the first free name, or on an IOException when create
		// is set.
		for (int n = 1; ; n++)
		{
			if (create)
			{
				try
				{
					// createNewFile checks and creates in one step, so two callers cannot get the
					// same name; the exists() branch without create gives no such guarantee.
					if (file.createNewFile())
						return file;
				}
				catch (IOException e)
				{
					LogHelper.LogError(String.format("GetUniqueFile: '%s' konnte nicht angelegt werden: %s", file.getAbsolutePath(), e.getLocalizedMessage()));
					return file;
				}
			}
			else if (!file.exists())
			{
				return file;
			}
			// Built from the original name each time: "temp.pdf", "temp_1.pdf", "temp_2.pdf",
			// never "temp_1_2.pdf".
			file = new File(dir, pure_name + "_" + n + dot_suffix);
		}
	}

	/**
	 * A free name in the folder of the given full name, as GetUniqueFile; the file is created.
	 */
	public static String GetUniqueFilename(String filename)
	{
		return GetUniqueFilename(filename, true);
	}

	public static String GetUniqueFilename(String filename, boolean create)
	{
		// The absolute form gives a bare name such as "a.pdf" a non-null parent.
		File file = new File(filename).getAbsoluteFile();
		return GetUniqueFile(file.getParent(), file.getName(), create).getAbsolutePath();
	}

	/**
	 * Creates a new folder "dirname", "dirname_1", ... in maindir and returns its path without a
	 * trailing separator (callers append "/" + name).
	 */
	public static String CreateUniqueSubDir(String maindir, String dirname) throws IOException
	{
		new File(maindir).mkdirs();
		File dir = new File(maindir, dirname);
		// mkdir fails when the name is taken or the folder cannot be made; exists() tells these
		// apart. A plain file of that name also counts as taken.
		for (int n = 1; !dir.mkdir(); n++)
		{
			if (!dir.exists())
				throw new IOException("Das Verzeichnis kann nicht angelegt werden: " + dir.getAbsolutePath());
			dir = new File(maindir, dirname + "_" + n);
		}
		return dir.getAbsolutePath();
	}

	/*******************************************************************************************/
	// The file system
	/*******************************************************************************************/

	public static boolean Exists(String filename)
	{
		return new File(filename).exists();
	}

	public static boolean CanRead(String filename)
	{
		return Files.isReadable(new File(filename).toPath());
	}

	public static boolean CanWrite(String filename)
	{
		return Files.isWritable(new File(filename).toPath());
	}

	/**
	 * Creates the folder with its parents; true when it exists afterwards.
	 */
	public static boolean MakeDir(String dir)
	{
		File file = new File(dir);
		file.mkdirs();
		return file.isDirectory();
	}

	private static void MakeParentDir(File file)
	{
		// The absolute form gives a bare name the working folder as parent instead of null.
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null)
			parent.mkdirs();
	}

	/**
	 * Deletes everything inside the folder, sub folders included, and keeps the folder. True when
	 * all was deleted.
	 */
	public static boolean ClearDir(String dir)
	{
		// A missing folder, or a file, lists as null and counts as cleared.
		File[] files = new File(dir).listFiles();
		boolean cleared = true;
		if (files != null)
		{
			for (File file : files)
			{
				if (file.isDirectory())
					cleared = ClearDir(file.getAbsolutePath()) && cleared;
				// delete is called before && so every entry is tried even after a failure.
				cleared = file.delete() && cleared;
			}
		}
		return cleared;
	}

	public static boolean DeleteFile(String filename)
	{
		return new File(filename).delete();
	}

	public static void DeleteFileOnExit(String filename)
	{
		new File(filename).deleteOnExit();
	}

	/**
	 * Creates the empty file and its folder; false when it existed already.
	 */
	public static boolean CreateFile(File file) throws IOException
	{
		MakeParentDir(file);
		return file.createNewFile();
	}

	/**
	 * Read, write and execute for everyone; true when all three were set.
	 */
	public static boolean SetAllPermissions(File file)
	{
		// Each setter is called on its own so one failure does not skip the others; false for
		// ownerOnly grants the right to everyone.
		boolean read = file.setReadable(true, false);
		boolean write = file.setWritable(true, false);
		boolean execute = file.setExecutable(true, false);
		return read && write && execute;
	}

	/**
	 * The size in bytes; 0 for a missing file.
	 */
	public static long GetFileSize(File file)
	{
		return file.length();
	}

	/**
	 * The full paths of the files in the folder (not its sub folders), as GetFileList.
	 */
	public static List<String> GetFilenameList(String dir, String suffix)
	{
		List<String> names = new LinkedList<String>();
		for (File file : GetFileList(dir, suffix))
			names.add(file.getAbsolutePath());
		return names;
	}

	/**
	 * The entries of the folder, sorted by name, not those of its sub folders. The suffix is
	 * compared without the dot and ignoring case; "*" or "" takes every entry, folders too. A
	 * missing folder gives an empty list.
	 */
	public static List<File> GetFileList(String dir, String suffix)
	{
		List<File> list = new LinkedList<File>();
		File[] files = new File(dir).listFiles();
		if (files == null)
			return list;
		// File order follows the platform: case-sensitive on Unix, case-insensitive on Windows.
		Arrays.sort(files);
		// Only the literal "*" counts; a pattern such as "p*" is compared as a suffix.
		boolean all = suffix.isEmpty() || suffix.equals("*");
		for (File file : files)
		{
			// With a suffix only plain files match, so a folder named "x.pdf" is left out.
			if (all || (file.isFile() && GetSuffix(file).equalsIgnoreCase(suffix)))
				list.add(file);
		}
		return list;
	}
}
