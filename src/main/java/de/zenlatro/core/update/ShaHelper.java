/*
 * Checks a file against an expected SHA-256 hex string and logs each step. Before hashing,
 * VerifySHA256 rejects a null path, a blank expected hash or a missing file; it then compares the
 * result of CalculateSHA256 with the expected value, ignoring case. The two-argument overload logs
 * to the console.
 */
package de.zenlatro.core.update;

import de.zenlatro.core.helper.ITextConsumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ShaHelper
{
    private static ITextConsumer m_logger = (text) -> System.out.println(text);

    public static boolean VerifySHA256(String absolute_path, String expected_sha)
    {
        return VerifySHA256(absolute_path, expected_sha, m_logger);
    }

    public static boolean VerifySHA256(String absolute_path, String expected_sha, ITextConsumer logger)
    {
        logger.AppendText(">>> SHA256 Überprüfung");
        logger.AppendText("Zu prüfende Datei: " + absolute_path);

        if (absolute_path == null)
        {
            logger.AppendText("⚠ Zu prüfende Datei nicht bekannt");
            return false;
        }
        if (expected_sha == null || expected_sha.trim().isEmpty())
        {
            logger.AppendText("⚠ Erwarteter Hashwert nicht bekannt");
            return false;
        }

        File to_verify = new File(absolute_path);
        if (!to_verify.exists())
        {
            logger.AppendText("⚠ Zu prüfende Datei existiert nicht");
            return false;
        }
        String actual_sha256 = ShaHelper.CalculateSHA256(to_verify);

        logger.AppendText("Erwarteter Hashwert: " + expected_sha);
        logger.AppendText("Berechneter Hashwert: " + actual_sha256);
        if (actual_sha256 == null || actual_sha256.trim().isEmpty())
        {
            logger.AppendText("");
            logger.AppendText("⚠ Überprüfungsfehler - Hashwert konnte nicht berechnet werden");
            return false;
        }

        // Both sides are lower-cased, so an expected AB12… matches a computed ab12….
        if (!actual_sha256.toLowerCase().equals(expected_sha.toLowerCase()))
        {
            logger.AppendText("");
            logger.AppendText("⚠ Überprüfungsfehler - berechneter Hashwert stimmt mit erwartetem nicht überein");
            return false;
        }
        logger.AppendText("");
        logger.AppendText("✔ Überprüfung erfolgreich - berechneter Hashwert stimmt mit erwartetem überein");
        logger.AppendText("");
        return true;
    }

    public static String CalculateSHA256(File file)
    {
        try
        {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            FileInputStream fis = new FileInputStream(file);

            // The file is hashed in 64 KiB blocks, so memory use does not grow with file size.
            byte[] byteArray = new byte[1024 * 64];
            int bytesCount = 0;

            while ((bytesCount = fis.read(byteArray)) != -1)
                digest.update(byteArray, 0, bytesCount);

            fis.close();

            byte[] bytes = digest.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++)
                sb.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1));
            return sb.toString();
        }
        catch (NoSuchAlgorithmException | IOException e)
        {
            e.printStackTrace();
        }
        // A null result marks failure, which VerifySHA256 reports as a hash that could not be
        // computed.
        return null;
    }
}
