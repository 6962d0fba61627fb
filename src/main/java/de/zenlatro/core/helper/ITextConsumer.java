package de.zenlatro.core.helper;

/**
 * Beispiel: StringBuilder hat ein append, dem man auch einen String zuwenden kann.
 * 
 *
 */
public interface ITextConsumer
{
	/**
	 * Any target with an append-like method can be wrapped with this interface, for example a
	 * StringBuilder through a method reference.
	 */
	public void AppendText(String text);
}
