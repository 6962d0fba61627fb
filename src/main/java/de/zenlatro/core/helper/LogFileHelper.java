/*
 * Packs log files into a zip and shortens log files to their last lines. The zip methods chain
 * from a temp file and the install directory's "log" folder down to GetLogFilesZip. The trimming
 * methods read a file line by line into a bounded list and write the kept lines back over the
 * original, optionally below a header.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.file.BasicFileHelper;
import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Stream;

public class LogFileHelper {

  /**
   * Asks BasicFileHelper for a unique file in the temp directory based on "log.zip" and fills it
   * with the install directory's log files.
   */
  public static File GetTempLogFilesZip() throws IOException {
    File temp_zip_file = BasicFileHelper.GetUniqueFile(Config.GetTempDir(), "log.zip", false);
    return GetTempLogFilesZip(temp_zip_file);
  }

  public static File GetTempLogFilesZip(File zip_file_name) throws IOException {
    File log_dir = new File(Config.GetInstallDir() + "/log");
    return GetLogFilesZip(log_dir, zip_file_name);
  }

  /**
   * Throws when the log directory is missing. The try block closes the zip helper before the file
   * is returned.
   */
  public static File GetLogFilesZip(File log_dir, File zip_file_name) throws IOException {
    if (!log_dir.exists()) {
      throw new IOException("Das Logverzeichnis '" + log_dir.getAbsolutePath() + "' existiert nicht.");
    }

    File temp_zip_file = zip_file_name;

    try (NioZipHelper zip_helper = new NioZipHelper(temp_zip_file, true)) {
      List<File> log_file_list = FileHelper.GetFileList(log_dir.getAbsolutePath(), "log");
      zip_helper.ZipFileList(log_file_list);
    }
    return temp_zip_file;
  }

  /**
   * Keeps only the last max_line lines seen: when full, the oldest is dropped before adding, e.g.
   * with 3 and lines a, b, c, d it holds b, c, d.
   */
  static class LogZeileListener implements FileHelper.IZeileListener {

    List<String> m_log_lines = new LinkedList<>();
    int m_max_line = 0;

    public LogZeileListener(int max_line) {
      m_max_line = max_line;
    }

    @Override
    public void OnZeile(String zeile) {
      if (m_log_lines.size() >= m_max_line) {
        m_log_lines.remove(0); // remove 1.element, aka ring buffer
      }
      m_log_lines.add(zeile);
    }

    public List<String> GetLogLines() {
      return m_log_lines;
    }
  }

  // originale log file wird geändert!
  public static void CutLogFile(File log_file, int last_lines) throws IOException {
    CutLogFile(log_file, last_lines, StringHelper.EMPTY);
  }

  /**
   * Does nothing for a missing file or a count of 0 or less. Otherwise the file is rewritten even
   * if it had fewer lines than last_lines. With insert_text the result starts with that text, then
   * a line of dashes of the same length, then the kept lines.
   */
  public static void CutLogFile(File log_file, int last_lines, String insert_text) throws IOException {
    if (!log_file.exists()) {
      return;
    }

    if (last_lines <= 0) {
      return;
    }

    LogZeileListener logfile_listener = new LogZeileListener(last_lines);
    FileHelper.ReadLines(log_file, logfile_listener);
    List<String> new_log_lines = logfile_listener.GetLogLines();
    if (!insert_text.isEmpty()) {
      new_log_lines.add(0, StringHelper.ExtendOrCutToWidth(StringHelper.EMPTY, '-', insert_text.length()));
      new_log_lines.add(0, insert_text);
    }

    FileHelper.SaveLines(new_log_lines, log_file.getAbsolutePath());
  }

  /**
   * Skips files whose name contains "deamon_manager" in any case. The limit is computed in long,
   * so e.g. mb 10 gives 10485760 bytes and large values do not overflow int. A file above it keeps
   * its last rest_lines lines below a timestamped header.
   */
  public static void CutLogFiles(String log_dir, int mb, int rest_lines) {
    List<File> log_file_list = FileHelper.GetFileList(log_dir, "log");
    for (File log_file : log_file_list) {
      if (log_file.getName().toLowerCase().contains("deamon_manager")) {
        continue;
      }

      long size = FileHelper.GetFileSize(log_file);

      // GetFileSize gives bytes, the limit is in MB.
      if (size > mb * 1024L * 1024L) {
        try {
          CutLogFile(log_file, rest_lines, StringHelper.Format("cut logfile at %s", MyCalendar.currentDateTime().GetDatumUmZeitUhr()));
          LogHelper.LogError(StringHelper.Format("cut logfile %s ok", log_file.getName()));
        } catch (IOException e) {
          LogHelper.LogError(StringHelper.Format("cut logfile %s failed: %s", log_file.getName(), e.getLocalizedMessage()));
        }
      }
    }
  }
  /**
   * Keeps the last maxLines lines of a UTF-8 file, rewrites it only when lines were dropped and
   * returns true only then. For example, maxLines 2 on lines a, b, c writes the header line
   * followed by b, c. A maxLines below 1 returns false at once.
   */
  public static boolean CutLogFileX(File file, int maxLines)
  {
    if (maxLines < 1) return false;
    // The lambda cannot assign a local variable, so the flag lives in a Value holder.
    Value<Boolean> cut = new Value<>(false);
    Path path = Paths.get(file.getAbsolutePath());
    LinkedList<String> linesQueue = new LinkedList<>();
    try (Stream<String> lines = Files.lines(path, StandardCharsets.UTF_8)) {
      lines.forEach(line -> {
                if (linesQueue.size() >= maxLines) {
                  linesQueue.removeFirst();
                  cut.Set(true);
                }
                linesQueue.add(line);
              });
    } catch (IOException | UncheckedIOException e) {
      // A read failure, such as a line that is not UTF-8, leaves the file unchanged.
      e.printStackTrace();
      return false;
    }

    if(!cut.Get()) return false;

    try {
      String lastTrimTimestamp = new SimpleDateFormat("dd.MM.yyyy, HH.mm.ss").format(new Date());
      linesQueue.addFirst("trunc log file:  " + lastTrimTimestamp);
      // TRUNCATE_EXISTING makes the shorter content replace the file instead of overwriting only
      // its start.
      Files.write(path,linesQueue,StandardCharsets.UTF_8, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING);
      return true;
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }

  }
}
