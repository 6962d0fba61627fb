/*
 * Stand-in for ObjectDB (com.objectdb), which no package registry serves: only the members this
 * tree calls, so that ZenlatroUID works as a plain value. It is no database.
 */
package com.objectdb.spi;

/** Told by a TrackableUserType before its members are read or changed. */
public interface Tracker
{
	void beforeAccess(int member_ix);

	/** Whether the change is to be reported with afterModify. */
	boolean beforeModifyMember(int member_ix);

	void afterModify();

	/** A clone shares no tracker with its original; without a database there is none to drop. */
	static Object fixClone(Object clone)
	{
		return clone;
	}
}
