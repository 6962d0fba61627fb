package de.zenlatro.core.helper;

import java.awt.image.BufferedImage;
import java.awt.print.Pageable;

/**
 * Wir erzeugen ohnehin die Druckseiten vor und machen ein <code>ZenlatroPageable</code> draus.
 */
public interface IZenlatroPageable extends Pageable
{
	/**
	 * Ermittelt die Anzahl der Seiten
	 * @return
	 */
	public int getNumberOfPages();
		
	
	/**
	 * Liefert das Bild der angegebenen Seite
	 * @param pagenr
	 * @return Bild der angeforderten Seite
	 */	
	public BufferedImage getImage(int pagenr);
}
