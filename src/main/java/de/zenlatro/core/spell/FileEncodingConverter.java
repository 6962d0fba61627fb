/*
 * Rewrites a text file read as ISO-8859-1 into a UTF-8 copy named with the prefix "u_" beside the
 * original, so de_DE.aff becomes u_de_DE.aff; main runs this once on a fixed file and prints any
 * IOException.
 */
package de.zenlatro.core.spell;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public class FileEncodingConverter
{

    public static void convertToUtf8WithPrefix(File inputFile) throws IOException
    {
        if( !inputFile.exists() || !inputFile.isFile() )
            throw new IllegalArgumentException("Eingabedatei ist ungültig oder existiert nicht: " + inputFile.getAbsolutePath());

        // Dateiname mit dem Präfix "u_" erstellen
        String outputFileName = "u_" + inputFile.getName();
        // A bare file name gives a null parent here, and File then resolves the output against the
        // working directory.
        File outputFile = new File( inputFile.getParent(), outputFileName );

        // Datei im UTF-8 Format speichern
        try (
                BufferedReader reader = new BufferedReader( new InputStreamReader( new FileInputStream( inputFile ), StandardCharsets.ISO_8859_1 ) );
                BufferedWriter writer = new BufferedWriter( new OutputStreamWriter( new FileOutputStream( outputFile ), StandardCharsets.UTF_8 ) )
        )
        {

            String line;
            // readLine strips each line terminator and newLine writes the platform separator, so
            // line endings follow the running system and the last line always ends with one.
            while((line = reader.readLine()) != null)
            {
                writer.write( line );
                writer.newLine();
            }
        }

        System.out.println( "Datei erfolgreich konvertiert und gespeichert unter: " + outputFile.getAbsolutePath() );
    }

    public static void main(String[] args)
    {
        File inputFile = new File("/Users/devuser/Develop/JsSpellCheck/JsSpellCheck/src/main/resources/org.example/de_DE.aff");

        try
        {
            convertToUtf8WithPrefix(inputFile);
        }
        catch( IOException e )
        {
            System.err.println( "Fehler beim Konvertieren der Datei: " + e.getMessage() );
        }
    }

}
