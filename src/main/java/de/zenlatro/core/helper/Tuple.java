package de.zenlatro.core.helper;

/**
 * Two values held together, as plain fields.
 */
public class Tuple<A, B>
{
	/**
	 * Public, mutable fields with no equals or hashCode, so tuples compare by identity.
	 */
	public A first;

	public B second;

	public Tuple(A first, B second)
	{
		this.first = first;
		this.second = second;
	}
}
