/*
 * Stand-in for ObjectDB (com.objectdb), which no package registry serves: only the members this
 * tree calls, so that ZenlatroUID works as a plain value. It is no database.
 */
package com.objectdb.spi;

/** Marks a user type whose persistent members report access and changes to a Tracker. */
public interface TrackableUserType
{
}
