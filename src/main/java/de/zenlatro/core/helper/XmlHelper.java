/*
 * Parses XML into JDOM 1 trees and writes trees back out, and reads and writes typed values as
 * child elements and attributes. Every parse path (file path, URL, stream, string, zip entry)
 * wraps the bytes in a BOMInputStream, decodes them as UTF-8 and builds the tree with the
 * SAXBuilder from GetConfiguredSAXBuilder. Every write path serializes with the instance's
 * m_format, which SetDefaultFormat, SetRawFormat and SetPrettyFormat replace. The typed setters
 * append one child element per value, and the matching getters read it back by tag. m_dateiname is
 * shared state that only feeds error messages, so set it with StartXmlImport, StartXmlExport or
 * SetDateiname before parsing if failures should name the file.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.config.local.XMLChar;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.network.helper.ZenlatroUID;
import de.zenlatro.core.verwaltung.UserInterfaceCore;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.StringWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.input.BOMInputStream;
import org.jdom.Attribute;
import org.jdom.Comment;
import org.jdom.DocType;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Holds per-instance state: the output format, the current file name and the import and export
 * directories, so two callers sharing one instance see each other's settings.
 */
public class XmlHelper implements Serializable {
    /**
     * Attribute name under which SetDate stores Date.getTime() (milliseconds since the epoch) and
     * which GetDate prefers over the element text.
     */
    private static final String UNIXTIME = "unixtime";

    private static final long serialVersionUID = 1L;

    /**
     * String.format templates for exception messages; where this class uses them, the first %s
     * receives the current file name from GetDateiname.
     */
    protected static final String TEXT_XML_ERROR = "Die Datei %s ist keine gültige Xml-Datei";
    protected static final String TEXT_REFERENZ_ERROR = "Das referenzierte Objekt mit der uid '%s' ist nicht vorhanden.";
    protected static final String TEXT_REFERENZTYP_ERROR = "Das mit tag '%s' referenzierte Objekt ist ungültig oder passt nicht zum Typ '%s'";
    protected static final String TEXT_REFERENZLIST_ERROR = "Das mit der uid '%s' referenzierte Objekt in dem tag %s ist nicht vom Typ '%s'";
    protected static final String TEXT_KEIN_ZENLATRO = "Das Dokument %s ist kein gültiges Zenlatro Dokument";
    protected static final String TEXT_KEIN_INFO = "Das Dokument %s ist kein gültiges Zenlatro Dokument, es fehlt der Eintrag 'Info'";
    protected static final String TEXT_KEIN_TYP = "Das Dokument %s ist kein gültiges Zenlatro Dokument, es fehlt die Typdeklaration";
    protected static final String TEXT_KEIN_OBJECT = "Das Dokument %s ist kein gültiges Zenlatro Dokument, es fehlt der Eintrag für das Objekt '%s'";
    protected static final String TEXT_KEIN_TAG = "Das Dokument %s ist kein gültiges Dokument, es fehlt der Eintrag für das Objekt '%s'";
    protected static final String TEXT_KEINE_TAGS = "Das Dokument %s ist kein gültiges Dokument, es fehlt ein Eintrag aus der Liste '%s'";
    public static final String TAG_FRAGMENT = "fragment";
    public static final String TAG_FRAGMENT_NAME = "name";
    public static final String TAG_FRAGMENT_FILEID = "fileid";
    public static final String TAG_FRAGMENT_DATEI = "datei";
    public static final String TAG_FRAGMENT_BEDINGUNG = "bedingung";
    /**
     * Attribute and element names of the map layout written by SetHashMap and SetUidStringMap and
     * read by GetHashMap and FillUidStringMap: one entry element per pair, with key and value as
     * attributes.
     */
    private static final String TAG_KEY = "key";
    private static final String TAG_VALUE = "value";
    private static final String TAG_ENTRY = "entry";

    /**
     * Used only in exception messages; StartXmlImport, StartXmlExport and SetDateiname set it, and
     * Clear resets it to empty.
     */
    private String m_dateiname = "";

    /**
     * StartXmlImport sets the import directory to the parent of the imported file; Clear resets
     * both directories.
     */
    private String m_import_dir = "";
    private String m_export_dir = "";

    /**
     * Starts as indented output with PRESERVE text mode, so whitespace inside text nodes is
     * written unchanged.
     */
    protected Format m_format = GetDefaultFormat();

    public void main(String[] args) throws Exception {
    }

    /**
     * Returns a fresh instance on each call, so its format and file name start at their defaults.
     */
    public static XmlHelper GetXmlHelper() {
        return new XmlHelper();
    }

    /**
     * Returns true only after the whole document is written and the stream is closed. An
     * IOException goes to UserInterfaceCore.DoError and yields false.
     */
    public boolean SaveXmlFile(String filename, Element root_element) {
        boolean antwort = false;

        try {
            FileOutputStream out = new FileOutputStream(filename);
            XMLOutputter xml_out = new XMLOutputter(GetFormat());

            // getDocument returns the owning document even when root_element is nested inside it,
            // so that whole document is written and not just the subtree. A detached element is
            // wrapped in a new Document, which attaches it to that document from then on.
            Document document = root_element.getDocument();
            if (document == null) {
                document = new Document(root_element);
            }
            xml_out.output(document, out);

            out.flush();
            out.close();
            antwort = true;
        } catch (IOException e) {
            UserInterfaceCore.DoError(e);
            antwort = false;
        }

        return antwort;
    }

    /**
     * Same document rules as SaveXmlFile, but the output goes to a string; returns an empty string
     * if writing fails.
     */
    public String GetXmlDocumentString(Element root_element) {
        String antwort = "";

        try {
            XMLOutputter xml_out = new XMLOutputter(GetFormat());

            Document document = root_element.getDocument();
            if (document == null) {
                document = new Document(root_element);
            }
            StringWriter stringWriter = new StringWriter();
            xml_out.output(document, stringWriter);

            stringWriter.flush();
            return stringWriter.toString();
        } catch (IOException e) {
            UserInterfaceCore.DoError(e);
            antwort = "";
        }

        return antwort;
    }

    public Format GetFormat() {
        return m_format;
    }

    /**
     * Format.getPrettyFormat returns a new object on each call, so changing the result does not
     * affect other formats.
     */
    private Format GetDefaultFormat() {
        Format format = Format.getPrettyFormat();
        format.setTextMode(Format.TextMode.PRESERVE);
        format.setEncoding("UTF-8");
        return format;
    }

    /**
     * No indentation or line breaks are added, and text is kept exactly as stored.
     */
    public Format GetRawFormat() {
        Format format = Format.getRawFormat();
        format.setTextMode(Format.TextMode.PRESERVE);
        format.setEncoding("UTF-8");
        return format;
    }

    /**
     * Indented like the default format, but NORMALIZE collapses runs of whitespace inside text
     * nodes, so text such as "a   b" is written as "a b".
     */
    public Format GetPrettyFormat() {
        Format format = Format.getPrettyFormat();
        format.setTextMode(Format.TextMode.NORMALIZE);
        format.setEncoding("UTF-8");
        return format;
    }

    /**
     * Each setter replaces m_format for all later writes on this instance and returns this for
     * chaining, e.g. helper.SetRawFormat().GetStringFromElement(e).
     */
    public XmlHelper SetDefaultFormat() {
        m_format = GetDefaultFormat();
        return this;
    }

    public XmlHelper SetRawFormat() {
        m_format = GetRawFormat();
        return this;
    }

    public XmlHelper SetPrettyFormat() {
        m_format = GetPrettyFormat();
        return this;
    }

    /**
     * Records filename through StartXmlExport, writes root_element with a DOCTYPE and returns true
     * on success. Any exception is passed to UserInterfaceCore.DoError and leads to false.
     */
    public boolean WriteXMLFile(Element root_element, String filename, String doctype) {
        boolean antwort = false;
        try {
            StartXmlExport(filename);
            FileOutputStream out = new FileOutputStream(filename);
            XMLOutputter xml_out = new XMLOutputter(GetFormat());

            // Unlike SaveXmlFile, this always builds a new Document. JDOM rejects an element that
            // already has a parent or document, so such an element ends in the generic catch and
            // the method returns false.
            Document class_doc = new Document(root_element);
            // The doctype argument becomes the element name of the DOCTYPE declaration, written as
            // <!DOCTYPE doctype> with no public or system id.
            class_doc.setDocType(new DocType(doctype));

            xml_out.output(class_doc, out);
            out.flush();
            out.close();
            antwort = true;
        } catch (IOException e) {
            UserInterfaceCore.DoError(e);
        } catch (Exception e) {
            UserInterfaceCore.DoError(e);
        }
        // Runs on success and on failure, so after the call GetDateiname and both directories are
        // empty again.
        Clear();
        return antwort;
    }

    /**
     * Throwing variant of WriteXMLFile. It does not call Clear, so the file name stays recorded
     * afterwards, and exceptions other than IOException pass through unchanged.
     */
    public void WriteXMLFileExt(Element root_element, String filename, String doctype) throws IOException {
        FileOutputStream out = null;
        try {
            StartXmlExport(filename);
            out = new FileOutputStream(filename);
            XMLOutputter xml_out = new XMLOutputter(GetFormat());
            Document class_doc = new Document(root_element);
            class_doc.setDocType(new DocType(doctype));
            xml_out.output(class_doc, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            try {
                if (out != null)
                    out.close();
            } catch (IOException ignore) {
            }
            throw e;
        }
    }

    /**
     * Resets only the file name and the directories; m_format keeps its current setting.
     */
    public void Clear() {
        m_dateiname = "";

        m_import_dir = "";
        m_export_dir = "";
    }

    /**
     * Null becomes an empty string; any other input is passed to XMLChar.GetValidXml10Text.
     */
    public static String GetValidXmlString(String input) {
        if (input == null)
            return "";
        return XMLChar.GetValidXml10Text(input);
    }

    /**
     * Replaces the five XML special characters with entity references and then applies
     * XMLChar.GetValidXml10Text. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. Null
     * input returns an empty string.
     */
    public static String GetEconsultXmlString(String input) {
        if (input == null)
            return "";

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c == '\"')
                sb.append("&quot;");
            else if (c == '\'')
                sb.append("&apos;");
            else if (c == '&')
                sb.append("&amp;");
            else if (c == '<')
                sb.append("&lt;");
            else if (c == '>')
                sb.append("&gt;");
            else
                sb.append(c);
        }
        return XMLChar.GetValidXml10Text(sb.toString());
    }

    /**
     * Turns the path into a file URL and delegates to GetRootElement(URL). It does not set
     * m_dateiname, so error messages show whatever name was recorded before.
     */
    public Element GetRootElement(String dateinamepfad) throws ZenlatroParseException, IOException, ZenlatroXmlException {
        URL url = new File(dateinamepfad).toURI().toURL();
        return GetRootElement(url);
    }

    /**
     * Any failure, such as a missing file or invalid XML, is swallowed and yields a new detached
     * element named tag, which belongs to no Document.
     */
    public Element GetOrCreateRootElement(String dateinamepfad, String tag) {
        try {
            URL url = new File(dateinamepfad).toURI().toURL();
            return GetRootElement(url);
        } catch (Exception e) {
            return new Element(tag);
        }
    }

    /**
     * Encodes the string with the given encoding, then parses the bytes through GetDocument.
     */
    public Document GetDocumentFromXmlString(String xml_string, String encoding) throws Exception {
        return GetDocument(new ByteArrayInputStream(xml_string.getBytes(encoding)));
    }

    /**
     * Returns the whole Document, so content outside the root element, such as comments and the
     * doctype, stays available. Parse errors become a ZenlatroXmlException carrying the current
     * file name.
     */
    public Document GetDocument(InputStream inputstream)
            throws ZenlatroParseException, IOException, ZenlatroXmlException {
        SAXBuilder saxBuilder = GetConfiguredSAXBuilder();
        Document class_doc;
        try {
            // BOMInputStream drops a leading UTF-8 byte order mark, so the parser does not see it
            // as content before the XML declaration. The explicit UTF-8 reader then fixes the
            // character decoding, whatever encoding the file declares.
            inputstream = new BOMInputStream(inputstream);
            class_doc = saxBuilder
                    .build(new BufferedReader(new InputStreamReader(inputstream, StandardCharsets.UTF_8)));
        } catch (JDOMException e) {
            throw new ZenlatroXmlException(GetDateiname(), e.getLocalizedMessage());
        }

        return class_doc;
    }

    /**
     * Returns the document's root element, or throws a ZenlatroXmlException with TEXT_XML_ERROR
     * and the current file name if the document reports no root.
     */
    public Element GetRootElement(Document document) throws ZenlatroParseException, IOException, ZenlatroXmlException {

        Element root_element = document.getRootElement();
        if (root_element == null)
            throw new ZenlatroXmlException(GetDateiname(),
                    String.format(TEXT_XML_ERROR, GetDateiname()));
        return root_element;

    }

    public Element GetRootElementFromXmlString(String xml_string, String encoding) throws Exception {
        return GetRootElement(new ByteArrayInputStream(xml_string.getBytes(encoding)));
    }

    /**
     * Same parsing steps as GetDocument, but returns only the root element and applies the same
     * missing-root check as GetRootElement(Document).
     */
    public Element GetRootElement(InputStream inputstream) throws ZenlatroParseException, IOException, ZenlatroXmlException {
        SAXBuilder saxBuilder = GetConfiguredSAXBuilder();
        Document class_doc;
        try {
            inputstream = new BOMInputStream(inputstream);
            class_doc = saxBuilder
                    .build(new BufferedReader(new InputStreamReader(inputstream, StandardCharsets.UTF_8)));
        } catch (JDOMException e) {
            throw new ZenlatroXmlException(GetDateiname(), e.getLocalizedMessage());
        }

        Element root_element = class_doc.getRootElement();
        if (root_element == null)
            throw new ZenlatroXmlException(GetDateiname(),
                    String.format(TEXT_XML_ERROR, GetDateiname()));
        return root_element;

    }

    /**
     * Main path for files: it opens the URL itself and then follows the same BOM removal, UTF-8
     * decoding and missing-root check as the stream variant.
     */
    public Element GetRootElement(URL url) throws ZenlatroParseException, IOException, ZenlatroXmlException {
        SAXBuilder saxBuilder = GetConfiguredSAXBuilder();
        Document class_doc;
        try {
            BOMInputStream clean_stream = new BOMInputStream(url.openStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(clean_stream, "UTF-8"));
            class_doc = saxBuilder.build(reader);
        } catch (JDOMException e) {
            throw new ZenlatroXmlException(GetDateiname(), e.getLocalizedMessage());
        }

        Element root_element = class_doc.getRootElement();
        if (root_element == null)
            throw new ZenlatroXmlException(GetDateiname(),
                    String.format(TEXT_XML_ERROR, GetDateiname()));
        return root_element;

    }

    /**
     * Unzips the whole archive into a new unique subdirectory of Config.GetTempDir() and parses
     * the entry xmlname, joined to that directory with "/". xmlname may contain a subpath inside
     * the archive.
     */
    public Element GetRootZipElement(String zipfile, String xmlname)
            throws ZenlatroParseException, IOException, ZenlatroXmlException {
        String tempsubdir = ZipHelper.CreateUniqueSubDir(Config.GetTempDir(), "tmp");
        ZipHelper.UnzipFile(zipfile, tempsubdir);
        return GetRootElement(new FileInputStream(tempsubdir + "/" + xmlname));
    }

    /**
     * The name argument appears only in the missing-root message; a parse error still reports
     * GetDateiname.
     */
    public Element GetRootElement(InputStream inputstream, String name)
            throws ZenlatroParseException, IOException, ZenlatroXmlException {
        SAXBuilder saxBuilder = GetConfiguredSAXBuilder();
        Document class_doc;
        try {
            BOMInputStream clean_stream = new BOMInputStream(inputstream);
            BufferedReader reader = new BufferedReader(new InputStreamReader(clean_stream, "UTF-8"));
            class_doc = saxBuilder.build(reader);
        } catch (JDOMException e) {
            throw new ZenlatroXmlException(GetDateiname(), e.getLocalizedMessage());
        }

        Element root_element = class_doc.getRootElement();
        if (root_element == null)
            throw new ZenlatroXmlException(name, String.format(TEXT_XML_ERROR, name));
        return root_element;
    }

    public String GetDateiname() {
        return m_dateiname;
    }

    /**
     * Set this before parsing if exception messages should name the file; no other logic reads it.
     */
    public void SetDateiname(String dateiname) {
        m_dateiname = dateiname;
    }

    public String GetImportDir() {
        return m_import_dir;
    }

    /**
     * Sets the value that GetImportDir returns; StartXmlImport overwrites it with the parent
     * directory of the file.
     */
    public void SetInputDir(String import_dir) {
        m_import_dir = import_dir;
    }

    public String GetExportDir() {
        return m_export_dir;
    }

    public void SetExportDir(String export_dir) {
        m_export_dir = export_dir;
    }

    /**
     * Collects the children named tag that are in no namespace, as JDOM getChildren(String) does,
     * into a new LinkedList. Changing the returned list leaves the parent's live child list
     * untouched. The declared exception is never thrown here.
     */
    @SuppressWarnings("rawtypes")
    public List<Element> GetElementList(Element element, String tag) throws ZenlatroXmlException {
        List liste;
        liste = element.getChildren(tag);
        List<Element> child_liste = new LinkedList<Element>();
        Iterator object_it = liste.iterator();
        while (object_it.hasNext()) {
            Object object = object_it.next();

            if (object instanceof Element) {
                child_liste.add((Element) object);
            }

        }
        return child_liste;
    }

    /**
     * Like the overload above, but matches children with this exact name and namespace.
     */
    @SuppressWarnings("rawtypes")
    public List<Element> GetElementList(Element element, String tag, Namespace namespace)
            throws ZenlatroXmlException {
        List liste;
        liste = element.getChildren(tag, namespace);
        List<Element> child_liste = new LinkedList<Element>();
        Iterator object_it = liste.iterator();
        while (object_it.hasNext()) {
            Object object = object_it.next();

            if (object instanceof Element) {
                child_liste.add((Element) object);
            }

        }
        return child_liste;
    }

    /**
     * Copies all element children regardless of name; text and comment nodes are not part of
     * getChildren, and the instanceof check keeps only elements.
     */
    @SuppressWarnings("rawtypes")
    public List<Element> GetElementList(Element element) throws ZenlatroXmlException {
        List liste;
        liste = element.getChildren();
        List<Element> child_liste = new LinkedList<Element>();
        Iterator object_it = liste.iterator();
        while (object_it.hasNext()) {
            Object object = object_it.next();

            if (object instanceof Element) {
                child_liste.add((Element) object);
            }
        }
        return child_liste;
    }

    /**
     * Returns the first child named tag in no namespace, or throws with TEXT_KEIN_TAG when none
     * exists.
     */
    public Element GetElement(Element parent, String tag) throws ZenlatroXmlException {
        Element info_element = parent.getChild(tag);
        if (info_element == null)
            throw new ZenlatroXmlException(GetDateiname(), String.format(TEXT_KEIN_TAG, GetDateiname(), tag));
        return info_element;
    }

    /**
     * Tries the tags in the given order and returns the first child found. For tags ("a", "b")
     * with only b present, it returns b. If none is present, or no tags are passed, it throws and
     * lists all tags, joined by StringHelper.GetKommaList, in the message.
     */
    public Element GetOrElement(Element parent, String... tags) throws ZenlatroXmlException {
        for (String tag : tags) {
            Element info_element = parent.getChild(tag);
            if (info_element != null)
                return info_element;
        }
        throw new ZenlatroXmlException(GetDateiname(),
                String.format(TEXT_KEINE_TAGS, GetDateiname(), StringHelper.GetKommaList(tags)));
    }

    /**
     * Returns null instead of throwing when the child is missing.
     */
    public Element GetElementOrNull(Element parent, String tag) throws ZenlatroXmlException {
        return parent.getChild(tag);
    }

    public Element GetElement(Element parent, String tag, Namespace namespace) throws ZenlatroXmlException {
        Element info_element = parent.getChild(tag, namespace);
        if (info_element == null)
            throw new ZenlatroXmlException(GetDateiname(), String.format(TEXT_KEIN_TAG, GetDateiname(), tag));
        return info_element;
    }

    public Element GetElementMitNull(Element parent, String tag) {
        return parent.getChild(tag);
    }

    /**
     * When the child is missing, a new empty element is appended as the last content of parent and
     * returned, so repeated calls yield the same element.
     */
    public Element GetOrCreateElement(Element parent, String tag) {
        Element element = GetElementMitNull(parent, tag);
        if (element == null) {
            element = new Element(tag);
            parent.addContent(element);
        }

        return element;
    }

    /**
     * A missing child is created right after prev. Parent content size 3 with prev at index 1 puts
     * it at index 2, and prev at index 2 (the last) appends it. If prev is not a child, indexOf
     * gives -1, so with content size 3 the element goes to index 0.
     */
    public Element GetOrCreateElementAfter(Element parent, Element prev, String tag) {
        Element element = GetElementMitNull(parent, tag);
        if (element == null) {
            element = new Element(tag);

            int index = parent.indexOf(prev);
            // Content indexes count text and comment nodes too, not only elements, so "right after
            // prev" may come before whitespace text that follows prev.
            if (index < parent.getContentSize() - 1) {
                parent.addContent(index + 1, element);
            } else {
                parent.addContent(element);
            }
        }

        return element;
    }

    /**
     * Throws if parent has no child tag; otherwise returns all element children of that child in
     * document order.
     */
    public List<Element> GetElementChildrenListe(Element parent, String tag) throws ZenlatroXmlException {
        Element listen_element = GetElement(parent, tag);
        return GetElementList(listen_element);
    }

    /**
     * With check set, a missing child throws ZenlatroXmlMemberException and unparsable text
     * rethrows the ZenlatroParseException. Without check, both cases return 0, so a stored 0 and a
     * missing value look the same.
     */
    public long GetLong(Element parent, String tag, boolean check) throws ZenlatroXmlMemberException, ZenlatroParseException {
        Element childtag = parent.getChild(tag);
        if (childtag != null) {
            try {
                return StringHelper.Long(childtag.getText());
            } catch (ZenlatroParseException e) {
                if (check)
                    throw e;
                else
                    return 0;
            }
        } else if (check)
            throw new ZenlatroXmlMemberException(GetDateiname(), tag);
        else
            return 0;
    }

    /**
     * Same rules as GetLong: it throws only when check is set and otherwise returns 0 for a
     * missing or unparsable child.
     */
    public int GetInt(Element parent, String tag, boolean check) throws ZenlatroXmlMemberException, ZenlatroParseException {
        Element childtag = parent.getChild(tag);
        if (childtag != null) {
            try {
                return StringHelper.Int(childtag.getText());
            } catch (ZenlatroParseException e) {
                if (check)
                    throw e;
                else
                    return 0;
            }
        } else if (check)
            throw new ZenlatroXmlMemberException(GetDateiname(), tag);
        else
            return 0;
    }

    /**
     * Same rules as GetLong, with the text parsed by StringHelper.Float.
     */
    public float GetFloat(Element parent, String tag, boolean check) throws ZenlatroXmlMemberException, ZenlatroParseException {
        Element childtag = parent.getChild(tag);
        if (childtag != null) {
            try {
                return StringHelper.Float(childtag.getText());
            } catch (ZenlatroParseException e) {
                if (check)
                    throw e;
                else
                    return 0;
            }
        } else if (check)
            throw new ZenlatroXmlMemberException(GetDateiname(), tag);
        else
            return 0;
    }

    /**
     * Same rules as GetLong, with the text parsed by StringHelper.Double.
     */
    public double GetDouble(Element parent, String tag, boolean check)
            throws ZenlatroXmlMemberException, ZenlatroParseException {
        Element childtag = parent.getChild(tag);
        if (childtag != null) {
            try {
                return StringHelper.Double(childtag.getText());
            } catch (ZenlatroParseException e) {
                if (check)
                    throw e;
                else
                    return 0;
            }
        } else if (check)
            throw new ZenlatroXmlMemberException(GetDateiname(), tag);
        else
            return 0;
    }

    /**
     * A present child returns its direct text, never null. A missing child throws when check is
     * set and otherwise returns an empty string.
     */
    public String GetText(Element parent, String tag, boolean check) throws ZenlatroXmlMemberException {
        Element childtag = parent.getChild(tag);
        if (childtag != null) {
            String text = childtag.getText();
            if (text == null)
                return "";
            return text;
        } else if (check)
            throw new ZenlatroXmlMemberException(GetDateiname(), tag);
        else
            return "";
    }

    /**
     * Always throws when the child is missing. Otherwise attribut_map is cleared, filled with the
     * child's attributes and the child's text is returned.
     */
    public String GetText(Element parent, String tag, HashMap<String, String> attribut_map)
            throws ZenlatroXmlMemberException {
        Element childtag = parent.getChild(tag);
        if (childtag != null) {
            GetAttribute(childtag, attribut_map);
            return childtag.getText();
        } else {
            throw new ZenlatroXmlMemberException(GetDateiname(), tag);
        }
    }

    /**
     * A present child yields a Date from the unixtime attribute if it parses to a value above 0,
     * and otherwise from the element text. On a parse error without check, the result is the
     * current date and time, not default_value. default_value is returned only when the child is
     * missing and check is false.
     */
    public Date GetDate(Element parent, String tag, boolean check, Date default_value)
            throws ZenlatroXmlMemberException, ZenlatroParseException {
        Element childtag = parent.getChild(tag);
        if (childtag != null) {
            try {
                // Vorzugsweise das unixtime-Attribut verwenden, nur als
                // Fallback wird der Text verwendet
                long unix_time = StringHelper.LongExt(childtag.getAttributeValue(UNIXTIME));
                // The attribute holds milliseconds, as SetDate writes them. Zero or negative
                // values, so times at or before the epoch, fall back to parsing the text.
                if (unix_time > 0)
                    return new Date(unix_time);
                return StringHelper.datum(childtag.getText());
            } catch (ZenlatroParseException e) {
                if (check)
                    throw e;
                else
                    return MyCalendar.currentDateTime().GetDate();
            }
        } else if (check)
            throw new ZenlatroXmlMemberException(GetDateiname(), tag);
        else
            return default_value;
    }

    /**
     * Passes the current date and time as the default for a missing child when check is false.
     */
    public Date GetDate(Element parent, String tag, boolean check)
            throws ZenlatroXmlMemberException, ZenlatroParseException {
        return GetDate(parent, tag, check, MyCalendar.currentDateTime().GetDate());
    }

    /**
     * Never throws for a missing child or bad content: both cases return default_date.
     */
    public Date GetDate(Element parent, String tag, Date default_date)
            throws ZenlatroXmlMemberException, ZenlatroParseException {
        Element childtag = parent.getChild(tag);
        if (childtag != null) {
            try {
                // Vorzugsweise das unixtime-Attribut verwenden, nur als
                // Fallback wird der Text verwendet
                long unix_time = StringHelper.LongExt(childtag.getAttributeValue(UNIXTIME));
                if (unix_time > 0)
                    return new Date(unix_time);
                return StringHelper.datum(childtag.getText());
            } catch (ZenlatroParseException e) {
                return default_date;
            }
        } else
            return default_date;
    }

    /**
     * There is no catch here, so a ZenlatroParseException from StringHelper.bool propagates even
     * when check is false; only a missing child is governed by check.
     */
    public boolean GetBool(Element parent, String tag, boolean check)
            throws ZenlatroParseException, ZenlatroXmlMemberException {
        Element childtag = parent.getChild(tag);
        if (childtag != null) {
            return StringHelper.bool(childtag.getText());
        } else if (check)
            throw new ZenlatroXmlMemberException(GetDateiname(), tag);
        else
            return false;
    }

    /**
     * JDOM removeChild removes only the first child with this name in no namespace; further
     * children with the same name remain.
     */
    public void RemoveTag(Element parent, String tag) {
        parent.removeChild(tag);
    }

    public void RemoveAttribute(Element parent, String attribute) {
        parent.removeAttribute(attribute);
    }

    /**
     * A null value is ignored and leaves any existing attribute with that name unchanged; other
     * values are run through GetValidXmlString.
     */
    public void SetAttribute(Element element, String tag, String inhalt) {
        if (inhalt != null) {
            element.setAttribute(tag, GetValidXmlString(inhalt));
        }
    }

    /**
     * Converts the number with StringHelper.Long and stores it through the String overload.
     */
    public void SetAttribute(Element element, String tag, long zahl) {
        SetAttribute(element, tag, StringHelper.Long(zahl));
    }

    /**
     * Checks only direct children in no namespace, not deeper descendants.
     */
    public boolean IsTag(Element element, String tag) {
        return element.getChild(tag) != null;
    }

    /**
     * Each attribute is cloned, so the source element keeps its own attributes.
     */
    public void CopyAttribute(Element from_element, Element to_element) {
        List<Attribute> neu_attribut_list = new LinkedList<Attribute>();
        for (Attribute attribut : (List<Attribute>) from_element.getAttributes())
            neu_attribut_list.add((Attribute) attribut.clone());

        // setAttributes loest die alten Attribute, die Kopien gehoeren keinem Element
        to_element.setAttributes(neu_attribut_list);
    }

    /**
     * Kopiert den Textwert (einschliesslich des Textes aller Subelemente) aus
     * dem angegebenen Element. Vorhandene Inhalte und Subelemente des
     * Zielelements werden dabei durch den Text ersetzt.
     */
    public void CopyText(Element from_element, Element to_element) {
        String text = from_element.getValue();
        to_element.setText(text);
    }

    /**
     * Replaces the target's attributes and content with clones of the source's. The target keeps
     * its own name and namespace, and the source is left unchanged.
     */
    public void CopyElement(Element von_element, Element nach_element) {
        CopyAttribute(von_element, nach_element);
        // The old content must go first, otherwise the cloned content would be appended after it.
        nach_element.removeContent();
        List alle_elemente = von_element.cloneContent();
        nach_element.addContent(alle_elemente);
    }

    /**
     * Always appends a new child, even if one named tag already exists. The text goes through
     * GetValidXmlString, so null becomes an empty string, and the attributes come from
     * attribut_map.
     */
    public void SetText(Element element, String text, String tag, HashMap<String, String> attribut_map) {
        text = GetValidXmlString(text);
        Element textelement = new Element(tag);
        textelement.setText(text);
        SetAttribute(textelement, attribut_map);

        element.addContent(textelement);
    }

    /**
     * Writes the date twice: as text formatted by StringHelper.datum and as the unixtime attribute
     * in milliseconds, which GetDate reads first.
     */
    public void SetDate(Element element, Date date, String tag) {
        // A null date is replaced by MyCalendar.Undefined() so both the text and the attribute
        // always get a value.
        if (date == null) {
            date = MyCalendar.Undefined().GetDate();
        }

        Element dateelement = new Element(tag);
        dateelement.setText(StringHelper.datum(date));
        dateelement.setAttribute(UNIXTIME, StringHelper.Long(date.getTime()));

        element.addContent(dateelement);
    }

    /**
     * Writes one child per string, named string1, string2 and so on, counting from 1. A null list
     * still writes an empty list element. GetStringList ignores these names and reads the children
     * in order.
     */
    public void SetStringList(Element element, List<String> string_list, String tag) {
        Element listelement = new Element(tag);
        if (string_list != null) {
            Iterator<String> string_it = string_list.iterator();
            int zähler = 1;
            while (string_it.hasNext()) {
                String string = string_it.next();

                Element string_element = new Element(String.format("string%s", zähler));
                string_element.setText(string);

                listelement.addContent(string_element);

                zähler++;
            }
        }

        element.addContent(listelement);
    }

    /**
     * The elements are moved under the new list element. JDOM rejects elements that already have a
     * parent, so the list must hold detached elements.
     */
    @SuppressWarnings("unchecked")
    public void SetElementList(Element parent, List<Element> element_list, String tag) {
        Element listelement = new Element(tag);
        listelement.addContent(element_list);
        parent.addContent(listelement);
    }

    /**
     * Writes one entry element per map pair, in the map's iteration order. A null key or value
     * becomes an empty string through GetValidXmlString, and a null map writes an empty container.
     */
    public void SetHashMap(Element element, Map<String, String> hashmap, String tag) {
        Element mapelement = new Element(tag);
        if (hashmap != null) {
            Set<String> key_liste = hashmap.keySet();
            Iterator<String> key_it = key_liste.iterator();
            while (key_it.hasNext()) {
                String key = key_it.next();

                Element entry_element = new Element(XmlHelper.TAG_ENTRY);
                entry_element.setAttribute(TAG_KEY, GetValidXmlString(key));
                entry_element.setAttribute(TAG_VALUE, GetValidXmlString(hashmap.get(key)));

                mapelement.addContent(entry_element);
            }
        }

        element.addContent(mapelement);
    }

    /**
     * Same layout as SetHashMap, with each key written as text by ZenlatroUID.GetXTextFromUID;
     * FillUidStringMap turns it back with GetUIDFromXText.
     */
    public void SetUidStringMap(Element element, Map<ZenlatroUID, String> hashmap, String tag) {
        Element mapelement = new Element(tag);
        if (hashmap != null) {
            Set<ZenlatroUID> uid_list = hashmap.keySet();
            Iterator<ZenlatroUID> uid_it = uid_list.iterator();
            while (uid_it.hasNext()) {
                ZenlatroUID uid = uid_it.next();

                Element entry_element = new Element(XmlHelper.TAG_ENTRY);
                entry_element.setAttribute(TAG_KEY, GetValidXmlString(uid.GetXTextFromUID()));
                entry_element.setAttribute(TAG_VALUE, GetValidXmlString(hashmap.get(uid)));

                mapelement.addContent(entry_element);
            }
        }

        element.addContent(mapelement);
    }

    /**
     * The text comes from StringHelper.bool(boolean), the form that GetBool parses back.
     */
    public void SetBool(Element element, boolean bool, String tag) {
        Element boolelement = new Element(tag);
        boolelement.setText(StringHelper.bool(bool));
        element.addContent(boolelement);
    }

    /**
     * Schreibe die Attribute der angegebenen Map in das angegebene Element
     *
     * @param this_element XmlElement, an welches die Attribute angefuegt werden
     */
    public void SetAttribute(Element this_element, HashMap<String, String> attribut_map) {
        // getAttributes returns the element's live attribute list, so clearing it removes every
        // existing attribute. The map therefore replaces the attributes instead of merging with
        // them.
        List<Attribute> alt_attribut_list = this_element.getAttributes();
        alt_attribut_list.clear();

        Iterator<String> map_it = attribut_map.keySet().iterator();
        while (map_it.hasNext()) {
            String attribut = map_it.next();
            this_element.setAttribute(attribut, GetValidXmlString(attribut_map.get(attribut)));
        }
    }

    /**
     * @param element Element, von welchem die Attribute ausgelesen und in die
     *                Map geschrieben werden.
     */
    public void GetAttribute(Element element, HashMap<String, String> attribut_map) {
        // The map is cleared first, so afterwards it holds exactly the element's attributes, keyed
        // by local name.
        attribut_map.clear();
        List<Attribute> attribute_list = element.getAttributes();
        Iterator<Attribute> attribut_it = attribute_list.iterator();
        while (attribut_it.hasNext()) {
            Attribute attribut = attribut_it.next();
            attribut_map.put(attribut.getName(), attribut.getValue());
        }
    }

    /**
     * Returns the attribute value, or logs through LogHelper.LogError1 and returns an empty string
     * when the element is null or lacks the attribute. An empty result therefore does not tell a
     * missing attribute from an empty one.
     */
    public String GetAttribute(Element element, String tag) {
        String ret = "";
        if (element != null)
            ret = element.getAttributeValue(tag);
        if (ret != null)
            return ret;
        LogHelper.LogError1(String.format("Das Attribut %s ist im Element %s nicht vorhanden", tag, element));
        return "";
    }

    /**
     * Parses the attribute with StringHelper.IntExt; a null element or missing attribute is logged
     * and returns 0.
     */
    public int GetIntAttribute(Element element, String tag) {
        String attribut = null;
        if (element != null)
            attribut = element.getAttributeValue(tag);
        if (attribut != null) {
            return StringHelper.IntExt(attribut);
        }

        LogHelper.LogError1(String.format("Das Attribut %s ist im Element %s nicht vorhanden", tag, element));
        return 0;
    }

    public void AddKommentar(Element element, String kommentar) {
        Comment comment = new Comment(kommentar);
        element.addContent(comment);
    }

    /**
     * Adds the comment only when LocalConfig.IsDebug() is true, so output differs between debug
     * and normal runs.
     */
    public void AddDebugKommentar(Element element, String kommentar) {
        if (LocalConfig.IsDebug())
            AddKommentar(element, kommentar);
    }

    /**
     * Always appends a new child element whose text is the number as formatted by
     * StringHelper.Long.
     */
    public void SetLong(Element element, long zahl, String tag) {
        Element zahlelement = new Element(tag);

        zahlelement.setText(StringHelper.Long(zahl));

        element.addContent(zahlelement);
    }

    /**
     * Returns just the file name of the first entry that FileHelper.GetFilenameList reports, or an
     * empty string when that list is empty.
     */
    protected String GetXmlFileName(String tempsubdirname) {
        List<String> xml_files = FileHelper.GetFilenameList(tempsubdirname, "xml");
        if (!xml_files.isEmpty()) {
            return new File(xml_files.get(0)).getName();
        }
        return "";
    }

    /**
     * Same lookup as GetElement, but the error message uses TEXT_KEIN_OBJECT.
     */
    public Element GetObjectElement(Element rootElement, String tag) throws ZenlatroXmlException {
        Element object_element = rootElement.getChild(tag);
        if (object_element == null)
            throw new ZenlatroXmlException(GetDateiname(), String.format(TEXT_KEIN_OBJECT, GetDateiname(), tag));
        return object_element;
    }

    /**
     * Copies all element children into a new list; unlike GetElementList, it declares no
     * exception.
     */
    public List<Element> GetChildListe(Element parent_element) {
        List<?> liste = parent_element.getChildren();
        List<Element> child_liste = new LinkedList<Element>();
        Iterator<?> object_it = liste.iterator();
        while (object_it.hasNext()) {
            Object object = object_it.next();

            if (object instanceof Element) {
                child_liste.add((Element) object);
            }

        }
        return child_liste;
    }

    /**
     * Compares getName, the local name without prefix, so it also matches children in a namespace,
     * unlike getChildren(String), which finds only children without one.
     */
    public List<Element> GetChildListe(Element parent_element, String child_name) {
        List<?> liste = parent_element.getChildren();
        List<Element> child_liste = new LinkedList<Element>();
        Iterator<?> object_it = liste.iterator();
        while (object_it.hasNext()) {
            Object object = object_it.next();

            if (object instanceof Element && child_name.equals(((Element) object).getName())) {
                child_liste.add((Element) object);
            }

        }
        return child_liste;
    }

    /**
     * Never returns null: a missing container gives an empty map. Later pairs with the same key
     * overwrite earlier ones.
     */
    public HashMap<String, String> GetHashMap(Element parent, String tag) {
        HashMap<String, String> hashmap = new HashMap<String, String>();
        Element tag_element = parent.getChild(tag);
        if (tag_element == null)
            return hashmap;
        List<Element> entrylist = GetChildListe(tag_element, XmlHelper.TAG_ENTRY);
        // If the container has no entry children, each element child counts as one pair of element
        // name and text. Entries that lack key or value are skipped, and they do not trigger this
        // fallback.
        if (!entrylist.isEmpty()) {
            Iterator<Element> entry_it = entrylist.iterator();
            while (entry_it.hasNext()) {
                Element entry = entry_it.next();
                String key = entry.getAttributeValue(TAG_KEY);
                String value = entry.getAttributeValue(TAG_VALUE);
                if (key != null && value != null) {
                    hashmap.put(key, value);
                }
            }
        } else {
            // Fallback fuer alten, nicht mehr gueltigen Aufbau
            List<Element> childlist = GetChildListe(tag_element);
            if (childlist != null) {
                Iterator<Element> child_it = childlist.iterator();
                while (child_it.hasNext()) {
                    Element child = child_it.next();
                    String key = child.getName();
                    String inhalt = child.getText();
                    hashmap.put(key, inhalt);
                }
            }
        }

        return hashmap;
    }

    /**
     * Fills the caller's map in place; it is cleared first, so a missing container leaves it
     * empty.
     */
    public void FillUidStringMap(Element parent, String tag, Map<ZenlatroUID, String> hashmap) {
        hashmap.clear();

        Element tag_element = parent.getChild(tag);
        if (tag_element == null)
            return;
        List<Element> entrylist = GetChildListe(tag_element, XmlHelper.TAG_ENTRY);
        if (!entrylist.isEmpty()) {
            Iterator<Element> entry_it = entrylist.iterator();
            while (entry_it.hasNext()) {
                Element entry = entry_it.next();
                String key = entry.getAttributeValue(TAG_KEY);
                String value = entry.getAttributeValue(TAG_VALUE);
                if (key != null && value != null) {
                    hashmap.put(ZenlatroUID.GetUIDFromXText(key), value);
                }
            }
        }
        // Fallback existiert nicht
    }

    /**
     * Reads all element children of the container in document order, whatever their names, and
     * returns an empty list when the container is missing.
     */
    public List<String> GetStringList(Element parent_element, String tag) throws ZenlatroXmlMemberException {
        List<String> string_list = new LinkedList<String>();
        Element tag_element = parent_element.getChild(tag);
        if (tag_element == null)
            return string_list;
        List<Element> childlist = GetChildListe(tag_element);
        if (childlist != null) {
            Iterator<Element> child_it = childlist.iterator();
            while (child_it.hasNext()) {
                Element child = child_it.next();
                // getValue concatenates the text of the child and all its descendants, not just
                // its direct text.
                string_list.add(child.getValue());
            }
        }
        return string_list;
    }

    /**
     * The int is widened and formatted by StringHelper.Long, so the text matches what SetLong
     * writes for the same value.
     */
    public void SetInt(Element element, int zahl, String tag) {
        Element zahlelement = new Element(tag);

        zahlelement.setText(StringHelper.Long(zahl));

        element.addContent(zahlelement);
    }

    public void SetFloat(Element element, float zahl, String tag) {
        Element zahlelement = new Element(tag);

        zahlelement.setText(StringHelper.Float(zahl));

        element.addContent(zahlelement);
    }

    public void SetDouble(Element element, double zahl, String tag) {
        Element zahlelement = new Element(tag);

        zahlelement.setText(StringHelper.Double(zahl));

        element.addContent(zahlelement);
    }

    /**
     * Null becomes an empty element. Other text passes through GetValidXmlString, and a new child
     * is always appended.
     */
    public void SetText(Element element, String text, String tag) {
        if (text == null) {
            text = "";
        } else {
            text = GetValidXmlString(text);
        }

        Element textelement = new Element(tag);
        textelement.setText(text);

        element.addContent(textelement);
    }

    /**
     * Records the file name for error messages and sets the import directory to its parent. For a
     * bare name such as data.xml, File.getParent returns null, so GetImportDir then returns null.
     */
    @SuppressWarnings("unchecked")
    public void StartXmlImport(String dateinamepfad) throws IOException {
        m_dateiname = dateinamepfad;
        m_import_dir = new File(dateinamepfad).getParent();
    }

    /**
     * Records only the file name; the import and export directories are left as they are.
     */
    @SuppressWarnings("unchecked")
    public void StartXmlExport(String dateinamepfad) throws IOException {
        m_dateiname = dateinamepfad;
    }

    /**
     * Serializes just this element with the current format, without an XML declaration.
     */
    public String GetStringFromElement(Element element) {
        XMLOutputter outp = new XMLOutputter(GetFormat());
        return outp.outputString(element);
    }

    /**
     * Serializes each element with the current format and joins the results with no separator in
     * between.
     */
    @SuppressWarnings("rawtypes")
    public String GetStringFromElementList(List<Element> element_list) {
        XMLOutputter outp = new XMLOutputter(GetFormat());
        StringBuilder buffer = new StringBuilder(1000);
        Iterator<Element> element_it = element_list.iterator();
        while (element_it.hasNext()) {
            Element element = element_it.next();
            buffer.append(outp.outputString(element));
        }

        return buffer.toString();
    }

    /**
     * Saves the input to a temp file, rewrites that file with the default format through
     * SavePrettyXml and reads it back. Any exception returns the input unchanged. A write failure
     * inside SaveXmlFile is reported there rather than thrown, and then the unformatted file is
     * read back.
     */
    public static String GetPrettyXml(String xml_input) {
        try {
            String temp_file = FileHelper.GetUniqueTempFile("temp_xml.xml");
            FileHelper.SaveFileText(xml_input, temp_file);
            SavePrettyXml(temp_file);
            return FileHelper.ReadFileText(temp_file);
        } catch (Exception e) {
            // bei Fehlern die unformatierte Eingabe zurueckgeben
        }
        return xml_input;
    }

    /**
     * Overwrites the file in place, using a fresh helper whose format is the default one. A
     * missing file is a no-op, while parse errors propagate.
     */
    public static void SavePrettyXml(String xml_dateipfadname) throws Exception {
        File xml_file = new File(xml_dateipfadname);
        if (xml_file.exists()) {
            XmlHelper helper = new XmlHelper();
            String ziel_file_name = xml_dateipfadname;
            Element root = helper.GetRootElement(xml_dateipfadname);
            helper.SaveXmlFile(ziel_file_name, root);
        }
    }

    /**
     * Builds a new parser on each call and reads ServerConfig each time, so a change to the
     * setting affects the next parse.
     */
    public static SAXBuilder GetConfiguredSAXBuilder() {
        SAXBuilder saxBuilder = new SAXBuilder();
        // When the setting is off, the parser skips external DTDs, does not validate, and does not
        // resolve external general or parameter entities. When it is on, the SAXBuilder keeps its
        // default features.
        if (!ServerConfig.GetConfig().IsExternalDTDValidationEnabled()) {
            saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            saxBuilder.setFeature("http://xml.org/sax/features/validation", false);
            saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        return saxBuilder;
    }
}
