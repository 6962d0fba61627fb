/*
 * Stand-in for ObjectDB (com.objectdb), which no package registry serves: only the members this
 * tree calls, so that ZenlatroUID works as a plain value. It is no database.
 */
package com.objectdb;

import com.objectdb.spi.TrackableUserType;

/** Enhances persistent classes. The stand-in rewrites no byte code: it accepts only classes that are already enhanced in source. */
public class Enhancer
{
	public static void enhance(String class_names)
	{
		for (String name : class_names.split(","))
		{
			try
			{
				if (!TrackableUserType.class.isAssignableFrom(Class.forName(name.trim())))
					throw new UnsupportedOperationException("class is not enhanced in source: " + name);
			}
			catch (ClassNotFoundException e)
			{
				throw new IllegalArgumentException(e);
			}
		}
	}
}
