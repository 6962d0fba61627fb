/*
 * Writes text to a file through a buffered writer in a chosen charset, UTF-8 by default, and can
 * append another text file's contents. Opening replaces any existing content of the file. Text may
 * stay buffered until flush, addTextFile or close, and close releases the file.
 */
package de.zenlatro.core.helper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class TextFileWriter implements AutoCloseable
{
	private BufferedWriter writer;

	public TextFileWriter(File file) throws IOException
	{
		this(file, StandardCharsets.UTF_8);
	}

	public TextFileWriter(File file, Charset charset) throws FileNotFoundException
	{
		FileOutputStream fileOutputStream = new FileOutputStream(file);
		OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream, charset);
		writer = new BufferedWriter(outputStreamWriter);
	}

	public void addBlock(String text) throws IOException
	{
		writer.write(text);
	}

	public void addLine(String text) throws IOException
	{
		writer.write(text);
		writer.newLine();
	}

	public void newLine() throws IOException
	{
		writer.newLine();
	}

	public void flush() throws IOException
	{
		writer.flush();
	}

	public void addTextFile(File file) throws IOException
	{
		// Copies in chunks of up to 8192 chars, so the counter holds chars, not bytes.
		// try-with-resources closes the reader even when reading fails.
		int bufferSize = 8192;
		char[] buffer = new char[bufferSize];
		int bytesRead;

		// The appended file is read as UTF-8, independent of the platform default charset.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)))
		{
			while ((bytesRead = reader.read(buffer, 0, bufferSize)) != -1)
			{
				writer.write(buffer, 0, bytesRead);
			}
		}

		// Pushes the copied text to the file before returning.
		this.flush();
	}

	@Override
	public void close() throws Exception
	{
		if (writer != null)
		{
			writer.close();
		}
	}
}
