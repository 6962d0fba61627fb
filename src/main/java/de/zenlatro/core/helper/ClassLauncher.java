/*
 * Builds and starts a separate JVM for one main class, configured either from a ClassLaunchParam
 * or through chained setter calls. The setters gather JVM options, program arguments, classpath
 * entries and output redirection into fields. Start runs an optional init script and then picks
 * one launch route: a macOS app bundle, a macOS bash command, an elevated PowerShell start on
 * Windows, or a direct java command. Every route builds its command from the same fields and the
 * running JVM's java.home, and stores the child in process. Waiting, futures, exit callbacks, stop
 * and PID all act on that stored process, so they belong after a Start call.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public class ClassLauncher {
	public static final int TIMED_OUT = -121314;
	/**
	 * The constructor puts this first in javaParams; later options are appended after it, so it
	 * leads the JVM options on every route.
	 */
	public static final String JVM_SECURITY_PARAM = "-XX:-UseBASE64Intrinsics";

	/**
	 * Holds entries from AddCPJars and AddCPJarPaths, joined by File.pathSeparator; when
	 * non-empty, CreateClasspath uses it instead of classpath.
	 */
	StringBuilder classpathBuilder = new StringBuilder();

	private final String mainClassName;
	private final List<String> params;
	private final List<String> javaParams;
	private File redirectOutFile = null;
	private File redirectErrFile = null;
	private Process process = null;
	private String classpath = "";
	/**
	 * Holds a callback registered before a process exists; the start routes apply it right after
	 * pb.start().
	 */
	private Consumer<Process> exit_function;

	private boolean skip = false;
	private String macos_bash = "";
	private boolean macos_appbundle = false;
	private String app_name = "";
	private String macos_icon = "";
	/**
	 * Milliseconds that StartAndCheck sleeps before testing whether the child is still alive.
	 */
	private int app_wait_timeout = 1000;
	/**
	 * Read only by IsAutoRestartNo.
	 */
	private String auto_restart = "";
	private boolean win_admin = false;

	private String init_script = "";

	/**
	 * Placeholder in classpath entries that GetExternalClasspath replaces with the current version
	 * text.
	 */
	private static final String VERSION_NR = "{VERSION}";

	/**
	 * Takes the main class from the param first, because the delegated constructor sets up the
	 * lists and the leading JVM option that SetLaunchParam then extends.
	 */
	public ClassLauncher(ClassLaunchParam param) {
		this(param.mainclass);
		SetLaunchParam(param);
	}

	private void SetLaunchParam(ClassLaunchParam launchParam) {
		macos_bash = launchParam.macos_bash;
		skip = launchParam.skip;
		auto_restart = launchParam.autorestart;

		// The default of 1000 ms is kept unless check_time is non-blank; GetWaitTime gives seconds.
		if (!StringHelper.IsBlank(launchParam.check_time))
			app_wait_timeout = launchParam.GetWaitTime() * 1000;

		setParams(launchParam.args);

		// A copy, so the options added here stay with this launcher and do not pile up in the
		// param that other instances share.
		List<String> java_params = new ArrayList<>(launchParam.java_params);

		// Both go in at index 0, so -Xms ends up before -Xmx: memory 512 and minmem 256 give
		// ["-Xms256m", "-Xmx512m", ...user options].
		if (launchParam.memory > 0) {
			java_params.add(0, StringHelper.Format("-Xmx%sm", launchParam.memory));
		}

		if (launchParam.minmem > 0) {
			java_params.add(0, StringHelper.Format("-Xms%sm", launchParam.minmem));
		}

		// macos_icon keeps the raw value, which StartWithAppBundle later tests with Files.exists,
		// while the dock option joins it to the install directory.
		if (Config.IsMac()) {
			if (!launchParam.macos_icns.isBlank()) {
				macos_icon = launchParam.macos_icns;
				java_params.add(StringHelper.Format("-Xdock:icon=%s", Config.GetInstallDir() + File.separator + launchParam.macos_icns));
			}
			if (!launchParam.appname.isBlank())
				java_params.add(StringHelper.Format("-Xdock:name=%s", launchParam.appname));
			if (launchParam.macos_appbundle)
				macos_appbundle = true;
		}

		if (Config.IsWindows()) {
			win_admin = launchParam.win_admin;
		}

		if (!launchParam.appname.isBlank()) {
			app_name = launchParam.appname;
		}

		setJavaParams(java_params);

		// With no jars or jar folders, the launcher reuses this JVM's own classpath; otherwise
		// single jars are added before the jars found in folders.
		if (launchParam.jar_path_list.isEmpty() && launchParam.jar_name_list.isEmpty()) {
			SetCurrentClassPath();
		} else {
			AddCPJars(launchParam.jar_name_list.toArray(new String[0]));
			AddCPJarPaths(launchParam.jar_path_list.toArray(new String[0]));
		}

		this.init_script = launchParam.init_script;

		// A blank path gives null, and redirectOutput then lets stderr fall back to the stdout
		// file; with both null the child inherits this process's streams.
		var redirect_out = !launchParam.log_rel_path.isBlank() ? new File(launchParam.log_rel_path) : null;
		var redirect_err = !launchParam.errorlog_rel_path.isBlank() ? new File(launchParam.errorlog_rel_path) : null;

		redirectOutput(redirect_out, redirect_err);
	}

	public ClassLauncher(String mainClassName) {
		this.mainClassName = mainClassName;
		params = new ArrayList<>();
		javaParams = new ArrayList<>();
		javaParams.add(JVM_SECURITY_PARAM);

		// Default process and bundle name, which an appname in the launch param replaces.
		app_name = mainClassName;
	}

	public ClassLauncher setParams(String... params) {
		setParams(ListHelper.GetList(params));
		return this;
	}

	public ClassLauncher addParams(String... params) {
		this.params.addAll(ListHelper.GetList(params));
		return this;
	}

	/**
	 * Appends to the arguments already held rather than replacing them, so repeated calls
	 * accumulate.
	 */
	public ClassLauncher setParams(List<String> params) {
		for (String param : params)
			this.params.add(param);
		return this;
	}

	/**
	 * Filters the given list in place, so it must be modifiable: "-Xmx1g" and "\"-Dx=a b\"" are
	 * kept, "foo" is dropped.
	 */
	public ClassLauncher setJavaParams(List<String> params) {
		params.removeIf(param -> !param.startsWith("-") && !(param.startsWith("\"-") && param.endsWith("\"")));
		javaParams.addAll(params);
		return this;
	}

	public ClassLauncher setJavaParam(String javaParams) {
		this.javaParams.add(javaParams);
		return this;
	}

	public ClassLauncher setSkip(boolean _skip) {
		skip = _skip;
		return this;
	}

	/**
	 * Clearing both files makes every start route inherit the parent's stdout and stderr.
	 */
	public ClassLauncher rederectOutput() {
		redirectOutFile = null;
		redirectErrFile = null;
		return this;
	}

	/**
	 * A null errfile sends stderr to the same file as stdout.
	 */
	public ClassLauncher redirectOutput(File outfile, File errfile) {
		redirectOutFile = outfile;
		redirectErrFile = (errfile != null ? errfile : outfile);
		return this;
	}

	/**
	 * Returns "intern" when output is not redirected to a file.
	 */
	public String GetOutputLog() {
		return (redirectOutFile != null ? redirectOutFile.getAbsolutePath() : "intern");
	}

	public String GetErrLog() {
		return (redirectErrFile != null ? redirectErrFile.getAbsolutePath() : "intern");
	}

	public ClassLauncher SetCurrentClassPath() {
		classpath = System.getProperty("java.class.path");
		return this;
	}

	public ClassLauncher AddCPJarPaths(String... paths) {
		AddCPJarPaths(ListHelper.GetList(paths));
		return this;
	}

	/**
	 * Only directories are searched, one level deep, for names ending in .jar in any letter case;
	 * other paths, and folders that listFiles cannot read (null), add nothing.
	 */
	public ClassLauncher AddCPJarPaths(List<String> paths) {
		for (String path : paths) {
			File folder = new File(path);
			if (folder.isDirectory()) {
				File[] files = folder.listFiles((dir, name) -> {
					if (name.toLowerCase().endsWith(".jar")) {
						return true;
					}
					return false;
				});

				if (files != null) {
					for (File jarFile : files) {
						if (classpathBuilder.length() > 0) {
							classpathBuilder.append(File.pathSeparator);
						}
						classpathBuilder.append(jarFile.getAbsolutePath());
					}
				}
			}
		}
		return this;
	}

	public ClassLauncher AddCPJars(String... jars) {
		AddCPJars(ListHelper.GetList(jars));
		return this;
	}

	/**
	 * Entries are appended as given, without checking that the file exists.
	 */
	public ClassLauncher AddCPJars(List<String> jars) {
		for (String jar : jars) {
			if (classpathBuilder.length() > 0) {
				classpathBuilder.append(File.pathSeparator);
			}
			classpathBuilder.append(jar);
		}
		return this;
	}

	/**
	 * For example "lib/app-{VERSION}.jar" becomes the jar name with the current version text in
	 * place of the placeholder.
	 */
	private String GetExternalClasspath() {
		var version = Global.GetVersionText();
		return classpathBuilder.toString().replace(VERSION_NR, version);
	}

	/**
	 * Waits app_wait_timeout ms after starting; a child that has already exited, or was never
	 * started because skip is set, raises IOException.
	 */
	public ClassLauncher StartAndCheck() throws IOException {
		Start();
		Config.Sleep(app_wait_timeout);
		if (!IsAlive())
			throw new IOException("Process failed to start");
		return this;
	}

	public ClassLauncher Start() throws IOException {

		// Returns with process still null, so IsAlive reports false and PID reads 0.
		if (skip) {
			LogHelper.Log("skip: " + mainClassName);
			return this;
		}

		// The script inherits this process's streams and gets up to 10 seconds; a timeout or
		// exception is only logged and the launch continues.
		if (!StringHelper.IsBlank(init_script)) {
			try {
				ProcessBuilder pb = new ProcessBuilder(init_script);
				pb.inheritIO();
				var init_script_process = pb.start();
				if (!init_script_process.waitFor(10, TimeUnit.SECONDS))
					LogHelper.Log("init_script failed: waitFor = false");
			} catch (Exception e) {
				LogHelper.Log("init_script failed: " + e.getMessage());
			}
		}

		// Order of precedence: app bundle, then bash on macOS, then elevated PowerShell on
		// Windows, then a plain java command.
		if (IsMacAppBundle()) {
			return StartWithAppBundle();
		}
		if (IsMacBash()) {
			return StartWithBash();
		}

		if (Config.IsWindows() && win_admin && !isWindowsAdmin())
			return StartWithPowershell();

		return StartWithJava();
	}

	/**
	 * The first check looks for "admin" in that environment variable; otherwise "net session" is
	 * run and an exit code of 0 counts as admin, while any exception counts as not admin.
	 */
	public static boolean isWindowsAdmin() {
		String groups = System.getenv("USERDOMAIN_ROAMINGPROFILE");
		if (groups != null && groups.toLowerCase().contains("admin")) {
			return true;
		}

		try {
			Process process = new ProcessBuilder("net", "session").redirectErrorStream(true).start();
			int exitCode = process.waitFor();
			return exitCode == 0;
		} catch (Exception e) {
			return false;
		}
	}

	private ClassLauncher StartWithPowershell() throws IOException {
		CreateClasspath();

		// Writes a temporary .ps1 whose Start-Process call with -Verb RunAs asks Windows to start
		// javaw.exe elevated.
		Path scriptPath = Files.createTempFile("launch_admin_", ".ps1");
		String javaExe = System.getProperty("java.home") + "\\bin\\javaw.exe";

		StringBuilder script = new StringBuilder();
		script.append("Start-Process -FilePath \"").append(javaExe).append("\" -Verb RunAs -ArgumentList ");

		List<String> allArgs = new ArrayList<>();
		allArgs.addAll(javaParams);
		allArgs.add("-cp");
		// The classpath gets its own quotes here and is quoted again by the mapping below, so it
		// stays one argument even with spaces.
		allArgs.add("\"" + classpath + "\"");
		allArgs.add(mainClassName);
		allArgs.addAll(params);

		// Backtick is PowerShell's escape character, so an argument a"b becomes "a`"b".
		List<String> quotedArgs = allArgs.stream().map(arg -> "\"" + arg.replace("\"", "`\"") + "\"").toList();

		script.append(String.join(", ", quotedArgs));

		Files.writeString(scriptPath, script.toString());

		ProcessBuilder pb = new ProcessBuilder("powershell.exe", "-ExecutionPolicy", "Bypass", "-File", scriptPath.toString());
		pb.inheritIO();

		// process is the PowerShell host, not the elevated Java program that it starts.
		process = pb.start();

		if (exit_function != null)
			OnExit(exit_function);

		return this;
	}

	private ClassLauncher StartWithJava() throws IOException {
		CreateClasspath();

		List<String> commandParams = new ArrayList<>();

		var jrePath = System.getProperty("java.home");
		// Uses the java binary of the JVM that runs this launcher, so the child gets the same
		// runtime.
		commandParams.add(jrePath + File.separator + "bin" + File.separator + "java");

		if (javaParams != null && !javaParams.isEmpty()) {
			commandParams.addAll(javaParams);
		}

		commandParams.add("-cp");
		commandParams.add(classpath);

		commandParams.add(mainClassName);
		commandParams.addAll(params);

		ProcessBuilder pb = new ProcessBuilder(commandParams);

		// Output is appended to the log file when GetValidLogFileOrNull returns one; otherwise it
		// goes to this process's own stdout.
		var outfile = LogHelper.GetValidLogFileOrNull(redirectOutFile);
		if (outfile != null) {
			pb.redirectOutput(ProcessBuilder.Redirect.appendTo(outfile));
		} else {
			pb.redirectOutput(ProcessBuilder.Redirect.INHERIT);
		}

		var errfile = LogHelper.GetValidLogFileOrNull(redirectErrFile);
		if (errfile != null) {
			pb.redirectError(ProcessBuilder.Redirect.appendTo(errfile));
		} else {
			pb.redirectError(ProcessBuilder.Redirect.INHERIT);
		}

		LogHelper.Log("launch: " + mainClassName);
		LogHelper.LogDebug("full command: " + commandParams);

		process = pb.start();

		// Applies a callback given to OnExit before the process existed.
		if (exit_function != null)
			OnExit(exit_function);

		return this;
	}

	private boolean IsMacBash() {
		return (Config.IsMac() && !macos_bash.isBlank());
	}

	private boolean IsMacAppBundle() {
		return (Config.IsMac() && macos_appbundle);
	}

	private ClassLauncher StartWithAppBundle() throws IOException {
		CreateClasspath();

		// The bundle is named after app_name and falls back to the main class when that is blank.
		String appName = app_name.isBlank() ? mainClassName : app_name;
		Path meinTempPath = Paths.get(Config.GetTempDir());

		// Each start gets a fresh tempApp_ folder under the configured temp directory, holding
		// Name.app/Contents with MacOS and Resources subfolders.
		Path bundlePath = Files.createTempDirectory(meinTempPath, "tempApp_").resolve(appName + ".app");
		Path contentsPath = bundlePath.resolve("Contents");
		Files.createDirectories(contentsPath.resolve("MacOS"));
		Files.createDirectories(contentsPath.resolve("Resources"));

		FileHelper.SetAllPermissions(contentsPath.toFile());

		Path plistPath = contentsPath.resolve("Info.plist");
		generateInfoPlist(plistPath, appName);

		Path startScriptPath = contentsPath.resolve("MacOS/start");
		generateStartScript(startScriptPath);

		// The icon is copied only when macos_icon names an existing path; an empty value resolves
		// to the working directory, which is not a file to copy.
		if (Files.exists(Paths.get(macos_icon))) {
			Files.copy(Paths.get(macos_icon), contentsPath.resolve("Resources/" + appName + ".icns"));
		}

		startScriptPath.toFile().setExecutable(true);

		// process is the "open" command, not the Java program that the bundle's start script runs.
		ProcessBuilder pb = new ProcessBuilder("open", bundlePath.toAbsolutePath().toString());
		pb.inheritIO();

		process = pb.start();

		return this;
	}

	/**
	 * Jars added through the builder win; otherwise a classpath already set is kept, and an empty
	 * one takes this JVM's classpath.
	 */
	private void CreateClasspath() {
		if (!classpathBuilder.isEmpty())
			classpath = GetExternalClasspath();
		else if (classpath.isBlank())
			SetCurrentClassPath();
	}

	private void generateInfoPlist(Path plistPath, String appName) throws IOException {
		List<String> plistLines = new ArrayList<>(List.of(//
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>", //
				"<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">", //
				"<plist version=\"1.0\">", //
				"<dict>", //
				"    <key>CFBundleName</key>", //
				"    <string>" + appName + "</string>", //
				"    <key>CFBundleExecutable</key>", //
				"    <string>start</string>", //
				"    <key>CFBundleIconFile</key>", //
				"    <string>" + appName + ".icns</string>", //
				"    <key>CFBundleIdentifier</key>", //
				"    <string>example.launcher." + appName.toLowerCase() + "</string>", //
				"    <key>CFBundleVersion</key>", //
				"    <string>1.0</string>", //
				"    <key>CFBundlePackageType</key>", //
				"    <string>APPL</string>" //
		));

		// On aarch64 hosts the bundle declares arm64 as its preferred architecture.
		if (System.getProperty("os.arch").equals("aarch64")) {
			plistLines.addAll(List.of(//
					"    <key>LSArchitecturePriority</key>", //
					"    <array>", //
					"        <string>arm64</string>", //
					"    </array>" //
			));
		}

		plistLines.addAll(List.of(//
				"</dict>", //
				"</plist>"//
		));

		Files.write(plistPath, plistLines);
	}

	private void generateStartScript(Path scriptPath) throws IOException {
		StringBuilder scriptContent = new StringBuilder("#!/bin/bash\n");
		scriptContent.append("LOG_DIR=\"$(dirname \"$0\")/../logs\"\n");
		// exec -a replaces the shell with java and gives the process app_name as its visible name.
		scriptContent.append("exec -a ").append(escapeForShell(app_name)).append(" ");
		scriptContent.append(System.getProperty("java.home")).append("/bin/java ");
		if (javaParams != null) {
			for (String param : javaParams) {
				scriptContent.append(escapeForShell(param)).append(" ");
			}
		}
		// Sets the child's working directory property to the install directory, since a bundle
		// started by open does not keep this launcher's directory.
		scriptContent.append("-Duser.dir=\"" + Config.GetInstallDir() + "\" ");
		scriptContent.append("-cp ").append(escapeForShell(classpath)).append(" ");
		scriptContent.append(escapeForShell(mainClassName)).append(" ");
		if (params != null) {
			for (String param : params) {
				scriptContent.append(escapeForShell(param)).append(" ");
			}
		}
		// escapeForShell already adds the quotes where needed
		if (redirectOutFile != null) {
			scriptContent.append(StringHelper.Format(" >> %s ", escapeForShell(redirectOutFile.getAbsolutePath())));
		}
		if (redirectErrFile != null) {
			scriptContent.append(StringHelper.Format(" 2>> %s", escapeForShell(redirectErrFile.getAbsolutePath())));
		}
		Files.writeString(scriptPath, scriptContent.toString());
		scriptPath.toFile().setExecutable(true);
	}

	private ClassLauncher StartWithScriptBash() throws IOException {
		CreateClasspath();

		Path meinTempPath = Paths.get(Config.GetTempDir());
		Path tempScript = Files.createTempFile(meinTempPath, "launch_", ".sh");

		StringBuilder scriptContent = new StringBuilder();
		scriptContent.append("#!/bin/bash\n");
		scriptContent.append("exec -a ").append(escapeForShell(app_name)).append(" ");
		scriptContent.append(System.getProperty("java.home")).append("/bin/java ");
		if (javaParams != null) {
			for (String param : javaParams) {
				scriptContent.append(escapeForShell(param)).append(" ");
			}
		}
		scriptContent.append("-cp ").append(escapeForShell(classpath)).append(" ");
		scriptContent.append(escapeForShell(mainClassName)).append(" ");
		if (params != null) {
			for (String param : params) {
				scriptContent.append(escapeForShell(param)).append(" ");
			}
		}

		Files.writeString(tempScript, scriptContent.toString(), StandardOpenOption.TRUNCATE_EXISTING);

		tempScript.toFile().setExecutable(true);

		List<String> commandParams = new ArrayList<>();
		commandParams.add(tempScript.toAbsolutePath().toString());

		ProcessBuilder pb = new ProcessBuilder(commandParams);

		if (redirectOutFile != null) {
			pb.redirectOutput(ProcessBuilder.Redirect.appendTo(redirectOutFile));
		} else {
			pb.redirectOutput(ProcessBuilder.Redirect.INHERIT);
		}

		if (redirectErrFile != null) {
			pb.redirectError(ProcessBuilder.Redirect.appendTo(redirectErrFile));
		} else {
			pb.redirectError(ProcessBuilder.Redirect.INHERIT);
		}

		LogHelper.Log("exec: " + mainClassName);
		LogHelper.LogDebug("Script path: " + tempScript.toAbsolutePath());
		LogHelper.LogDebug("Script content: " + scriptContent);

		process = pb.start();

		if (exit_function != null)
			OnExit(exit_function);

		return this;
	}

	private ClassLauncher StartWithBash() throws IOException {
		CreateClasspath();

		List<String> commandParams = new ArrayList<>();
		StringBuilder shellCommand = new StringBuilder();

		// Runs as one bash -c string; exec replaces bash with java, so process ends up being the
		// Java program itself under the name app_name.
		shellCommand.append("exec -a").append(" ");
		shellCommand.append(escapeForShell(app_name)).append(" ");

		shellCommand.append(System.getProperty("java.home") + "/bin/java").append(" ");

		if (javaParams != null) {
			for (String param : javaParams) {
				shellCommand.append(escapeForShell(param)).append(" ");
			}
		}
		shellCommand.append("-cp").append(" ");
		shellCommand.append(escapeForShell(classpath)).append(" ");
		shellCommand.append(escapeForShell(mainClassName)).append(" ");
		if (params != null) {
			for (String param : params) {
				shellCommand.append(escapeForShell(param)).append(" ");
			}
		}

		commandParams.add("/bin/bash");
		commandParams.add("-c");
		commandParams.add(shellCommand.toString());

		ProcessBuilder pb = new ProcessBuilder(commandParams);

		if (redirectOutFile != null) {
			pb.redirectOutput(ProcessBuilder.Redirect.appendTo(redirectOutFile));
		} else {
			pb.redirectOutput(ProcessBuilder.Redirect.INHERIT);
		}

		if (redirectErrFile != null) {
			pb.redirectError(ProcessBuilder.Redirect.appendTo(redirectErrFile));
		} else {
			pb.redirectError(ProcessBuilder.Redirect.INHERIT);
		}

		LogHelper.Log("exec: " + mainClassName);
		LogHelper.LogDebug("builder command: " + commandParams);
		LogHelper.LogDebug("shell command: " + shellCommand);

		process = pb.start();

		if (exit_function != null)
			OnExit(exit_function);

		return this;
	}

	private String escapeForShell(String arg) {
		// Only spaces and quote characters trigger quoting: my app becomes "my app", and a"b
		// becomes "a\"b"; other text is returned unchanged.
		if (arg.contains(" ") || arg.contains("\"") || arg.contains("'")) {
			arg = arg.replace("\"", "\\\"");
			return "\"" + arg + "\"";
		}
		return arg;
	}

	public void Stop() {
		if (process != null) {
			process.destroy();
		}
	}

	public boolean IsAlive() {
		if (process != null) {
			return process.isAlive();
		}
		return false;
	}

	public long GetPID() {
		if (process != null) {
			return process.pid();
		}
		return 0;
	}

	/**
	 * Forgets the process without stopping it, after which IsAlive is false and GetPID returns 0.
	 */
	public void Clear() {
		process = null;
	}

	/**
	 * A new thread waits for the child, and the returned future yields its exit code.
	 */
	public FutureTask<Integer> StartFuture() throws Exception {
		Start();

		FutureTask<Integer> futureTask = new FutureTask<>(() -> {
			return process.waitFor();
		});

		new Thread(futureTask).start();
		return futureTask;
	}

	public int StartWait() throws Exception {
		Start();
		return process.waitFor();
	}

	public int StartWait(int wait_time) throws Exception {
		// Zero or less becomes Integer.MAX_VALUE seconds; otherwise get throws TimeoutException
		// once wait_time seconds pass without an exit.
		if (wait_time <= 0) { // unlimited wait
			wait_time = Integer.MAX_VALUE;
		}
		FutureTask<Integer> start_task = StartFuture();
		return start_task.get(wait_time, TimeUnit.SECONDS);
	}

	public FutureTask<Integer> GetFuture() {
		// Needs a started process, because the method reference is bound to process when this line
		// runs.
		FutureTask<Integer> futureTask = new FutureTask<>(process::waitFor);
		new Thread(futureTask).start();
		return futureTask;
	}

	/**
	 * With a running process the callback is attached at once; otherwise it is stored, and a
	 * second call before Start replaces the first.
	 */
	public ClassLauncher OnExit(Consumer<Process> function) {
		if (process != null) {
			process.onExit().thenAccept(p -> function.accept(p));
		} else {
			exit_function = function;
		}
		return this;
	}

	public void WaitFor() {
		if (process == null)
			return;
		try {
			int exit = process.waitFor();
			LogHelper.Log("finished: " + mainClassName + " exit code: " + exit + " " + GetExitCode(exit));
		} catch (InterruptedException e) {
			LogHelper.Error("exception stop " + mainClassName + ": ", e);
		}
	}

	private String GetExitCode(int exit) {
		switch (exit) {
		case 0:
			return "OK";
		// 143 is 128 + 15, the shell convention for a process ended by SIGTERM, which is what
		// Stop's destroy usually sends on Unix.
		case 143:
			return "SIGTERM";
		default:
			return "ERROR";
		}
	}

	public boolean IsAutoRestartNo() {
		// Compares ignoring case and reads null as not "no".
		return "no".equalsIgnoreCase(auto_restart);
	}

}
