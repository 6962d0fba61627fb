/*
 * Checked exception that always carries the fixed message "Abbruch des Vorgangs".
 */
package de.zenlatro.core.helper;

public class SilentCancelException extends Exception
{
    private static final long serialVersionUID = 1L;

    public SilentCancelException()
    {
        super("Abbruch des Vorgangs");
    }
}
