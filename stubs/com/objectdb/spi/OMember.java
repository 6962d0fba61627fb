/*
 * Stand-in for ObjectDB (com.objectdb), which no package registry serves: only the members this
 * tree calls, so that ZenlatroUID works as a plain value. It is no database.
 */
package com.objectdb.spi;

/** A persistent member of a type. */
public interface OMember
{
	/** The member's index in its type's member order. */
	int getMemberIx();
}
