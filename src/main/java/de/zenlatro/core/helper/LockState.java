/*
 * Describes the lock on one object identified by a UID and an optional name: whether it is locked
 * or office-locked, and who holds it, with session and thread ids. The holder is either a UID or a
 * service name. The two owner setters clear each other, and IsService reports which kind of holder
 * is set. Setters return this for chaining.
 */
package de.zenlatro.core.helper;

import de.zenlatro.core.network.helper.ZenlatroUID;

public class LockState {
  String m_lock_object_name = StringHelper.EMPTY;

  ZenlatroUID m_lock_object_uid = ZenlatroUID.NullID();

  ZenlatroUID m_lock_owner_uid = ZenlatroUID.NullID();
  String m_lock_ownder_servicename = StringHelper.EMPTY;
  long m_session_id = 0;
  long m_thread_id = 0;

  boolean m_locked = false;
  boolean m_office_locked = false;

  public LockState(ZenlatroUID uid) {
    m_lock_object_uid = uid;
  }

  public LockState(ZenlatroUID uid, String objekt_name) {
    m_lock_object_uid = uid;
    m_lock_object_name = objekt_name;
  }

  /**
   * A valid UID clears the service name, so IsService becomes false; an invalid UID leaves a
   * service name in place.
   */
  public LockState SetLockOwnerUID(ZenlatroUID uid) {
    m_lock_owner_uid = uid;
    if (uid.IsValid()) {
      m_lock_ownder_servicename = StringHelper.EMPTY;
    }
    return this;
  }

  /**
   * A non-empty name resets the owner UID to NullID; an empty name changes only the name.
   */
  public LockState SetLockOwnerServiceName(String name) {
    m_lock_ownder_servicename = name;
    if (!name.isEmpty()) {
      m_lock_owner_uid = ZenlatroUID.NullID();
    }
    return this;
  }

  public LockState SetSessionID(long session_id) {
    m_session_id = session_id;
    return this;
  }

  public LockState SetThreadID(long thread_id) {
    m_thread_id = thread_id;
    return this;
  }

  public LockState SetLocked(boolean locked) {
    m_locked = locked;
    return this;
  }

  public LockState SetOfficeLocked(boolean locked) {
    m_office_locked = locked;
    return this;
  }

  public ZenlatroUID GetLockObjectUID() {
    return m_lock_object_uid;
  }

  public ZenlatroUID GetLockOwnerUID() {
    return m_lock_owner_uid;
  }

  public String GetLockOwnerServiceName() {
    return m_lock_ownder_servicename;
  }

  public long GetLockOwnerSessionID() {
    return m_session_id;
  }

  public long GetLockOwnerThreadID() {
    return m_thread_id;
  }

  public boolean IsLocked() {
    return m_locked;
  }

  public boolean IsOfficeLocked() {
    return m_office_locked;
  }

  public boolean IsService() {
    return !m_lock_ownder_servicename.isEmpty();
  }

  /**
   * Without an explicit name, the plaintext form taken from the object UID is returned.
   */
  public String GetLockObjectName() {
    if (m_lock_object_name.isEmpty()) {
      return m_lock_object_uid.GetPlaintextFromUID();
    } else {
      return m_lock_object_name;
    }
  }

}
