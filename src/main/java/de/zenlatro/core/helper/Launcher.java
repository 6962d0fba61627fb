/*
 * Starts external programs through zt-exec's ProcessExecutor, with per-platform executable names,
 * directories and arguments collected in a LaunchParam by chained setters before Start. Start
 * builds the command line and hands it to StartCommandList. The command line wraps macOS .app
 * bundles in "open ... --args", and on Windows with admin rights it is rerouted through a
 * generated batch file. StartCommandList either blocks until the process exits or starts it in the
 * background with an optional destroy timer. The launcher registers itself as the process
 * listener, so afterStart and afterStop record times and the exit value and emit the started and
 * finished signals that IsRunning, GetExitValue and GetRuningMsek rely on.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.signal.Signal1Core;
import de.zenlatro.office.OfficeInfo;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.io.FilenameUtils;
import org.zeroturnaround.exec.InvalidExitValueException;
import org.zeroturnaround.exec.ProcessExecutor;
import org.zeroturnaround.exec.StartedProcess;
import org.zeroturnaround.exec.listener.ProcessListener;

public class Launcher extends ProcessListener {
  private static final int ERROR_CODE = -1;
  private static final int ERROR_NO_EXIT_VALUE = -1;

  /**
   * Starts Word in batch mode via OfficeInfo and sleeps 3000 ms before main returns.
   */
  public static void main(String[] args)  {
    OfficeInfo.StartMacWordInBatch();
    Config.Sleep(3_000);
  }

  /**
   * Inner class holding one launch's settings. Both directories default to the install directory,
   * so a bare executable name is looked up there unless SetExecDir or SetWorkDir change it.
   */
  public class LaunchParam {
    String m_error_text = StringHelper.EMPTY;
    String m_work_dir = Config.GetInstallDir();
    String m_exec_dir = Config.GetInstallDir();
    boolean m_wait_for = false;
    boolean m_admin_rechte = false;
    int  m_wait_max = 0; // 0 <= wait unlimided
    String m_win_executable = StringHelper.EMPTY;
    String m_mac_executable = StringHelper.EMPTY;
    String m_lin_executable = StringHelper.EMPTY;

    LinkedList<String> m_param_list = new LinkedList<>();

    /**
     * Chooses the name by Config's platform check; any platform that is neither Windows nor Mac
     * gets the Linux name.
     */
    public String GetExecutable() {
      if (Config.IsWindows()) {
        return m_win_executable;
      } else if (Config.IsMac()) {
        return m_mac_executable;
      } else {
        return m_lin_executable;
      }
    }

    /**
     * An empty exec dir yields an empty string, which makes GetExecutableNamePath return just the
     * executable name. Otherwise the directory is converted to system separators and made
     * absolute.
     */
    public String GetExecutableDir() throws IOException {
      if (!m_exec_dir.isEmpty()) {
        return GetSystemPath(m_exec_dir);
      } else {
        return StringHelper.EMPTY;
      }
    }

    // aka current dir
    public String GetWorkDir() throws IOException {
      if (!m_work_dir.isEmpty()) {
        return GetSystemPath(m_work_dir);
      } else {
        return StringHelper.EMPTY;
      }
    }
    
    /**
     * Joins directory and name with the platform separator, e.g. exec dir "C:/tools" and
     * "Replicate.exe" on Windows give "C:\tools\Replicate.exe".
     */
    public String GetExecutableNamePath() throws IOException {
      String executable_dir = GetExecutableDir();
      if (!executable_dir.isEmpty()) {
        executable_dir += File.separator;
      }
      
      return executable_dir + GetExecutable();
    }
  }

  final LaunchParam m_launch_param = new LaunchParam();
  private final Signal1Core<Launcher> m_finish_signal = new Signal1Core<>(Launcher.class);
  private final Signal1Core<Launcher> m_started_signal = new Signal1Core<>(Launcher.class);

  /**
   * Null while no exit value is known, which is what IsRunning checks. It is set by afterStop, by
   * Destroy and by the timeout and generic failure paths of StartCommandList.
   */
  private Integer m_exit_value = null;
  private String m_name = StringHelper.EMPTY;
  private OutputStream m_out_stream = null;
  private OutputStream m_err_stream = null;
  private long m_start_time = 0;
  private long m_end_time = 0;
  private StartedProcess m_process = null;
  /**
   * Set by the timeout path, by the generic failure path and by Destroy when a process was
   * attached.
   */
  private boolean m_is_timed_out = false;
  /**
   * Executor of the last start; replaced on each StartCommandList and dropped by ResetLauncher and
   * Destroy.
   */
  private ProcessExecutor m_executer = null;
  
  /**
   * Splits the file into its name and parent; both exec and work dir become the parent, which for
   * a bare file name is the current directory.
   */
  public Launcher(File executable) {
    this(executable.getName());
    m_launch_param.m_exec_dir = executable.getAbsoluteFile().getParent();
    m_launch_param.m_work_dir = executable.getAbsoluteFile().getParent();
  }

  /**
   * One command for all three platforms, so GetExecutable returns it whatever Config reports.
   */
  public Launcher(String command) {
    m_launch_param.m_win_executable = command;
    m_launch_param.m_lin_executable = command;
    m_launch_param.m_mac_executable = command;
  }

  public Launcher(String command, List<String> param_list) {
    this(command);
    m_launch_param.m_param_list.addAll(param_list);
  }

  public Launcher(String win_command, String lin_command, String mac_command) {
    m_launch_param.m_win_executable = win_command;
    m_launch_param.m_lin_executable = lin_command;
    m_launch_param.m_mac_executable = mac_command;
  }

  public Launcher ClearParam() {
    m_launch_param.m_param_list.clear();
    return this;
  }

  public Launcher AddParam(String param) {
    m_launch_param.m_param_list.add(param);
    return this;
  }

  public Launcher AddParams(String[] param_array) {
    for (int i = 0; i < param_array.length; i++) {
      m_launch_param.m_param_list.add(param_array[i]);
    }
    return this;
  }

  public Launcher AddParams(List<String> param_list) {
    m_launch_param.m_param_list.addAll(param_list);
    return this;
  }

  // Ausführungsverzeichnis, da wo das Programm liegt
  public Launcher SetExecDir(String dir) {
    m_launch_param.m_exec_dir = dir;
    return this;
  }

  // Arbeitsverzeichnis,
  public Launcher SetWorkDir(String dir) {
    m_launch_param.m_work_dir = dir;
    return this;
  }

  /**
   * Makes StartCommandList use the blocking execute() instead of start(), with no time limit.
   */
  public Launcher SetWaitForProcess() {
    m_launch_param.m_wait_for = true;
    m_launch_param.m_wait_max = 0;  // no timelimited
    return this;
  }

  /**
   * A positive msek bounds the blocking wait with the executor's timeout, which ends in the
   * TimeoutException path of StartCommandList.
   */
  public Launcher SetWaitForProcess(int msek) {
    m_launch_param.m_wait_for = true;
    m_launch_param.m_wait_max = msek;
    return this;
  }

  // nicht fuer Linux und MAC verwenden
  public Launcher SetAdminRechte(boolean rechte) {
    m_launch_param.m_admin_rechte = rechte;
    return this;
  }

  /**
   * Sets only the limit: in background mode a positive value arms StartDestroyTimer, in waiting
   * mode it becomes the executor timeout; 0 or less means no limit.
   */
  public Launcher SetMaxTime(int msek) {
    m_launch_param.m_wait_max = msek;
    return this;
  }

  public Launcher SetName(String name) {
    m_name = name;
    return this;
  }

  /**
   * With both streams left null the executor's own output handling stays; this sends the child's
   * output and errors to the JVM's console.
   */
  public Launcher SetStandardOutputStream() {
    m_err_stream = System.err;
    m_out_stream = System.out;
    return this;
  }

  public Launcher SetOutStream(OutputStream out) {
    m_out_stream = out;
    return this;
  }

  public Launcher SetErrStream(OutputStream err) {
    m_err_stream = err;
    return this;
  }

  /**
   * Receivers get this launcher as argument when afterStop, the timeout path or the generic
   * failure path emits; Destroy disconnects all of them.
   */
  public Launcher ConnectFinished(Object receiver, String slot) {
    m_finish_signal.Connect(receiver, slot, Launcher.class);
    return this;
  }

  /**
   * Emitted from afterStart once the process is up.
   */
  public Launcher ConnectStarted(Object receiver, String slot) {
    m_started_signal.Connect(receiver, slot, Launcher.class);
    return this;
  }

  /**
   * Holds the localized message of the last failure or the CheckFile text; ResetLauncher clears
   * it.
   */
  public String GetError() {
    return m_launch_param.m_error_text;
  }

  /**
   * A running process is left alone and counts as success; otherwise the old process and executor
   * are dropped before a fresh start. The connected receivers stay, so they hear the new process.
   */
  public boolean Restart() {
    if (IsRunning()) {
      return true;
    }

    ResetLauncher();

    return Start();
  }

  /**
   * Clears the state of the previous run and kills a still attached process, so IsRunning and
   * GetExitValue start from scratch; connected signal receivers are kept.
   */
  private void ResetLauncher() {
    m_launch_param.m_error_text = StringHelper.EMPTY;
    m_exit_value = null;
    m_start_time = 0;
    m_end_time = 0;
    m_is_timed_out = false;

    if (m_process != null) {
      if (m_process.process()!=null) {
        m_process.process().destroy();
        m_process = null;
      }
    }

    if (m_executer != null) {
      m_executer.clearListeners();
      m_executer = null;
    }

  }

  /**
   * Returns false without starting anything when Config reports Docker. Bundles ending in ".app"
   * on macOS are launched as "open <bundle> --args <params>". Everything else runs as the path
   * followed by the parameters.
   */
  public boolean Start() {
    if (Config.IsDocker()) {
      return false;
    }

    if (IsAdminRechte()) {
      return StartAdmin();
    }

    String work_dir = StringHelper.EMPTY;
    String executable_namepath = StringHelper.EMPTY;
    List<String> command_list = new LinkedList<>();
    try {
      work_dir = m_launch_param.GetWorkDir();
      // GetSystemPath makes the result absolute even when GetExecutableNamePath returned only a
      // bare name, e.g. "ls" with an empty exec dir becomes "<current dir>/ls".
      executable_namepath = GetSystemPath(m_launch_param.GetExecutableNamePath());
    } catch (IOException e_dir) {
      LogHelper.LogError(e_dir.getLocalizedMessage());
      SetError(e_dir.getLocalizedMessage());
      return false;
    }

    if (IsMacApp(executable_namepath)) {
      command_list.add("open");
      command_list.add(executable_namepath);
      command_list.add("--args");
      command_list.addAll(m_launch_param.m_param_list);
    } else {
      command_list.add(executable_namepath);
      command_list.addAll(m_launch_param.m_param_list);
    }

    if (LogHelper.LOG_LEVEL > 0) {
      LogHelper.Log1("workdir: " + work_dir);
      LogHelper.Log1("executable: " + executable_namepath);
    }

   return StartCommandList(command_list);
  }

  /**
   * Also callable with a prepared command. True means the process was started, or in waiting mode
   * that the run ended without an exception. The exit value itself comes from afterStop.
   */
  public boolean StartCommandList(List<String> command_list) {

    if (LogHelper.LOG_LEVEL > 0) {
      LogHelper.Log1("arguments: " + GetArgListAsText(m_launch_param.m_param_list));
      LogHelper.Log1("commands: " + GetArgListAsText(command_list));
    }

    // Drops references from a previous start. In waiting mode m_process stays null, so IsRunning
    // reports false throughout that mode.
    m_exit_value = null;
    m_process = null;
    m_executer = null;

    m_executer = new ProcessExecutor();
    m_executer.command(command_list);

    if (m_out_stream != null) {
      m_executer.redirectOutput(m_out_stream);
    }
    if (m_err_stream != null) {
      m_executer.redirectError(m_err_stream);
    }

    // Registers this launcher so afterStart and afterStop fire for the process.
    m_executer.addListener(this);

    // A positive limit bounds the blocking execute() call, which then throws TimeoutException.
    if (m_launch_param.m_wait_max > 0) {
      m_executer.timeout(m_launch_param.m_wait_max, TimeUnit.MILLISECONDS);
    }

    try {
      String work_dir = m_launch_param.GetWorkDir();
      if (!work_dir.isEmpty()) {
        // Without a work dir the child inherits the JVM's working directory.
        m_executer.directory(new File(work_dir));
      }
      if (m_launch_param.m_wait_for) {
        // Blocks until the process ends.
        m_executer.execute();
        return true;
      } else {
        // Returns once the process has been started; its end is reported through afterStop.
        m_process = m_executer.start();
        if (m_launch_param.m_wait_max > 0) {
          StartDestroyTimer();
        }

        return true;
      }

    } catch (InvalidExitValueException e) {
      // Der Prozess hat mit einem unzulaessigen ExitCode, daher inhaberent Fehlerhaft beendet
      m_end_time = 0;
      SetError(e.getLocalizedMessage());
      LogHelper.LogError(String.format("Process '%s' stopped with invalid exitvalue not start: '%s'", GetName(), e.getLocalizedMessage()));
      return false;

    } catch (IOException e) {
      // Prozess wurde gar nicht erst gestartet
      m_end_time = 0;
      SetError(e.getLocalizedMessage());
      LogHelper.LogError(String.format("Process '%s' could not start: '%s'", GetName(), e.getLocalizedMessage()));
      return false;

    } catch (InterruptedException e) {
      m_end_time = 0;
      SetError(e.getLocalizedMessage());
      LogHelper.LogError(String.format("Process '%s' was interrupted: '%s'", GetName(), e.getLocalizedMessage()));
      return false;

    } catch (TimeoutException e) {
      // Timeout ist nur beim Warten auf Prozessende
      m_end_time = System.currentTimeMillis();
      // The end time is recorded, so GetRuningMsek reports the time up to the timeout. Exit value
      // -1 makes IsRunning false, and the finished signal is emitted here because afterStop is not
      // the path taken.
      m_is_timed_out = true;
      m_exit_value = ERROR_NO_EXIT_VALUE;
      SetError(e.getLocalizedMessage());
      EmitFinished();
      return false;

    } catch (Exception e) {
      // Any other failure is recorded like a timeout, with the timed-out flag, exit value -1 and a
      // finished signal. The end time stays 0, so GetRuningMsek returns 0.
      m_end_time = 0;
      m_is_timed_out = true;
      m_exit_value = ERROR_NO_EXIT_VALUE;
      SetError(e.getLocalizedMessage());
      EmitFinished();
      return false;

    }
  }

  /**
   * Prefixes each argument with a space, e.g. ["-a", "x y"] becomes " -a x y"; used only for log
   * output.
   */
  private String GetArgListAsText(List<String> arg_list) {
    StringBuilder buffer = new StringBuilder(100);

    for (Iterator<String> arg_it = arg_list.iterator(); arg_it.hasNext(); ) {
      String arg = arg_it.next();

      buffer.append(" ");
      buffer.append(arg);
    }

    return buffer.toString();
  }

  /**
   * Only Windows is handled; Mac and Linux return false without starting anything. Exceptions from
   * writing the batch file are logged and also give false.
   */
  private boolean StartAdmin() {
    try {
      if (Config.IsWindows()) {
        StartAdminWindows();
        return true;
      } else if (Config.IsMac()) {
        // Noch not supported
        return false;
      } else if (Config.IsLinux()) {
        // Noch not supported
        return false;
      } else {
        LogHelper.LogError("Launcher.StartAdmin: Plattform nicht zugeordnet");
        return false;
      }
    } catch (Exception e) {
      LogHelper.Error1(e);
      return false;
    }
  }

  /**
   * Writes a batch file that calls the real executable with the parameters appended, then rewrites
   * the launch settings so the batch file becomes the executable. The admin flag is switched off
   * so Start does not come back here, and the parameters and exec dir are cleared so the batch
   * path is used as it stands. These changes persist, so a later Restart runs the batch file.
   * StartAdmin returns true once this method returns, whatever Start reported.
   */
  private void StartAdminWindows() throws IOException {
    // es wird eine neue Bat erzeugt und diese startet das eigentliche Program
    String temp_bat = FileHelper.GetUniqueTempFile("start.bat");

    String bat_content = String.format("call \"%s\"", GetSystemPath(m_launch_param.GetExecutableNamePath()));
    for (Iterator<String> param_it = m_launch_param.m_param_list.iterator(); param_it.hasNext(); ) {
      String param = param_it.next();
      // Parameters are appended as they are, separated by single spaces.
      bat_content += (" " + param);
    }

    FileHelper.SaveFileText(bat_content, temp_bat, "ISO-8859-1");

    m_launch_param.m_admin_rechte = false;
    m_launch_param.m_param_list.clear();
    m_launch_param.m_win_executable = temp_bat;
    m_launch_param.m_exec_dir = StringHelper.EMPTY;

    Start();
  }

  private boolean IsAdminRechte() {
    return m_launch_param.m_admin_rechte;
  }

  /**
   * The timer runs on its own non-daemon thread and calls Destroy after wait_max milliseconds only
   * if the same process is still running.
   */
  private void StartDestroyTimer() {
    final StartedProcess timed_process = m_process;
    Timer timer = new Timer();
    timer.schedule(new TimerTask() {
      public void run() {
        // Comparing with the captured process makes a timer from an earlier start do nothing after
        // Restart or Destroy replaced m_process.
        if (m_process == timed_process && IsRunning()) {
          Destroy();
        }
      }
    }, m_launch_param.m_wait_max);

  }

  /**
   * Ends the process and detaches everything. The receivers of both signals are disconnected, so
   * nothing hears this process finish and a later start needs them connected again. Exit value -1
   * and a null process make IsRunning false, and the timed-out flag is set whenever a process was
   * still attached.
   */
  public void Destroy() {
    if (m_process != null) {
      if (m_process.process() != null) {
        m_end_time = System.currentTimeMillis();
        m_is_timed_out = true;
        m_process.process().destroy();
      }
    }

    if (m_executer != null) {
      m_executer.clearListeners();
    }
    m_finish_signal.DisconnectAll();
    m_started_signal.DisconnectAll();
    m_process = null;
    m_executer = null;
    m_exit_value = ERROR_NO_EXIT_VALUE;
  }

  /**
   * Works through the OS process handle by pid and leaves the launcher's fields and signals
   * unchanged; GetPid gives -1 when no process is attached.
   */
  public void DestroyForcibly() {
    long pid = GetPid();
    Optional<ProcessHandle> process = ProcessHandle.of(pid);
    if (process.isPresent()) {
      ProcessHandle os_process = process.get();
      os_process.destroyForcibly();
    }
  }

  // gebe die anzahl der Sekunden zurueck
  public int WaitForExitOrDestroy(int max_sekunden) {
    int sekunden = 0;

    while (IsRunning() && sekunden < max_sekunden) {
      sekunden++;
      Config.Sleep(1000);
    }
    if (IsRunning()) {
      Destroy();
    }

    return sekunden;
  }

  private void StartApp(String exec_file) throws IOException {
    // call the mac command 'open' with '--args'
    List<String> command_list = new LinkedList<>();
    command_list.add("open"); // invoke App the mac way
    command_list.add(exec_file);
    command_list.add("--args");
    command_list.addAll(m_launch_param.m_param_list);

    m_executer = new ProcessExecutor();
    m_executer.command(command_list);

    try {
      m_executer.execute();
    } catch (Exception e) {
      e.printStackTrace();

    }
  }

  /**
   * True only on macOS and only for paths that end exactly in the lower-case ".app".
   */
  private boolean IsMacApp(String command_line) {
    return Config.IsMac() && command_line.endsWith(".app");
  }

  void SetError(String error) {
    m_launch_param.m_error_text = error;
  }

  void EmitFinished() {
    m_finish_signal.Emit(this);
  }

  void EmitStarted() {
    m_started_signal.Emit(this);
  }

  public boolean IsExecutable() {
    return CheckFile(m_launch_param.GetExecutable());
  }

  /**
   * On a missing file, stores a German message with the file's name and parent directory as the
   * error text and logs it. A relative name is resolved by File against the JVM's current
   * directory.
   */
  public boolean CheckFile(String dateiname) {
    File file = new File(dateiname);

    if (!new File(dateiname).exists()) {
      m_launch_param.m_error_text = String.format("Die Datei '%s' in dem Verzeichnis '%s' existiert nicht", file.getName(), file.getParent());

      LogHelper.LogError(m_launch_param.m_error_text);
      return false;
    }

    return true;
  }

  @Override
  public void afterStart(Process process, ProcessExecutor executor) {
    m_start_time = System.currentTimeMillis();
    EmitStarted();
  }

  @Override
  public void afterStop(Process process) {
    m_end_time = System.currentTimeMillis();
    m_exit_value = process.exitValue();
    EmitFinished();
  }

  @Override
  public void beforeStart(ProcessExecutor executor) {
  }

  //-----------------------------------------------------------------------------
  // Static Methoden
  //-----------------------------------------------------------------------------

  public static boolean StartReplicate() {
    // Uses the default exec dir, the install directory.
    Launcher launcher = new Launcher("Replicate.exe", "Replicate", "Replicate");

    if (launcher.Start()) {
      return true;
    }

    LogHelper.LogError("Fehler beim Starten der Replikation");
    LogHelper.LogError(launcher.GetError());
    return false;
  }

  public static boolean StartReplicate(String install_dir) {
    Launcher launcher = new Launcher("Replicate.exe", "Replicate", "Replicate")
        .SetExecDir(install_dir);

    if (launcher.Start()) {
      return true;
    }

    LogHelper.LogError("Fehler beim Starten der Replikation");
    LogHelper.LogError(launcher.GetError());
    return false;
  }

  public static boolean StartUpdate() {
    return StartUpdate(Config.GetInstallDir());
  }

  /**
   * On macOS the "Updater.app" name makes Start launch it through "open". Any exception is logged
   * and reported as false.
   */
  public static boolean StartUpdate(String install_dir) {
    try {
      Launcher launcher = new Launcher("Updater.exe", "Updater", "Updater.app");
      launcher.SetExecDir(install_dir);

      return launcher.Start();
    } catch (Exception e) {
      LogHelper.Error(e);
      return false;
    }
  }

  /**
   * Converts separators to the current platform and makes the path absolute against the JVM's
   * current directory, e.g. "tools/x" with current dir "/opt/app" gives "/opt/app/tools/x" on
   * Linux.
   */
  public static String GetSystemPath(String path) {
    return new File(FilenameUtils.separatorsToSystem(path)).getAbsolutePath();
  }

  /**
   * Returns -1 when no exit value was recorded yet, the same value used after a timeout or
   * Destroy.
   */
  public Integer GetExitValue() {
    if (m_exit_value != null) {
      return m_exit_value;
    } else {
      LogHelper.Log("Exitcode ist null");
      return ERROR_NO_EXIT_VALUE;
    }
  }

  /**
   * Falls back to the executable for the current platform when no name was set; the error log
   * messages use it.
   */
  public String GetName() {
    if (m_name.isEmpty()) {
      return m_launch_param.GetExecutable();
    } else {
      return m_name;
    }
  }

  public boolean IsRunning() {
    if (m_process == null) {
      return false;
    }

    return m_exit_value == null;  // Nur runnng wenn ich die Anwtwort (exitvalue) nicht habe
  }

  public boolean IsTimedOut() {
    return m_is_timed_out;
  }

  // Gibt die Runngzeit zurueck der Launcher die fertig gelaufen ist
  // Wenn Prozess noch lauft wird 0 Sekunden zurueck gegben
  public long GetRuningMsek() {
    // Running time is end minus start, e.g. start 1000 and end 4500 give 3500 ms. While the end
    // time is 0 (still running, or a failure path that leaves it 0) the result is 0.
    if (m_end_time > 0) {
      return m_end_time - m_start_time;
    } else {
      return 0;
    }
  }

  /**
   * Gives -1 when nothing is attached, including after Destroy and in waiting mode, where
   * m_process stays null.
   */
  public long GetPid() {
    if (m_process == null) {
      return -1L;
    }

    if (m_process.process() == null) {
      return -1L;
    }

    return m_process.process().pid();
  }

}
