package de.zenlatro.core.helper;

/**
 * A long handed by reference, e.g. a page counter shared by recursive calls.
 */
public class RefLong
{
	private long m_long;

	public RefLong(long value)
	{
		m_long = value;
	}

	public long get_long()
	{
		return m_long;
	}

	/**
	 * add takes an int. The sum can still wrap past Long.MAX_VALUE.
	 */
	public void add(int value)
	{
		m_long += value;
	}
}
