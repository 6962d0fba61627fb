/*
 * Collects protocol entries twice: once in a ProtokollParam for a given ID, and once in a single
 * aggregate. Each ForID method writes to that ID's entry first and then to the aggregate. An ID's
 * entry is created on first use and carries the stored user. The ID-less IProtokollHandler methods
 * route to the DEFAULT ID, so their entries show up under DEFAULT in GetIdList and also in the
 * aggregate.
 */
package de.zenlatro.core.helper;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MappedProtokollParam implements IProtokollHandler {

    public static final String DEFAULT = "DEFAULT";

    /**
     * Filled lazily by GetProtokollParam; its keys are every ID ever written or requested.
     */
    ConcurrentHashMap<String, ProtokollParam> m_id_protokoll_map = new ConcurrentHashMap<>();
    ProtokollParam m_all_protokoll_param = new ProtokollParam();
    /**
     * Stays empty unless the user constructor ran; each new per-ID ProtokollParam is built with
     * it.
     */
    String m_user = "";

    public MappedProtokollParam() {
    }

    public MappedProtokollParam(String user) {
        m_user = user;
        m_all_protokoll_param.SetUser(user);
    }

    public ProtokollParam GetSingleProtokollParam() {
        return m_all_protokoll_param;
    }

    /**
     * Even a plain lookup creates the entry, so requesting an unknown ID adds it to GetIdList.
     */
    public ProtokollParam GetProtokollParam(String id) {
        if (!m_id_protokoll_map.containsKey(id)) {
            m_id_protokoll_map.put(id, new ProtokollParam(m_user));
        }

        return m_id_protokoll_map.get(id);
    }

    public List<String> GetIdList() {
        // Returns a copy of the keys taken at call time, so later map changes do not show in the
        // list, and list edits do not touch the map.
        return new LinkedList<>(m_id_protokoll_map.keySet());
    }

    @Override
    public void AddStatusMessage(String message) {
        AddStatusMessageForID(DEFAULT, message);
    }

    @Override
    public void AddErrorMessage(String message) {
        AddErrorMessageForID(DEFAULT, message);
    }

    @Override
    public void AddError(Throwable e) {
        AddErrorForID(DEFAULT, e);
    }

    @Override
    public void AddSuccess() {
        AddSuccessForID(DEFAULT);
    }

    @Override
    public void AddFailure() {
        AddFailureForID(DEFAULT);
    }

    @Override
    public void AddParam(String key, String value) {
        AddParamForID(DEFAULT, key, value);
    }

    @Override
    public void AddStatusMessageForID(String id, String message) {
        GetProtokollParam(id).AddStatusMessage(message);
        m_all_protokoll_param.AddStatusMessage(message);
    }

    @Override
    public void AddErrorMessageForID(String id, String message) {
        GetProtokollParam(id).AddErrorMessage(message);
        m_all_protokoll_param.AddErrorMessage(message);
    }

    @Override
    public void AddErrorForID(String id, Throwable e) {
        GetProtokollParam(id).AddException(e);
        m_all_protokoll_param.AddException(e);
    }

    @Override
    public void AddSuccessForID(String id) {
        GetProtokollParam(id).AddSuccess();
        m_all_protokoll_param.AddSuccess();
    }

    @Override
    public void AddFailureForID(String id) {
        GetProtokollParam(id).AddFailed();
        m_all_protokoll_param.AddFailed();
    }

    @Override
    public void AddParamForID(String id, String key, String value) {
        GetProtokollParam(id).AddKey(key, value);
        m_all_protokoll_param.AddKey(key, value);
    }

    public boolean IsDefaultID(String name) {
        return DEFAULT.equals(name);
    }

    /**
     * Rejects DEFAULT and the empty string; any other non-null name counts as valid, and a null
     * name reaches isEmpty and throws NullPointerException.
     */
    public boolean IsValidID(String name) {
        if (DEFAULT.equals(name)) {
            return false;
        }

        return !name.isEmpty();
    }
}
