/*
 * Plain exception carrying only a reason text, passed unchanged to the base.
 */
package de.zenlatro.core.helper;

public class ZenlatroPathException  extends ZenlatroException
{
	private static final long serialVersionUID = 1L;

	public ZenlatroPathException(String grund)
	{
		super(grund);
	};
}
