/*
 * Reads a key=value info file, keeps the text that its signature covers, and checks that signature
 * through SignHelper. Init must run before any getter or IsValid. Init fills m_properties and
 * m_signed_content, which the getters return. IsValid validates them again and logs each step to
 * the ITextConsumer.
 */
package de.zenlatro.core.update.procilon;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ITextConsumer;
import de.zenlatro.core.helper.SignHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

public class ProcilonInfoFile
{
	private String m_file_path;
	private Properties m_properties;
	private String m_signed_content;
	
	public ProcilonInfoFile(String file, ITextConsumer logger)
	{
		m_file_path = file;
		m_logger = logger;
	}
	
	public ProcilonInfoFile(String file)
	{
		this(file, (text) -> System.out.println(text));
	}
	
	public ProcilonInfoFile()
	{
		this(LocalConfig.GetProcilonInstallationDir() + "procilon.info", (text) -> System.out.println(text));
	}

	public ProcilonInfoFile(ITextConsumer logger)
	{
		this(LocalConfig.GetProcilonInstallationDir() + "procilon.info", logger);
	}
	
	public String GetJarName()
	{
		return m_properties.getProperty("JAR_NAME");
	}	
	public String GetZipSha()
	{
		return m_properties.getProperty("ZIP_SHA");
	}	
	public String GetJarSha()
	{
		return m_properties.getProperty("JAR_SHA");
	}	
	public String GetSignature()
	{
		return m_properties.getProperty("SIGNATURE");
	}	

	public String GetSignedContent()
	{
		return m_signed_content;
	}
	
	public void Init() throws ZenlatroException, IOException
	{
		// The Properties object exists before the file is read, so it is already set if
		// readAllLines throws. In that case IsValid finds an empty set, GetSignature returns null,
		// and IsValid returns false instead of failing.
		m_properties = new Properties();
		
		List<String> content = Files.readAllLines(Paths.get(m_file_path));
		
		// The signed text is every line not starting with SIGNATURE, joined by '+'. For example,
		// lines A=1, B=2, SIGNATURE=s give 'A=1+B=2'. Line order and the '+' separator therefore
		// decide whether a signature matches.
		m_signed_content = content
				.stream()
				.filter(line -> !line.startsWith("SIGNATURE"))
				.collect(Collectors.joining("+"));
		
		String whole_content = content
				.stream()
				.collect(Collectors.joining(System.lineSeparator()));
		
		InputStream is = new ByteArrayInputStream(whole_content.getBytes());
		m_properties.load(is);
		
		// A bad signature throws only after the properties are loaded. A caller that catches the
		// exception can still call IsValid, which then logs the check and returns false.
		if(!SignHelper.ValidateSource(m_signed_content, GetSignature()))
			throw new ZenlatroException("Signatur der Procilon Info Datei ungültig");
	}
	
	private ITextConsumer m_logger = null;
	
	public boolean IsValid()
	{
		if(m_properties == null)
		{
			m_logger.AppendText("Procilon Info Datei nicht geladen");
			return false;
		}
		
		m_logger.AppendText(">>> Signatur Überprüfung");
		m_logger.AppendText("Zu prüfende Signatur: " + GetSignature());

		if(GetSignature() == null)
		{
			m_logger.AppendText("⚠ Zu prüfende Signatur nicht bekannt");
			return false;
		}

		if(m_signed_content == null || m_signed_content.trim().isEmpty())
		{
			m_logger.AppendText("⚠ Zu prüfender Inhalt nicht bekannt");
			return false;
		}

		boolean signature_valid = SignHelper.ValidateSource(m_signed_content, GetSignature());
		
		if(signature_valid)
		{
			m_logger.AppendText("");
			m_logger.AppendText("✔ Signatur gültig");
		}else
		{
			m_logger.AppendText("");
			m_logger.AppendText("⚠ Signatur ungültig");
		}
		
		m_logger.AppendText("");
		return signature_valid;
	}
}
