/*
 * Raised when access to an object is refused because it is locked. It stores the object's UID
 * through ZenlatroObjectException and sets the error number to ERROR_LOCK. One constructor takes a
 * LockState and keeps it. The other formats a user-facing text from an object name and an editor,
 * and leaves the lock state null.
 */
package de.zenlatro.core.helper;

import de.zenlatro.core.network.helper.ZenlatroUID;

import java.io.Serializable;

public class ZenlatroLockException extends ZenlatroObjectException implements Serializable
{
	private static final long serialVersionUID = 1L;
	LockState 		m_lock_state 	  = null;
	
	/**
	 * The first placeholder takes the object name and the second the editor's name.
	 */
	protected static final String TEXT_LOCK_OBJECT = "Der Zugriff auf das Objekt '%s' wurde verweigert, weil es gerade von %s bearbeitet wird. Bitte versuchen Sie es zu einem späteren Zeitpunkt noch einmal";
	
	public ZenlatroLockException(LockState lock_state)
	{
		// lock_state is dereferenced here, so it must not be null; an empty owner service name is
		// shown as "-".
		super(
				lock_state.GetLockObjectUID(), 
				StringHelper.Format("Das Objekt %s ist gerade gelockt (uid: '%s' service: '%s')", 
						lock_state.GetLockObjectName(), 							   			
						lock_state.GetLockOwnerUID().GetPlaintextFromUID(),
						lock_state.GetLockOwnerServiceName().isEmpty() ? "-" : lock_state.GetLockOwnerServiceName())
			);
		m_lock_state 			 = lock_state;
		m_fehler_nummer 		 = ERROR_LOCK;
	};
	
	/**
	 * This path leaves m_lock_state null, so GetLockState returns null for exceptions built here.
	 */
	public ZenlatroLockException(final ZenlatroUID id, final String objekt, final String bearbeiter)
	{
		super( id, String.format(TEXT_LOCK_OBJECT, objekt, bearbeiter));
		m_fehler_nummer = ERROR_LOCK;
	};

	
	public ZenlatroUID GetLockFailedObject()
	{
		// The UID stored by the superclass constructor from the id or the lock state.
		return m_fehler_object_uid;	
	}
	
	public LockState GetLockState()
	{
		return m_lock_state;
	}
}
