package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StringOutputStreamTest
{
	@Test
	void bytesAreDecodedWithTheGivenEncoding() throws Exception
	{
		StringOutputStream latin = new StringOutputStream(16, "ISO-8859-1");
		latin.write('A');
		latin.write(0xFC);
		latin.write("ße".getBytes(StandardCharsets.ISO_8859_1));
		assertEquals("Aüße", latin.toString());

		StringOutputStream utf = new StringOutputStream();
		new PrintStream(utf, true, "UTF-8").print("Grüße");
		utf.write('!');
		assertEquals("Grüße!", utf.toString());
	}

	@Test
	void characterSplitAcrossWritesIsKeptWhole()
	{
		byte[] ue = "ü".getBytes(StandardCharsets.UTF_8);
		StringOutputStream utf = new StringOutputStream();
		utf.write(ue[0]);
		utf.write(new byte[] { ue[1], 'x' }, 0, 2);
		assertEquals("üx", utf.toString());
	}

	@Test
	void capturerHandsOnLinesAndEchoesTheBytes() throws Exception
	{
		List<String> lines = new ArrayList<>();
		ByteArrayOutputStream echo = new ByteArrayOutputStream();
		OutputStreamCapturer capturer = new OutputStreamCapturer("> ", lines::add, new PrintStream(echo, true));
		capturer.write("Grüße\nRest".getBytes(StandardCharsets.UTF_8));
		capturer.flush();
		assertEquals(List.of("> Grüße\n", "> Rest"), lines);
		assertEquals("Grüße\nRest", echo.toString(StandardCharsets.UTF_8));
	}

	@Test
	void textFileWriterWritesLinesAndAppendsFiles(@TempDir Path dir) throws Exception
	{
		File part = dir.resolve("teil.txt").toFile();
		Files.writeString(part.toPath(), "Teil");
		File file = dir.resolve("ganz.txt").toFile();
		try (TextFileWriter writer = new TextFileWriter(file))
		{
			writer.addLine("Zeile");
			writer.addBlock("Block ");
			writer.addTextFile(part);
			writer.newLine();
		}
		assertEquals("Zeile" + System.lineSeparator() + "Block Teil" + System.lineSeparator(), Files.readString(file.toPath()));
	}
}
