/*
 * Downloads one file over HTTP into a target folder, reporting text to a logger and byte counts to
 * a progress handler. Callers set the URL and the folder, call Download, and then read the path of
 * the written file through GetDownloadedFilePath. Download derives the file name from the URL and
 * hands off to DownloadFileFromUrl, which copies the response body in 8 KiB chunks. Errors are
 * printed or logged, not thrown.
 */
package de.zenlatro.core.update;

import de.zenlatro.core.helper.EmptyProgressHandler;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.helper.ITextConsumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Paths;

public class DownloadHelper
{
    //Properties
    private String m_download_url;
    private String m_destination_folder;
    /**
     * Set only after a complete copy, so it stays null, or keeps the previous path, when a
     * download fails.
     */
    private String m_destination_file;

    //Fields
    private ITextConsumer m_logger = (text) -> System.out.println(text);
    /**
     * Defaults used by the no-argument constructor: output goes to the console and progress
     * updates are ignored.
     */
    private IProgressHandler m_progress = new EmptyProgressHandler();

    //Constructors
    public DownloadHelper(ITextConsumer logger, IProgressHandler progress)
    {
        m_logger = logger;
        m_progress = progress;
    }

    public DownloadHelper()
    {
    }

    //Methods
    public void SetDownloadUrl(String downloadUrl)
    {
        m_download_url = downloadUrl;
    }

    public void SetDestinationFolder(String destinationFolder)
    {
        m_destination_folder = destinationFolder;
    }

    public void Download()
    {
        m_logger.AppendText(">>> Herunterladen einer Datei");
        m_logger.AppendText("Download URL: " + m_download_url);
        m_logger.AppendText("Zielverzeichnis: " + m_destination_folder);
        m_logger.AppendText("");

        URL download_url;
        try
        {
            // A malformed URL string, including null, lands in the catch blocks below and the
            // download is skipped.
            download_url = new URL(m_download_url);
            // Only the last segment of the URL's path names the file in the folder.
            File destination_file = Paths.get(m_destination_folder, new File(download_url.getPath()).getName()).toFile();
            // For example, the URL path /files/setup.zip with the folder C:/dl writes
            // C:/dl/setup.zip; a query string is not part of getPath.
            DownloadFileFromUrl(download_url, destination_file);
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            // Any other exception is only printed here, such as the ClassCastException from a URL
            // that is not HTTP.
            e.printStackTrace();
        }
    }

    //Hilfsmethoden
    protected void DownloadFileFromUrl(URL download_url, File destination_file)
    {
        try
        {
            //Setzt die Verbindung auf und stellt sicher, dass die Verbindung zur Quelle steht
            HttpURLConnection connection = (HttpURLConnection) download_url.openConnection();
            connection.connect();

            //Initialisiere den Download
            long download_length = GetDownloadSize(connection);//Größe des Downloads
            int chunk_size = 8192;//Größe des Download chunks
            byte[] download_buffer = new byte[chunk_size];//Buffer für den Download

            // Whole megabytes only: 5,242,880 bytes show as 5, and an unknown length of -1 shows
            // as 0.
            m_logger.AppendText("Downloadgröße [MB]: " + download_length / (1024 * 1024));
            // The total and a start value of 0 are sent once; the updates in the loop send only
            // the running byte count.
            m_progress.SendProgress("Download von " + download_url, (int) download_length, 0);

            //Kopiert den InputStream chunkweise in den OutputStream
            InputStream inputStream = connection.getInputStream();
            try (OutputStream outputStream = new FileOutputStream(destination_file))
            {
                int bytesRead;//bytes, die für einen chunk gelesen wurden
                int overall_progress = 0;//wie viel wurde insgesamt geladen

                // read returns -1 only at the end of the stream. Each pass writes exactly the
                // bytes read, which can be fewer than 8192.
                while ((bytesRead = inputStream.read(download_buffer)) != -1)
                {
                    outputStream.write(download_buffer, 0, bytesRead);//Bytes, die in den Buffer gelesen wurden

                    //Update progress
                    overall_progress += bytesRead;
                    m_progress.SendProgress(overall_progress);
                }

                m_destination_file = destination_file.getAbsolutePath();
                m_logger.AppendText("");
                m_logger.AppendText("✔ Download erfolgreich abgeschlossen");
            }
        }
        catch (IOException e)
        {
            m_logger.AppendText("⚠ Fehler beim Download - Download abgebrochen");
            e.printStackTrace();
        }
        finally
        {
            // Runs both on success and on IOException, so the progress display is stopped either
            // way.
            m_progress.StoppProgress();
        }

        m_logger.AppendText("");
    }

    protected long GetDownloadSize(HttpURLConnection connection)
    {
        // The response's Content-Length, or -1 when the server sends none; the method is
        // protected, so a subclass can supply the size differently.
        return connection.getContentLengthLong();
    }

    public String GetDownloadedFilePath()
    {
        return m_destination_file;
    }
}
