/*
 * Collects protocol entries in a single ProtokollParam. Status and error messages, exceptions,
 * success and failure marks, and key/value parameters each go to the matching ProtokollParam
 * method. The ForID variants ignore their id and call the plain methods, so entries for all ids
 * end up mixed in the same object. GetProtokollParam hands out that object itself rather than a
 * copy, and IsEmpty and ClearAll act on it.
 */
package de.zenlatro.core.helper;

public class DefaultProtokollHandler implements IProtokollHandler {

	ProtokollParam m_protokoll_param = new ProtokollParam();
	
	@Override
	public void AddStatusMessage(String message) {
		m_protokoll_param.AddStatusMessage(message);
	}

	@Override
	public void AddErrorMessage(String message) {
		m_protokoll_param.AddErrorMessage(message);
	}

	@Override
	public void AddError(Throwable e) {
		m_protokoll_param.AddException(e);
	}

	@Override
	public void AddSuccess() {
		m_protokoll_param.AddSuccess();
	}

	@Override
	public void AddFailure() {
		// Maps to AddFailed, just as AddParam below maps to AddKey.
		m_protokoll_param.AddFailed();
	}

	@Override
	public void AddParam(String key, String value) {
		m_protokoll_param.AddKey(key, value);
	}

	public ProtokollParam GetProtokollParam()
	{
		return (m_protokoll_param);
	}

	/**
	 * The id is dropped; the message is stored exactly like one added without an id.
	 */
	@Override
	public void AddStatusMessageForID(String id, String message) {
		AddStatusMessage(message);
	}

	@Override
	public void AddErrorMessageForID(String id, String message) {
		AddErrorMessage(message);
	}

	@Override
	public void AddErrorForID(String id, Throwable e) {
		AddError(e);
	}

	@Override
	public void AddSuccessForID(String id) {
		AddSuccess();
	}

	@Override
	public void AddFailureForID(String id) {
		AddFailure();
	}

	@Override
	public void AddParamForID(String id, String key, String value) {
		AddParam(key, value);
	}

    public boolean IsEmpty()
    {
	return m_protokoll_param.IsEmpty();
    }

    public void ClearAll()
    {
	m_protokoll_param.ClearAll();
    }

}
