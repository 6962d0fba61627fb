/*
 * Declares an empty public class that has no fields or methods.
 */
package de.zenlatro.core.helper;

public class FroalaHtmlHelper {

}
