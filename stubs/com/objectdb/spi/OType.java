/*
 * Stand-in for ObjectDB (com.objectdb), which no package registry serves: only the members this
 * tree calls, so that ZenlatroUID works as a plain value. It is no database.
 */
package com.objectdb.spi;

/** A persistent type, as handed to a TrackableUserType when it writes its content. */
public interface OType
{
}
