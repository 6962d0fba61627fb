/*
 * Standalone launcher: reads -app, and optionally -appdir and -delay, from the command line,
 * sleeps for the delay, then starts the program and returns without waiting for it.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.config.local.ParamHelper;

import java.io.File;

public class TimerProcess
{

   public static void main(String[] arguments)
   {
      ParamHelper param_helper = new ParamHelper(arguments);
      long delay = 0;
      String app_name = "";
      String app_dir = "";

      // Without -app there is nothing to start, so the usage text is logged and the JVM exits with
      // status -1.
      if(!param_helper.IsKey("app"))
      {
         LogHelper.Log("Die Verwendung von TimerProcess ist : -app <applicationname> sowie optional: -delay <delay in msek> -appdir <applicationdir>");
         System.exit(-1);
      }
      app_name = param_helper.GetKeyParam("app");
      
      if(param_helper.IsKey("appdir"))
         app_dir = param_helper.GetKeyParam("appdir");
      
      if(param_helper.IsKey("delay"))
      {
         delay = param_helper.GetKeyInt("delay");
         // A zero delay is only reported; the start still goes ahead, at once.
         if(delay==0) LogHelper.Log("-delay ist 0 oder Text"); 
      }
     
      try
      {
         Thread.sleep(delay);
         
         // The whole -app value becomes a single command element, so any arguments written into it
         // are not split off.
         ProcessBuilder process_builder = new ProcessBuilder(app_name);
         if(!app_dir.isEmpty())
         {
            process_builder.directory(new File(app_dir));
         }
         
         process_builder.start();
         
      }// try
      catch (Exception exception)
      {
         // A failure to start, or an interrupted sleep, is logged and main returns normally.
         LogHelper.Error(exception);
      }
   }  

}
