/*
 * Stand-in for ObjectDB (com.objectdb), which no package registry serves: only the members this
 * tree calls, so that ZenlatroUID works as a plain value. It is no database.
 */
package com.objectdb.spi;

/** Reads a type's persistent members in the order they were written. */
public interface OReader
{
	long readSInt64Value();
}
