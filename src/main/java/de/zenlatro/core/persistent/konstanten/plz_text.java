package de.zenlatro.core.persistent.konstanten;

/**
 * Texte für die Orts- und Landtabelle
 *
 */
public class plz_text extends object_text {

}
