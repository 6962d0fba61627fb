/*
 * Checks on Windows whether a directory grants write access to everyone, by running icacls and
 * scanning its output for a matching inheritable entry. Directories on FAT file systems pass
 * without the icacls check.
 */
package de.zenlatro.core.file;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.FileStore;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CheckPermissionWin 
{
  static int default_wait_time = 15;

  /**
   * True when the file store type name contains fat in any case, which covers names such as FAT32
   * and exFAT; any failure, including an invalid path, gives false.
   */
  public static boolean IsFat(String verzeichnisPfad) 
  {
    try 
    {
        Path pfad = Paths.get(verzeichnisPfad);
        FileStore store = Files.getFileStore(pfad);
        String fsType = store.type();
        return fsType.toLowerCase().contains("fat");
    } 
    catch (Exception e) 
    {
        return false;
    }
}  

  public static boolean hasEveryoneWriteAccess(String verzeichnisPfad) 
  {
    // auf fat dateisystemen sind rechte nicht richtig gesetzt, aber es kann gearbeitet werden! 
    return IsFat(verzeichnisPfad) || hasEveryoneWriteAccessIntern(verzeichnisPfad); 
  }
  
  /**
   * Needs an Everyone or German "Jeder" entry with write, modify or full access that is inherited
   * by both subfolders and files.
   */
  private static boolean hasEveryoneWriteAccessIntern(String verzeichnisPfad) 
  {
    List<String> befehl = Arrays.asList("icacls", verzeichnisPfad);
    ProcessBuilder pb = new ProcessBuilder(befehl);
    pb.redirectErrorStream(true);

    try 
    {
      // Output is collected on a reader thread so the process is not held up by unread output.
      // icacls gets five seconds, and a timeout returns false.
      Process p = pb.start();

      List<String> output = new ArrayList<>();
      Thread readerThread = new Thread(() -> 
      {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()))) 
        {
          String line;
          while ((line = reader.readLine()) != null)
          {
            output.add(line);
          }
        } 
        catch (IOException e1) 
        {}
      });

      readerThread.start();

      boolean finished = p.waitFor(5, TimeUnit.SECONDS);
      if (!finished) 
      {
        p.destroyForcibly();
        return false;
      }

      readerThread.join(1000);

      // Ausgabe analysieren
      for (String zeile : output) 
      {
        String lower = zeile.toLowerCase(Locale.ROOT);
        // A line passes when it names Everyone or Jeder in any case and carries W, M or F plus
        // both CI and OI. For example, Everyone:(OI)(CI)(F) passes, while Everyone:(R), or
        // Everyone:(F) without the inheritance flags, fails. The flag tests are case-sensitive.
        if ((lower.contains("jeder") || lower.contains("everyone")) &&
          (zeile.contains("(W)") || zeile.contains("(M)") || zeile.contains("(F)")) &&
          zeile.contains("(CI)") && zeile.contains("(OI)")) 
        {
          return true;
        }
      }

      return false;
    } 
    catch (IOException | InterruptedException e) 
    {
      e.printStackTrace();
      return false;
    }
  }

  public static void main(String[] args) 
  {
    String pfad = "C:\\Users\\Max Muster\\luxwork"; // ggf. anpassen
    if (hasEveryoneWriteAccess(pfad)) 
    {
      System.out.println("Everyone hat Schreibrechte.");
    } 
    else 
    {
      System.out.println("Everyone hat KEINE Schreibrechte.");
    }
  }
}
