/*
 * Checks on POSIX systems whether a path is writable for everyone. It either reads permission bits
 * through NIO or runs find and treats any printed line as a failing entry. The find-based checks
 * share checkPathBefehl, which runs the command with a timeout and reads its first output line on
 * a separate thread. The single-directory check uses hasPermission with PERMISSION_777.
 */
package de.zenlatro.core.file;

import de.zenlatro.config.local.LogHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class CheckPermissionUnix
{
  /**
   * Seconds checkPathBefehl waits for find before killing it and returning false.
   */
  static int default_wait_time = 15;

  public static boolean hasEveryoneDirWriteAccess(File dir, boolean recursive)
  {
    if(dir.isDirectory()==false)
      return false;
    
    return hasEveryoneDirWriteAccess(dir.getAbsolutePath(), recursive);

  }

  /**
   * Recursive mode finds directories whose mode is not exactly 0777, so a directory with the
   * sticky bit (mode 1777) counts as failing. Non-recursive mode only requires all nine rwx bits
   * on the top directory and ignores the special bits.
   */
  public static boolean hasEveryoneDirWriteAccess(String pfad, boolean recursive)
  {
    if(recursive)
    {
      // gibt es ein verzeichnis, das nicht die rechte 0777 hat

      List<String> befehl = Arrays.asList
      (
        "find", pfad,
        "-type", "d",
        "!", "-perm", "0777",
        "-print",
        "-quit"
      );

      return checkPathBefehl(befehl);
    }
    else
    {
      return hasPermission(pfad, PERMISSION_777);
    }
  }

  /**
   * -perm -0002 matches entries whose others-write bit is set, whatever the other bits are.
   * Negated, it makes find print the first entry lacking that bit, and -quit stops the search
   * there.
   */
  public static boolean hasEveryoneWriteAccess(String pfad) 
  {
    // gibt es eine datei, die von others nicht beschreibbar ist
    // ausgenommen sind .DS_Store dateien
    List<String> befehl = Arrays.asList
    (
      "find", pfad,
      "!", "-name", ".DS_Store",
      "!", "-perm", "-0002",
      "-print",
      "-quit"
    );

    return checkPathBefehl(befehl);
  }

  /**
   * @return true, wenn der find-befehl keine ausgabe liefert
   */
  private static boolean checkPathBefehl(List<String> befehl)
  {
    // Because stderr is merged into stdout, a find error such as an unreadable subdirectory also
    // produces a line and makes the check return false.
    ProcessBuilder pb = new ProcessBuilder(befehl);
    pb.redirectErrorStream(true);

    try 
    {
      Process process = pb.start();

      // A one-element array lets the lambda write the result back, since captured locals must be
      // effectively final.
      boolean[] result = {true}; // assume access, disprove below

      Thread readerThread = new Thread(() -> 
      {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) 
        {
          // Only the first line is read: with -quit find prints at most one path, and any
          // non-blank line is enough to fail.
          String zeile = reader.readLine();
          LogHelper.LogDebug("read from check permission: "+zeile);
          if (zeile != null && !zeile.trim().isEmpty()) 
          {
            // wenigstens ein eintrag hat nicht die geforderten rechte
            result[0] = false;
          }
        }      
        catch (IOException e1) 
        {}
      });

      readerThread.start();

      // Warte auf das Beenden des Prozesses
      boolean finished = process.waitFor(default_wait_time, TimeUnit.SECONDS);

      // A find run longer than default_wait_time seconds counts as no access.
      if (!finished)
      {
        process.destroyForcibly();
        readerThread.interrupt();
        System.err.println("Prozess-Timeout bei find-Prüfung");
        return false;
      }

      readerThread.join(1000); // mit Timeout

      if (readerThread.isAlive()) 
      {
        readerThread.interrupt();
      }

      return result[0];
    } 
    catch (IOException | InterruptedException e) 
    {
      // Failure to start find, or an interrupted wait, also returns false.
      e.printStackTrace();
      return false;
    }
  }

  /**
   * All nine read, write and execute bits for owner, group and others, used as the non-recursive
   * 0777 check.
   */
  private static Set<PosixFilePermission> PERMISSION_777 = Set.of
  (
      PosixFilePermission.OWNER_READ,
      PosixFilePermission.OWNER_WRITE,
      PosixFilePermission.OWNER_EXECUTE,
      PosixFilePermission.GROUP_READ,
      PosixFilePermission.GROUP_WRITE,
      PosixFilePermission.GROUP_EXECUTE,
      PosixFilePermission.OTHERS_READ,
      PosixFilePermission.OTHERS_WRITE,
      PosixFilePermission.OTHERS_EXECUTE
  );
                        
  public static boolean hasPermission(String pfadname, Set<PosixFilePermission> requiredPermission)
  {
    return hasPermission(new File(pfadname), requiredPermission);
  }

  public static boolean hasPermission(File pfad, Set<PosixFilePermission> requiredPermissions) 
  {
    return hasPermission(pfad.toPath(), requiredPermissions);
  }

  /**
   * Returns false when the file system has no POSIX attribute view, or when reading the attributes
   * fails, for example for a missing path. An empty required set always passes.
   */
  public static boolean hasPermission(Path pfad, Set<PosixFilePermission> requiredPermissions) 
  {
    try 
    {
      PosixFileAttributeView view = Files.getFileAttributeView(pfad, PosixFileAttributeView.class);
      if (view == null) 
      {
        System.err.println("POSIX-Dateiberechtigungen werden auf diesem Dateisystem nicht unterstützt");
        return false;
      }

      Set<PosixFilePermission> permissions = view.readAttributes().permissions();

      // Überprüfen, ob alle angeforderten Berechtigungen enthalten sind
      return permissions.containsAll(requiredPermissions);
    } 
    catch (IOException e) 
    {
      e.printStackTrace();
      return false;
    }
  }  

  /**
   * Runs the non-recursive directory check on a fixed path and prints the outcome.
   */
  public static void main(String[] args) 
  {
    String pfad = "/Users/maxmuster/luxwork";
  
    boolean problem = hasEveryoneDirWriteAccess(pfad, false);  
  
    if (problem) 
    {
      System.out.println("Alles OK: Alle Dateien sind für 'others' beschreibbar.");
    } 
    else 
    {
      System.out.println("Achtung: Nicht alle Dateien sind für 'others' beschreibbar.");
    }
  }
}
