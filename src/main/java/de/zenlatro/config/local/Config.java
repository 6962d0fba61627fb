package de.zenlatro.config.local;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Properties;

/**
 * The program's folders and its property files, shared by every part of the program.
 * <p>
 * Folders derive from -Dzenlatro.home (default: ~/.zenlatro), -Dzenlatro.install (default: the
 * working directory) and java.io.tmpdir, and are created on first use. Property files are kept
 * in the XML form of java.util.Properties.
 */
public class Config
{
	private static final String OS_NAME = System.getProperty("os.name", "").toLowerCase();

	private static final int VERSION = 4300;

	private static final int BUILD_NUMMER = 1;

	private static final String VERSION_DATUM = "12.12.2026";

	private static String m_program_name = "Zenlatro";

	private static String m_install_dir = System.getProperty("zenlatro.install", System.getProperty("user.dir"));

	private static String m_work_dir = null;

	/** The terminal-server client's sub folder of the temp folder, "" when there is none. */
	private static String m_temp_sub_dir = "";

	private static String m_post_preview_dir = "";

	private static String m_doc_preview_dir = "";

	private static String m_mail_preview_dir = "";

	public Config()
	{
	}

	/*******************************************************************************************/
	// Folders
	/*******************************************************************************************/

	public static String MakeDir(String path)
	{
		new File(path).mkdirs();
		return path;
	}

	public static String GetHomeDir()
	{
		return System.getProperty("user.home");
	}

	private static String GetBaseDir()
	{
		return System.getProperty("zenlatro.home", GetHomeDir() + "/.zenlatro");
	}

	public static String GetInstallDir()
	{
		return m_install_dir;
	}

	public static void SetInstallDir(String path)
	{
		m_install_dir = path;
	}

	public static String GetLuxWorkDir()
	{
		return MakeDir(GetBaseDir() + "/work");
	}

	public static String GetWorkDir()
	{
		return MakeDir(m_work_dir == null ? GetLuxWorkDir() : m_work_dir);
	}

	public static void SetWorkDir(String path)
	{
		m_work_dir = path;
	}

	public static String GetKanzleiWorkDir()
	{
		return GetWorkDir();
	}

	public static String GetCommonWorkDir()
	{
		return MakeDir(GetBaseDir() + "/common");
	}

	public static String GetConfigDir()
	{
		return MakeDir(GetWorkDir() + "/config");
	}

	public static String GetSupportDir()
	{
		return MakeDir(GetWorkDir() + "/support");
	}

	public static String GetMailDir()
	{
		return MakeDir(GetWorkDir() + "/mail");
	}

	public static String GetImportAppDir()
	{
		return MakeDir(GetWorkDir() + "/apps");
	}

	public static String GetCertDir()
	{
		return MakeDir(GetConfigDir() + "/cert/");
	}

	public static String GetZenlatroFontDir()
	{
		return GetInstallDir() + "/font";
	}

	/** Relative to the container's application folder. */
	public static String GetDockerConfigPath()
	{
		return "config/";
	}

	public static String GetTempDir()
	{
		String user = System.getProperty("user.name", "user");
		return MakeDir(System.getProperty("java.io.tmpdir") + "/zenlatro-" + user + m_temp_sub_dir);
	}

	public static void SetProgramName(String name)
	{
		m_program_name = name;
	}

	public static void SetKanzleiTempDir(String client_sub_dir)
	{
		m_temp_sub_dir = client_sub_dir;
	}

	public static void SetMailviewerTempDir(String client_sub_dir)
	{
		m_temp_sub_dir = "/mailviewer" + client_sub_dir;
	}

	public static void SetPostPreviewDir(String client_sub_dir)
	{
		m_post_preview_dir = client_sub_dir;
	}

	public static void SetDocPreviewDir(String client_sub_dir)
	{
		m_doc_preview_dir = client_sub_dir;
	}

	public static void SetMailPreviewDir(String client_sub_dir)
	{
		m_mail_preview_dir = client_sub_dir;
	}

	public static File GetOfficeXmlFile()
	{
		return new File(GetConfigDir(), "office.xml");
	}

	/*******************************************************************************************/
	// System
	/*******************************************************************************************/

	public static boolean IsWindows()
	{
		return OS_NAME.startsWith("windows");
	}

	public static boolean IsLinux()
	{
		return OS_NAME.startsWith("linux");
	}

	public static boolean IsMac()
	{
		return OS_NAME.startsWith("mac");
	}

	/**
	 * Set by the container's start (-Dzenlatro.docker=true): a container is told, not guessed, as
	 * build and CI machines run in containers too.
	 */
	public static boolean IsDocker()
	{
		return Boolean.getBoolean("zenlatro.docker");
	}

	public static int GetVersion()
	{
		return VERSION;
	}

	public static int GetBuildNummer()
	{
		return BUILD_NUMMER;
	}

	public static String GetVersionDatum()
	{
		return VERSION_DATUM;
	}

	public static long GetMaxMemory()
	{
		return Runtime.getRuntime().maxMemory();
	}

	public static void Sleep(long millis)
	{
		if (millis <= 0) return;
		try
		{
			Thread.sleep(millis);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	public static String JA_NEIN(boolean ja)
	{
		return ja ? "JA" : "NEIN";
	}

	/*******************************************************************************************/
	// Property files
	/*******************************************************************************************/

	public static HashMap<String, String> GetConfigProp(String file)
	{
		HashMap<String, String> map = new HashMap<>();
		Properties properties = GetConfigProp(new File(file), 0, 1);
		for (String key : properties.stringPropertyNames())
			map.put(key, properties.getProperty(key));
		return map;
	}

	public static void SetConfigProp(String file, HashMap<String, String> map)
	{
		Properties properties = new Properties();
		properties.putAll(map);
		SaveConfigProp(properties, new File(file), 0, 1);
	}

	public static boolean SetConfigProp(String file, String key, String value)
	{
		File prop_file = new File(file);
		Properties properties = GetConfigProp(prop_file, 0, 1);
		// An existing file that read as empty may be locked or broken: it is read once more, and
		// left as it is where that fails, so that no other key is lost.
		if (properties.isEmpty() && prop_file.exists())
		{
			try
			{
				properties.loadFromXML(new ByteArrayInputStream(Files.readAllBytes(prop_file.toPath())));
			}
			catch (IOException e)
			{
				LogHelper.LogError("SetConfigProp " + file + ": " + e.getMessage());
				return false;
			}
		}
		properties.setProperty(key, value);
		return SaveConfigProp(properties, prop_file, 0, 1);
	}

	/**
	 * The value of the key in the property file, "" where the file or the key is missing.
	 */
	public static String GetKeyText(String file, String key)
	{
		return GetConfigProp(new File(file), 0, 1).getProperty(key, "");
	}

	/**
	 * Reads the property file under a shared lock; while another holds it, waits wait_ms and tries
	 * again, at most tries times. A missing or unreadable file gives empty Properties.
	 */
	public static Properties GetConfigProp(File file, int wait_ms, int tries)
	{
		for (int i = 0; i < tries && file.exists(); i++)
		{
			try (FileChannel channel = FileChannel.open(file.toPath(), StandardOpenOption.READ);
				 FileLock lock = TryLock(channel, true))
			{
				if (lock != null)
				{
					Properties properties = new Properties();
					properties.loadFromXML(new ByteArrayInputStream(Files.readAllBytes(file.toPath())));
					return properties;
				}
			}
			catch (IOException e)
			{
				LogHelper.LogError("GetConfigProp " + file + ": " + e.getMessage());
			}
			Sleep(wait_ms);
		}
		return new Properties();
	}

	/**
	 * Writes the property file under an exclusive lock, waiting and trying again like
	 * GetConfigProp. Returns whether it was written.
	 */
	public static boolean SaveConfigProp(Properties properties, File file, int wait_ms, int tries)
	{
		File dir = file.getAbsoluteFile().getParentFile();
		if (dir != null) dir.mkdirs();
		for (int i = 0; i < tries; i++)
		{
			try (RandomAccessFile raf = new RandomAccessFile(file, "rw");
				 FileLock lock = TryLock(raf.getChannel(), false))
			{
				if (lock != null)
				{
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					properties.storeToXML(out, m_program_name);
					raf.getChannel().truncate(0);
					raf.getChannel().write(ByteBuffer.wrap(out.toByteArray()), 0);
					return true;
				}
			}
			catch (IOException e)
			{
				LogHelper.LogError("SaveConfigProp " + file + ": " + e.getMessage());
			}
			Sleep(wait_ms);
		}
		return false;
	}

	private static FileLock TryLock(FileChannel channel, boolean shared) throws IOException
	{
		try
		{
			return channel.tryLock(0, Long.MAX_VALUE, shared);
		}
		catch (OverlappingFileLockException e)
		{
			// held by this process
			return null;
		}
	}
}
