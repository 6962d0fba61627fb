/*
 * Test entry point that logs its arguments and the maximum memory, then polls once per second
 * until a shutdown hook clears the latch or 200 rounds have passed, and finally exits the JVM.
 */
package de.zenlatro.core.test;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.StringHelper;

import java.util.concurrent.atomic.AtomicInteger;

public class MainClass
{

    static AtomicInteger m_latch = new AtomicInteger(1);

    public static void main(String[] args)
    {
        LogHelper.Log("MainClass started with arguments:");

        Runtime.getRuntime().addShutdownHook(new Thread(() ->
        {
            LogHelper.Log("main class start shotdown ");
            Config.Sleep(3000);
            LogHelper.Log("main class end shotdown ");
            // The hook logs, waits about three seconds, and then lowers the latch from 1 to 0 so
            // that the polling loop ends.
            m_latch.addAndGet(-1);
        }));

        for (String arg : args)
            System.out.print(arg + " ");
        LogHelper.Log("");
        LogHelper.Log("main class max: " + StringHelper.GetMegaByte(Config.GetMaxMemory()) + "mb");

        int count = 0;
        try
        {
            // At most 200 rounds of about one second each, so main exits on its own after roughly
            // 200 seconds.
            while (m_latch.get() > 0 && count < 200)
            {
                Config.Sleep(1000);
                count++;
                LogHelper.Log("... " + count);
            }
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
        System.exit(0);//stell sicher das die applicaton komplett gekillt wird
    }

}
