/*
 * Starts and supervises one launcher per configured instance of each ClassLaunchParam, then runs
 * their start-up checks, daily restarts and shared shutdown. LaunchConfigFile first fills
 * m_launcher_map with every launcher and prepares log files. It then sizes m_latch to the launcher
 * count and only after that starts the launchers in config order. Await launchers start on the
 * calling thread and block the next launch until their check ends; the others go through
 * ZenlatroThreadPoolHelper. OnShutDown can be reached from the JVM shutdown hook, StopAsync or a
 * failed check with stop_on_failed. It stops every launcher and counts m_latch down as each
 * finishes, which releases StartStandalone.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public class ClassLaunchManager 
{
    public static final String CLASS_LAUNCH_CONFIG_XML = "launchconfig.xml";
    /**
     * Several instances of one param are separate keys that share the same value object.
     */
    ConcurrentHashMap<ClassLauncher, ClassLaunchParam> m_launcher_map;
    /**
     * Null until LaunchConfigFile runs; its count is the total number of launchers, and OnShutDown
     * counts it down once per launcher after WaitFor.
     */
    CountDownLatch m_latch;
    /**
     * Once true, no new launch, check or restart begins, and further OnShutDown calls return at
     * once.
     */
    AtomicBoolean m_stopped = new AtomicBoolean(false);
    /**
     * One Timer per launcher that has an autorestart time; StopTimers cancels and clears them.
     */
    List<Timer> m_timers = new ArrayList<>();
    
    public ClassLaunchManager() 
    {
        m_launcher_map = new ConcurrentHashMap<>();
        m_latch = null;
    }
    
    public static void main(String[] args) 
    {
        try 
        {
            // Blocks until the latch is released, then pauses two seconds and exits; when
            // OnShutDown released the latch, m_stopped is already set, so the hook run by the exit
            // returns at once.
            new ClassLaunchManager().StartStandalone();
            Config.Sleep(2000L);
            LogHelper.Log("exit");
            System.exit(0);
        }
        catch(Exception ex) 
        {
            LogHelper.Error("An error occurred: " + ex.getMessage(), ex);
        }
    }
    
    public void StartStandalone() 
    {
        LogHelper.Init();
        ClassLaunchConfig config = GetClassLounchConfig();
        // Registered before launching, so a JVM exit during start-up also reaches OnShutDown.
        Runtime.getRuntime().addShutdownHook(new Thread(this::OnShutDown));
        
        LaunchConfigFile(config);
        
        try 
        {
            LogHelper.Log("wait for shutdown");
            // The latch only reaches zero through OnShutDown, so this returns after a shutdown has
            // stopped and awaited every launcher, or at once when the config yields no launchers.
            m_latch.await(); // Warten, bis alle Tasks abgeschlossen sind
            LogHelper.Log("shutdown finished");
        }
        catch (Exception e)
        {
            LogHelper.Error(e);
        }
    }
    
    /**
     * Same start-up as StartStandalone but from a given file and without waiting; await launches
     * run here first, while the others keep running on the thread pool after this returns.
     */
    public void StartAsync(File configFile) 
    {
        ClassLaunchConfig config = GetClassLounchConfig(configFile);
        Runtime.getRuntime().addShutdownHook(new Thread(this::OnShutDown));
        LaunchConfigFile(config);
    }
    
     public void StopAsync() 
    {
        OnShutDown();
        
        try 
        {
            // When this call's OnShutDown did the full shutdown, the latch is already zero; if a
            // shutdown was already under way it returned at once, and this bounds the wait for it
            // to ten seconds.
            m_latch.await(10, TimeUnit.SECONDS); // Warten, bis alle Tasks abgeschlossen sind
        }
        catch (InterruptedException e)
        {
            LogHelper.Error1(e);
        }
    }
    
    private void OnShutDown() 
    {
        if (m_stopped.get()) return;
        
        m_stopped.set(true);
        StopTimers();
        
        LogHelper.Log("send shutdown to launched processes");
        
        // Every launcher gets Stop before any is awaited, so they shut down side by side rather
        // than one after another.
        for (ClassLauncher launcher : m_launcher_map.keySet()) 
        {
            launcher.Stop();
        }
        
        LogHelper.Log("wait for shutdown of launched processes");
        
        for (ClassLauncher launcher : m_launcher_map.keySet()) 
        {
            launcher.WaitFor();
            m_latch.countDown();
        }
        
        LogHelper.Log("shutdown end");
    }
    
    private void StopTimers() 
    {
        if (m_timers.size() > 0) 
        {
            LogHelper.Log("stop restart timers");
            
            for (Timer timer : m_timers) 
            {
                timer.cancel();
            }
            
            m_timers.clear();
        }
    }
    
    private void LaunchConfigFile(ClassLaunchConfig config) 
    {
        List<ClassLaunchParam> launchParamList = config.getLaunchParams();
        List<ClassLauncher> lauchner_list = new LinkedList<>();
        
        for (ClassLaunchParam launchParam : launchParamList) 
        {
            // A param with instances 0 or less creates no launcher, yet its log files are still
            // prepared below.
            for (int instance = 0; instance < launchParam.instances; instance++)
            {
                ClassLauncher launcher = new ClassLauncher(launchParam);
                LogHelper.Log("param: " + launchParam.mainclass + " : " + (instance+1));
                LogHelper.Log("       log-file: " + launcher.GetOutputLog());
                LogHelper.Log("       err-file: " + launcher.GetErrLog());

                if (ObjectHelper.IsOneOf(launchParam.check, "alive", "await"))
                {
                    String stop_on_error = launchParam.stop_on_failed ? " - stop on failed" : " - continue on failed";
                    LogHelper.Log("       " + launchParam.check + ": " + launchParam.check_time + stop_on_error);
                }

                m_launcher_map.put(launcher, launchParam);
                lauchner_list.add(launcher);
            }
            
            PrepareLogFiles(launchParam); //only once for all instances
        }

        // Created only after the map is complete, so its count matches the keys OnShutDown will
        // walk.
        m_latch = new CountDownLatch(m_launcher_map.keySet().size());
        
        for (ClassLauncher launcher : lauchner_list) 
        {
            // A failed await check with stop_on_failed shuts down inside Launch, so the remaining
            // launchers are never started.
            if (m_stopped.get()) break;
            Launch(launcher);
            ScheduleAutoRestart(launcher);
        }
    }
    
    private void Launch(ClassLauncher launcher) 
    {
        ClassLaunchParam launchParam = m_launcher_map.get(launcher);
        String check = launchParam.check;
        
        // Await launches run on this thread, so the next entry starts only after this one's check
        // returns or times out.
        if (launchParam.IsAwait()) 
        {
            LaunchIntern(launcher, launchParam);
        }
        else 
        {
            ZenlatroThreadPoolHelper.AddTask(() -> LaunchIntern(launcher, launchParam));
        }
    }
    
    private void LaunchIntern(ClassLauncher launcher, ClassLaunchParam launchParam) 
    {
        if (m_stopped.get()) return;
        
        try 
        {
            // start_delay is in seconds, so 5 sleeps 5000 ms before every start, restarts
            // included.
            Config.Sleep(launchParam.start_delay * 1000L);
            launcher.Start();
            Check(launcher);
        }
        catch (Exception ex) 
        {
            // Any start or check failure lands here, including the TimeoutException from an await
            // check, and may end the whole manager.
            LogHelper.Log("launch failed: " + GetErrorText(ex, launchParam));
            StopDockerOnFailed(launchParam);
        }
    }
    
    private String GetErrorText(Exception e, ClassLaunchParam launchParam) 
    {
        if (e instanceof TimeoutException)
        {
            return StringHelper.Format("timeout for '%s' after %s", launchParam.mainclass, launchParam.check_time);
        }
        else 
        {
            return StringHelper.Format("for '%s' with %s", launchParam.mainclass, e.getLocalizedMessage());
        }
    }
    
    private void StopDockerOnFailed(ClassLaunchParam launchParam) 
    {
        // A failure reported while shutdown is already running does not trigger a second one.
        if (m_stopped.get()) return;
        
        if (launchParam.stop_on_failed) 
        {
             LogHelper.Log("stop launch manager");
             OnShutDown();
        }
    }
    
    private void Check(ClassLauncher launcher) throws Exception 
    {
        if (m_stopped.get()) return;
        ClassLaunchParam launchParam = m_launcher_map.get(launcher);
        
        // With skip, or with a blank check or check_time, the process is started but never
        // checked.
        if (launchParam.skip) return;
        if (launchParam.IsNoCheck()) return;
        
        if (launchParam.IsAlive()) 
        {
            // Runs on its own thread so the launch returns without waiting; with check_time "30s",
            // IsAlive is probed once, 30 seconds after the start.
            new Thread(() -> 
            {
                Config.Sleep(launchParam.GetWaitTime() * 1000L);

                if (!launcher.IsAlive()) 
                {
                    LogHelper.LogError(StringHelper.Format("check failed: '%s' is not alive after %s", launchParam.mainclass, launchParam.check_time));
                    StopDockerOnFailed(launchParam);
                }
                else 
                {
                    LogHelper.Log(StringHelper.Format("check success: '%s' is alive after %s", launchParam.mainclass, launchParam.check_time));
                }

            }).start();
        }
        else if (launchParam.IsAwait()) 
        {
            FutureTask<Integer> start_task = launcher.GetFuture();
            // Waits for the exit code for at most GetWaitTime seconds; a longer run throws
            // TimeoutException, which LaunchIntern reports as a timeout.
            int exit_code = start_task.get(launchParam.GetWaitTime(), TimeUnit.SECONDS);
            
            if (!ObjectHelper.IsOneOf(exit_code, 0, 143)) //0 normal exit, 143 terminated
            {
                LogHelper.LogError(StringHelper.Format("check failed: '%s' exited with code %s ", launchParam.mainclass, exit_code));
                StopDockerOnFailed(launchParam);
            }
            else 
            {
                 LogHelper.Log(StringHelper.Format("check success: '%s' exited with code %s ", launchParam.mainclass, exit_code));
            }
        }
    }
    
    private void ScheduleAutoRestart(ClassLauncher launcher) 
    {
        ClassLaunchParam launchParam = m_launcher_map.get(launcher);
        Calendar startTime = GetAutoRestartTime(launchParam.autorestart);
        if (startTime == null) return;
        
        TimerTask restartTask = new TimerTask() 
        {
            @Override
            public void run() 
            {
                // A restart stops and awaits the process, sleeps stop_delay, then goes through
                // Launch again, so an await launcher blocks this timer thread during its check.
                if (!m_stopped.get()) 
                {
                    LogHelper.Log("stop for restart: " + launchParam.mainclass);
                    launcher.Stop();
                    launcher.WaitFor();
                    // stop_delay is in seconds, like start_delay.
                    Config.Sleep(launchParam.stop_delay * 1000L);
                    Launch(launcher); // scheduled restart
                }
            }
        };
        
        LogHelper.Log("restart: " + launchParam.mainclass + " at " + launchParam.autorestart);
        Timer timer = new Timer();
        // Fires first at the computed time, then every 86,400,000 ms, that is once a day.
        timer.scheduleAtFixedRate(restartTask, startTime.getTime(), TimeUnit.MILLISECONDS.convert(1L, TimeUnit.DAYS));
        m_timers.add(timer);
    }
    
    /**
     * Parses "HH:mm" into the next such moment: at 10:00, "03:30" has already passed today, so it
     * becomes 03:30:00 tomorrow. A value without a colon or with non-digits throws inside the try,
     * is logged and gives null, as does a null or empty value, so no restart is scheduled.
     */
    private Calendar GetAutoRestartTime(String autoRestartTime) 
    {
        if (autoRestartTime != null && !autoRestartTime.isEmpty()) 
        {
            try 
            {
                String[] parts = autoRestartTime.split(":");
                int hour = Integer.parseInt(parts[0]);
                int minute = Integer.parseInt(parts[1]);
                
                Calendar startTime = Calendar.getInstance();
                startTime.set(Calendar.HOUR_OF_DAY, hour);
                startTime.set(Calendar.MINUTE, minute);
                startTime.set(Calendar.SECOND, 0);

                if (System.currentTimeMillis() > startTime.getTimeInMillis()) 
                {
                    startTime.add(Calendar.DAY_OF_YEAR, 1);
                }
                
                return startTime;
            }
            catch (Exception ex) 
            {
                LogHelper.Log("Invalid autoRestartTime format: " + autoRestartTime);
            }
        }
        
        return null;
    }
    
    /**
     * A blank setting or a missing file leaves the log alone. "clear" deletes it, and any other
     * value is read as a line count for LogFileHelper.CutLogFileX, with the message written only
     * when that call returns true.
     */
    private void PrepareLogFiles(ClassLaunchParam launchParam) 
    {
        File logfile = new File(launchParam.log_rel_path);
        File errfile = new File(launchParam.errorlog_rel_path);
        
        String log_clear = launchParam.log_clear;
        String err_clear = launchParam.errorlog_clear;
        
        if (!log_clear.isBlank() && logfile.exists()) 
        {
            if (log_clear.equals("clear")) 
            {
                LogHelper.Log("       delete log: " + logfile.getName());
                logfile.delete();
            }
            else 
            {
                int max_lines = StringHelper.IntExt(log_clear);
                
                if (LogFileHelper.CutLogFileX(logfile, max_lines)) 
                {
                    LogHelper.Log("       trunc log: " + logfile.getName() + " - " + max_lines + " lines");
                }
            }
        }
        
        if (!err_clear.isBlank() && errfile.exists()) 
        {
            if (err_clear.equals("clear")) 
            {
                LogHelper.Log("       delete err: " + errfile.getName());
                errfile.delete();
            }
            else 
            {
                int max_lines = StringHelper.IntExt(err_clear);
                
                if (LogFileHelper.CutLogFileX(errfile, max_lines)) 
                {
                    LogHelper.Log("       trunc err: " + errfile.getName() + " - " + max_lines + " lines");
                }
            }
        }
    }
    
    private ClassLaunchConfig GetClassLounchConfig() 
    {
        return GetClassLounchConfig(GetConfigFile());
    }
    
    private ClassLaunchConfig GetClassLounchConfig(File config_file) 
    {
        return ClassLaunchConfig.Load(config_file);       
    }
    
    /**
     * IsLaunchConfig makes the same Docker-or-install-dir choice, so it checks exactly the file
     * StartStandalone loads.
     */
    private static File GetConfigFile() 
    {
        if (Config.IsDocker()) 
        {
            return new File (Config.GetDockerConfigPath(), CLASS_LAUNCH_CONFIG_XML);
        }
        else 
        {
            return new File(Config.GetInstallDir(), CLASS_LAUNCH_CONFIG_XML);
        }

    }
    
    public static boolean IsLaunchConfig() 
    {
        File config_file = GetConfigFile();
        return config_file.exists();
    }
}
