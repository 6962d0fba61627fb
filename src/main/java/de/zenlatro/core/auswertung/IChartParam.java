/*
 * Chart parameter objects share this interface, which makes them Serializable and defines the
 * value type codes used for formatting and scaling.
 */
package de.zenlatro.core.auswertung;

import java.io.Serializable;

/**
 * Interface, das von den Chart-Parameter-Objekten implementiert wird
 */
public interface IChartParam extends Serializable
{
	public final static int	VALUETYPE_DOUBLE	= 0;
	public final static int	VALUETYPE_LONG		= -1;
	public final static int	VALUETYPE_BETRAG	= -2;
	public final static int	VALUETYPE_MINUTEN	= -3;
}
