/*
 * Linear membership tests over a varargs array or a list using the element's equals; a null
 * element throws unless the collection is empty.
 */
package de.zenlatro.core.helper;

import java.util.List;

public class CompareHelper {

	@SafeVarargs
	public static <T> boolean IsElementOf(T element, T... array) {
		for (T mengen_inhalt : array) {
			if (element.equals(mengen_inhalt)) {
				return true;
			}
		}

		return false;
	}

	public static <T> boolean IsElementOf(T element, List<T> list) {
		for (T mengen_inhalt : list) {
			if (element.equals(mengen_inhalt)) {
				return true;
			}
		}

		return false;
	}

}
