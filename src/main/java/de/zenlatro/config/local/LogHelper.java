package de.zenlatro.config.local;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * Program-wide log: plain lines with a time stamp on standard out, errors on standard error.
 * The digit in a method's name is the least LOG_LEVEL at which it writes; LogDebug writes only
 * while LOG_DEBUG is set.
 */
public class LogHelper
{
	public static boolean LOG_DEBUG = false;

	public static int LOG_LEVEL = 1;

	public static boolean LOG_PERFORMANCE = false;

	private static long m_start_millis = System.currentTimeMillis();

	/**
	 * Takes the levels from -Dzenlatro.loglevel and -Dzenlatro.debug where they are given.
	 */
	public static void Init()
	{
		// A missing or non-numeric property keeps the current level.
		LOG_LEVEL = Integer.getInteger("zenlatro.loglevel", LOG_LEVEL);
		// Debug can only be switched on here, never off.
		LOG_DEBUG = LOG_DEBUG || Boolean.getBoolean("zenlatro.debug");
	}

	public static void Log(String text)
	{
		System.out.println(Stamp() + text);
	}

	public static void Log1(String text)
	{
		// With LOG_LEVEL 0, every numbered method is silent; Log and LogError always write.
		if (LOG_LEVEL >= 1) Log(text);
	}

	public static void Log2(String text)
	{
		if (LOG_LEVEL >= 2) Log(text);
	}

	public static void Log3(String text)
	{
		if (LOG_LEVEL >= 3) Log(text);
	}

	public static void LogDebug(String text)
	{
		if (LOG_DEBUG) Log("DEBUG " + text);
	}

	public static void LogError(String text)
	{
		System.err.println(Stamp() + "ERROR " + text);
	}

	public static void LogError1(String text)
	{
		if (LOG_LEVEL >= 1) LogError(text);
	}

	public static void Out(Object object)
	{
		System.out.println(object);
	}

	public static void Error(Throwable e)
	{
		Error(null, e);
	}

	public static void Error(String text, Throwable e)
	{
		// With both text and e null, this logs "ERROR null".
		LogError(text == null ? String.valueOf(e) : text + ": " + e);
		if (e != null) e.printStackTrace();
	}

	public static void Error1(Throwable e)
	{
		Error1(null, e);
	}

	public static void Error1(String text, Throwable e)
	{
		if (LOG_LEVEL >= 1) Error(text, e);
	}

	public static void Error2(Throwable e)
	{
		if (LOG_LEVEL >= 2) Error(null, e);
	}

	/**
	 * Restarts the performance clock; while LOG_PERFORMANCE is set the time since the last start
	 * is logged. Returns the new start.
	 */
	public static long StartMillis()
	{
		long now = System.currentTimeMillis();
		if (LOG_PERFORMANCE) Log("performance: " + (now - m_start_millis) + " ms");
		m_start_millis = now;
		return now;
	}

	/**
	 * A logger of its own for the category that appends to the given file.
	 */
	public static Logger GetLogger(String file, String kategorie)
	{
		Logger logger = Logger.getLogger(kategorie);
		File log_file = GetValidLogFileOrNull(new File(file));
		if (log_file == null) return logger;
		try
		{
			FileHandler handler = new FileHandler(log_file.getAbsolutePath(), true);
			handler.setFormatter(new SimpleFormatter());
			logger.addHandler(handler);
			// Loggers are shared by category name: each call adds one more FileHandler, and parent
			// handlers stay off so records skip the console.
			logger.setUseParentHandlers(false);
		}
		catch (IOException e)
		{
			Error(e);
		}
		return logger;
	}

	/**
	 * The file, with its folder created, where it can be written; otherwise null.
	 */
	public static File GetValidLogFileOrNull(File file)
	{
		if (file == null || file.isDirectory()) return null;
		File dir = file.getAbsoluteFile().getParentFile();
		if (dir == null || !(dir.isDirectory() || dir.mkdirs())) return null;
		// An existing file must be writable; a new one needs a writable folder.
		if (file.exists() ? !file.canWrite() : !dir.canWrite()) return null;
		return file;
	}

	private static String Stamp()
	{
		// A new formatter on each call, since SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ").format(new Date());
	}
}
