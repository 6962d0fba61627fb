package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.TempZenlatroHome;

@ExtendWith(TempZenlatroHome.class)
class XmlHelperTest
{
	@TempDir
	Path m_dir;

	@Test
	void typedValuesGoThroughAFileAndAString() throws Exception
	{
		XmlHelper helper = new XmlHelper();
		Element root = new Element("akte");
		helper.SetInt(root, 42, "nummer");
		helper.SetDouble(root, 2.5, "wert");
		helper.SetBool(root, true, "aktiv");
		helper.SetText(root, "Müller & Söhne\u0001", "name");
		Date date = new Date(1_600_000_000_123L);
		helper.SetDate(root, date, "datum");
		helper.SetHashMap(root, Map.of("schluessel", "wert"), "map");
		helper.SetStringList(root, List.of("x", "y"), "liste");
		helper.SetAttribute(root, "version", 3);
		String file = m_dir.resolve("akte.xml").toString();
		assertTrue(helper.SaveXmlFile(file, root));

		Element read = helper.GetRootElement(file);
		assertEquals(42, helper.GetInt(read, "nummer", true));
		assertEquals(2.5, helper.GetDouble(read, "wert", true));
		assertTrue(helper.GetBool(read, "aktiv", true));
		assertEquals("Müller & Söhne", helper.GetText(read, "name", true));
		assertEquals(date, helper.GetDate(read, "datum", true));
		assertEquals(Map.of("schluessel", "wert"), helper.GetHashMap(read, "map"));
		assertEquals(List.of("x", "y"), helper.GetStringList(read, "liste"));
		assertEquals(3, helper.GetIntAttribute(read, "version"));
		assertEquals(0, helper.GetInt(read, "fehlt", false));
		assertThrows(ZenlatroXmlMemberException.class, () -> helper.GetInt(read, "fehlt", true));
		assertEquals("akte", XmlRootTagReader.GetXmlRoot(new File(file)));

		Element again = helper.GetRootElementFromXmlString(helper.GetXmlDocumentString(read), "UTF-8");
		assertEquals("Müller & Söhne", again.getChildText("name"));
		assertThrows(ZenlatroXmlException.class, () -> helper.GetRootElementFromXmlString("<a><b></a>", "UTF-8"));
	}

	@Test
	void elementsAndAttributesAreCopiedBetweenDocuments() throws Exception
	{
		XmlHelper helper = new XmlHelper();
		Element source = helper.GetDocumentFromXmlString("<a x=\"1\" y=\"2\"><b>text</b></a>", "UTF-8").getRootElement();
		Element target = helper.GetDocumentFromXmlString("<z alt=\"0\" x=\"9\"><c/></z>", "UTF-8").getRootElement();

		helper.CopyElement(source, target);
		assertEquals("1", target.getAttributeValue("x"));
		assertEquals("2", target.getAttributeValue("y"));
		assertNull(target.getAttributeValue("alt"));
		assertEquals("text", target.getChildText("b"));
		assertNull(target.getChild("c"));
		// the source keeps what it had
		assertEquals(2, source.getAttributes().size());
		assertEquals("text", source.getChildText("b"));

		Element other = new Element("w");
		helper.CopyAttribute(target, other);
		assertEquals("1", other.getAttributeValue("x"));
		assertEquals("1", target.getAttributeValue("x"));
	}
}
