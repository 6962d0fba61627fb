/*
 * Holds one MailViewer launcher in a static field and hands the Launcher base an executable name
 * for each of Windows, Mac and Linux. StartLauncher creates and starts the instance on the first
 * call, waits via Config.Sleep, and discards it again if it does not report running. Later calls
 * restart a held instance that has stopped. StopLauncher and IsLauncherRunning act only when an
 * instance is held.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.Config;

public class MailViewerLauncher extends Launcher {

    private static final String WIN_MAILVIEWER = "MailViewer.exe";
    private static final String MAC_MAILVIEWER = "MailViewer";
    private static final String LIN_MAILVIEWER = "MailViewer";

    private MailViewerLauncher() {
        super(WIN_MAILVIEWER, MAC_MAILVIEWER, LIN_MAILVIEWER);
    }

    //Singleton
    private static MailViewerLauncher sm_mailviewer_launcher = null;

    /**
     * Startet Launcher. Ignoriert wenn Launcher schon läuft
     */
    public static void StartLauncher() {
        if (sm_mailviewer_launcher == null) {
            sm_mailviewer_launcher = new MailViewerLauncher();
            sm_mailviewer_launcher.Start();

            Config.Sleep(200L);

            // A new instance that is not running after the pause is destroyed and the field
            // cleared, so the next StartLauncher builds a fresh one instead of calling Restart.
            if (!sm_mailviewer_launcher.IsRunning()) {
                sm_mailviewer_launcher.Destroy();
                sm_mailviewer_launcher = null;
            }
        } else if (!sm_mailviewer_launcher.IsRunning()) {
            sm_mailviewer_launcher.Restart();
        }
    }

    public static void StopLauncher() {
        if (sm_mailviewer_launcher != null) {
            // The field stays set after Destroy, so a later StartLauncher takes the Restart branch
            // once IsRunning reports false.
            sm_mailviewer_launcher.Destroy();
        }
    }

    public static boolean IsLauncherRunning() {
        if (sm_mailviewer_launcher != null) {
            return sm_mailviewer_launcher.IsRunning();
        }
        return false;
    }
}
