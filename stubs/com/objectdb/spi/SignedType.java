/*
 * Stand-in for ObjectDB (com.objectdb), which no package registry serves: only the members this
 * tree calls, so that ZenlatroUID works as a plain value. It is no database.
 */
package com.objectdb.spi;

/** Marks a type that carries a version checksum of its persistent members. */
public interface SignedType
{
}
