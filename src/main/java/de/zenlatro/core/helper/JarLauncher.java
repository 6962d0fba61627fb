package de.zenlatro.core.helper;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;

import java.io.File;
import java.util.List;

/**
 * Starts an executable jar file with the java binary of the running JRE
 */
public class JarLauncher extends Launcher
{
	private String m_executable_jar = "";
	private String m_executable_jar_dir = Config.GetInstallDir();

	public JarLauncher(final File executable_jar, final int xmx_size, Integer xms_size)
	{
		this(executable_jar.getAbsolutePath(), xmx_size, xms_size);
	}

	public JarLauncher(final String executable_jar, final int xmx_megabit, Integer xms_megabit)
	{
		super("java");
		AddParam("-XX:-UseBASE64Intrinsics");
		// The requested heap is rounded down to a fixed step by GetMegaBit before it becomes -Xmx.
		AddParam(StringHelper.Format("-Xmx%sm", GetMegaBit(xmx_megabit)));
		if(xms_megabit != null && xms_megabit > 0) {
			AddParam(StringHelper.Format("-Xms%sm", GetMegaBit(xms_megabit)));
		}
		// -jar must come last among the JVM options; the jar path follows it, made full by Start.
		AddParam("-jar");
		AddParam(executable_jar);

		m_executable_jar = executable_jar;
	}

	/**
	 * Values below 2048 snap down to 128, 256, 512 or 1024, e.g. 700 gives 512 and 200 gives 128;
	 * 2048 and above pass through unchanged.
	 */
	private int GetMegaBit(int xmx_megabit)
	{
		if (xmx_megabit < 128)
		{
			return 128;
		}
		else if (xmx_megabit < 256)
		{
			return 128;
		}
		else if (xmx_megabit < 512)
		{
			return 256;
		}
		else if (xmx_megabit < 1024)
		{
			return 512;
		}
		else if (xmx_megabit < 2048)
		{
			return 1024;
		}
		return xmx_megabit;
	}

	public JarLauncher(final String executable_jar, final int mb_size, final List<String> param_list)
	{
		this(executable_jar, mb_size, (Integer) null);
		AddParams(param_list);
	}

	public JarLauncher(final String executable_jar, final int mb_size, final String... params)
	{
		this(executable_jar, mb_size, ListHelper.GetList(params));
	}

	public void SetExecutableJarDir(final String jar_dir)
	{
		m_executable_jar_dir = jar_dir;
	}

	public void SetRelExecutableJarDir(final String rel_jar_dir)
	{
		m_executable_jar_dir = Config.GetInstallDir() + "/" + rel_jar_dir;
	}

	private String GetExecutableJarFullPath()
	{
		// An empty directory or an absolute jar path means the jar name is used as given.
		if (!m_executable_jar_dir.isEmpty() && !new File(m_executable_jar).isAbsolute())
		{
			return m_executable_jar_dir + "/" + m_executable_jar;
		}
		return m_executable_jar;
	}

	@Override
	public boolean Start()
	{
		// The java binary is taken from the running JRE's java.home, not from PATH.
		SetExecDir(GetJavaBin());
		if (IsExecutableJarFile())
		{
			// The full path takes the place right after -jar, so calling Start twice adds it once.
			List<String> params = m_launch_param.m_param_list;
			params.set(params.indexOf("-jar") + 1, GetExecutableJarFullPath());
			return super.Start();
		}
		else
		{
			final String fehlermeldung = StringHelper.Format("Das ausführbare jar file '%s' kann nicht gefunden werden",
					GetExecutableJarFullPath());
			SetError(fehlermeldung);
			LogHelper.LogError1(fehlermeldung);
			LogHelper.LogError1("executable_jar: " + m_executable_jar);
			LogHelper.LogError1("executable_jar_dir: " + m_executable_jar_dir);
			return false;
		}
	}

	private boolean IsExecutableJarFile()
	{
		return new File(GetExecutableJarFullPath()).exists();
	}

	private String GetJavaBin()
	{
		return System.getProperty("java.home") + "/bin/";
	}
}
