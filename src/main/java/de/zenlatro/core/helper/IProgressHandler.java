package de.zenlatro.core.helper;

import java.awt.Color;

/**
 * Nimmt die Fortschritts- und Statusmeldungen während der Ausführung von Tasks entgegen.
 */

public interface IProgressHandler
{
	/**
	 * Sendet eine neuen Statustext
	 * 
	 * @param text neuer HTML-Statustext
	 */
	public void SendProgressMessage(String text);	
	
	/**
	 * Wechselt in den Intermediate-Mode, d.h. Ladebalken
	 * und sendet dabei den HTML-text
	 * @param text - Nachricht (Ladebalken sagt nix über den Fortschritt)
	 */
	public void SendIntermediate(String text);
	
	
	/**
	 * Setzt in den Intermediate-Mode, d.h. der Ladebalken dreht sich.
	 * Die Prozentzeile bleibt inaktiv.
	 * 
	 * @param intermediate false = Ladebalken bleibt stehen. true = Ladebalken dreht
	 */
	public void SetIntermediate(boolean intermediate);
	
	/**
	 * Sendet die Fortschritte an den m_pge_progress und die Nachricht noch an den Statustext
	 * Ab max = 0 schaltet der Dialog in den Intermediatemodus (Ladebalken dreht sich)
	 * 
	 * @param text Text der neuen Statusmeldung wird an die Statuszeile weitergereicht
	 * @param progress Fortschritt (muss <= <b>max</b> sein)
	 * @param max Um Prozent zu rechnen, muss angegeben werden, welches die max. Value wäre. 0 = Laufsymbol wird aktiviert
	 */
	public void SendProgress(String text, int progress, int max);
	
	/**
	 * Sendet die Fortschritte an den m_pge_progress
	 * Ab max = 0 schaltet der Dialog in den Intermediatemodus (Ladebalken dreht sich)
	 * 
	 * @param progress Fortschritt (muss <= <b>max</b> sein)
	 * @param max Um Prozent zu rechnen, muss angegeben werden, welches die max. Value wäre. 0 = Laufsymbol wird aktiviert
	 */
	public void SendProgress(int progress, int max);
	
	/**
	 * Sendet die Fortschritte an den m_pge_progress und die Nachricht noch an den Statustext
	 * 
	 * @param text Text der neuen Statusmeldung wird an die Statuszeile weitergereicht
	 * @param progress Fortschritt in Prozent (immer belegt, ignoriert wenn im Intermediatemodus)
	 */
	public void SendProgress(String text, int progress);
	
	/**
	 * Sendet die Fortschritte an den m_pge_progress
	 * 
	 * @param progress Fortschritt in Prozent (immer belegt, ignoriert wenn im Intermediatemodus)
	 */
	public void SendProgress(int progress);
	

	/**
	 * Stopp des Process in pge_progress
	 */
	public void StoppProgress();

	/**
	 * Sendet eine neue Statusmeldung an die Statuszeile
	 * 
	 * @param text Text der neuen Statusmeldung wird an die Statuszeile weitergereicht
	 */
	public void SendMessage(String text);
	
	/**
	 * Setzt die Farbe der Hintergrundfarbe im Cover
	 * @param cover_color Color
	 */
	public void SetCoverColor(Color cover_color);
	
}
