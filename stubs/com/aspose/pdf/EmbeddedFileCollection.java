// Stands in for Aspose.PDF for Java's com.aspose.pdf.EmbeddedFileCollection (not served by any
// registry): the files attached to a Document (its EmbeddedFiles name tree).
package com.aspose.pdf;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentNameDictionary;
import org.apache.pdfbox.pdmodel.common.PDNameTreeNode;
import org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;

public class EmbeddedFileCollection implements Iterable<FileSpecification> {
	private final List<FileSpecification> m_files = new ArrayList<>();

	EmbeddedFileCollection(PDDocument document) {
		PDDocumentNameDictionary names = document.getDocumentCatalog().getNames();
		try {
			if (names != null && names.getEmbeddedFiles() != null)
				Collect(names.getEmbeddedFiles());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private void Collect(PDNameTreeNode<PDComplexFileSpecification> node) throws IOException {
		Map<String, PDComplexFileSpecification> names = node.getNames();
		if (names != null) {
			for (Map.Entry<String, PDComplexFileSpecification> entry : names.entrySet())
				m_files.add(new FileSpecification(entry.getKey(), entry.getValue()));
		}
		List<PDNameTreeNode<PDComplexFileSpecification>> kids = node.getKids();
		if (kids != null) {
			for (PDNameTreeNode<PDComplexFileSpecification> kid : kids)
				Collect(kid);
		}
	}

	@Override
	public Iterator<FileSpecification> iterator() {
		return m_files.iterator();
	}
}
