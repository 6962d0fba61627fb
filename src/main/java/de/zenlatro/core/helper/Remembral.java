/*
 * Keeps a set of objects that callers can mark, unmark and test for membership, with equality
 * following equals and hashCode. The set is backed by ConcurrentHashMap, so several threads may
 * call in at once.
 */
package de.zenlatro.core.helper;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Remembral<T>
{
    /**
     * ConcurrentHashMap does not allow null, so Remember(null), Forget(null) or IsRemembered(null)
     * throw NullPointerException.
     */
    Set<T> m_perceive_set = ConcurrentHashMap.newKeySet();

    public void Remember(T object)
    {
        m_perceive_set.add(object);
    }
    
    public void Remember(Collection<T> object_list)
    {
        m_perceive_set.addAll(object_list);
    }

    public void Forget(T object)
    {
        m_perceive_set.remove(object);
    }
    
    public void ForgetAll(Collection<T> object_list)
    {
        m_perceive_set.removeAll(object_list);
    }

    public void ForgetAll()
    {
        m_perceive_set.clear();
    }

    public boolean IsRemembered(T object)
    {
        return m_perceive_set.contains(object);
    }
}
