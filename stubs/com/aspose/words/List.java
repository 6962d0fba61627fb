// Stands in for Aspose.Words for Java's com.aspose.words.List (not served by any registry): one list
// definition of a document (an abstract numbering of a .docx).
package com.aspose.words;

import java.util.ArrayList;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTAbstractNum;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTLvl;

public class List {
	private final CTAbstractNum m_abstract_num;

	List(CTAbstractNum abstract_num) {
		m_abstract_num = abstract_num;
	}

	public java.util.List<ListLevel> getListLevels() {
		java.util.List<ListLevel> levels = new ArrayList<>();
		for (CTLvl level : m_abstract_num.getLvlList())
			levels.add(new ListLevel(level));
		return levels;
	}
}
