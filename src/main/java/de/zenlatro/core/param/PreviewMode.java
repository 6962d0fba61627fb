/*
 * Lists the preview and print contexts by which ZenlatroPrintStyle keys its per-mode styles;
 * GetMode turns a stored mode name back into a constant.
 */
package de.zenlatro.core.param;

import de.zenlatro.core.helper.ZenlatroParseException;

public enum PreviewMode
{
	ScreenOnly,
	PrinterOnly,
	Both,
	Hinweis,
	Suchen,
	Termine_ua,
	Foko,
	Protokoll,
	Listen,
	Rechnung,
	Buchen,
	Zeitabrechnung,
	Auswertung,
	Mail,
	DocPreview,
	Preview;
	
	/**
	 * Compares the text case-sensitively with each constant's name, because the enum does not
	 * override toString. "Rechnung" returns Rechnung, while "rechnung", null or any unknown text
	 * throws ZenlatroParseException carrying the text.
	 */
	static PreviewMode GetMode(String mode) throws ZenlatroParseException
	{
		if     (ScreenOnly.toString() .equals( mode)) return ScreenOnly;
		else if(PrinterOnly.toString(). equals( mode)) return PrinterOnly;
		else if(Both.toString().       equals( mode)) return Both;
		else if(Hinweis.toString().    equals( mode)) return Hinweis;
		else if(Suchen.toString().     equals( mode)) return Suchen;
		else if(Termine_ua.toString(). equals( mode)) return Termine_ua;
		else if(Foko.toString().       equals( mode)) return Foko;
		else if(Protokoll.toString().  equals( mode)) return Protokoll;
		else if(Listen.toString().     equals( mode)) return Listen;
		else if(Rechnung.toString().   equals( mode)) return Rechnung;
		else if(Buchen.toString().     equals( mode)) return Buchen;
		else if(Zeitabrechnung.toString(). equals(mode)) return Zeitabrechnung;
		else if(Mail.toString().       equals( mode)) return Mail;
		else if(Auswertung.toString(). equals( mode)) return Auswertung;
		else if(Preview.toString().    equals( mode)) return Preview;
		else if(DocPreview.toString().    equals( mode)) return DocPreview;
		else throw new ZenlatroParseException("Ungültiger Previewmodus: " + mode);
	} 

}
