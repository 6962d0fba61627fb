/*
 * Stand-in for ObjectDB (com.objectdb), which no package registry serves: only the members this
 * tree calls, so that ZenlatroUID works as a plain value. It is no database.
 */
package com.objectdb.spi;

/** Writes a type's persistent members. */
public interface OWriter
{
	void writeSInt64Value(long value);
}
