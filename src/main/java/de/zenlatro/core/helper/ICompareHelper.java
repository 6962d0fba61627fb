package de.zenlatro.core.helper;

/**
 * Null handling for comparators: a null sorts before any value.
 */
public interface ICompareHelper
{
	/** Whether either value is null. */
	default boolean isNull(Object o1, Object o2)
	{
		return o1 == null || o2 == null;
	}

	default int compareNull(Object o1, Object o2)
	{
		// The same reference, both null included, compares as 0.
		if (o1 == o2) return 0;
		return o1 == null ? -1 : 1;
	}
}
