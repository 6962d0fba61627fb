/*
 * Sorts a string list in place with the default locale's collator at secondary strength, which
 * ranks accents but not case.
 */
package de.zenlatro.core.helper;

import java.text.Collator;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CollectionHelper {

	public static void SortLocale(List<String> list) {
		Collator coll = Collator.getInstance(Locale.getDefault());
		// Ignoriert Groß-/Kleinschreibung
		coll.setStrength(Collator.SECONDARY);
		Collections.sort(list, coll);
	}

}
