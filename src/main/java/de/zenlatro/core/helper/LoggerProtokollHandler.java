/*
 * Forwards protocol events from the IProtokollHandler interface to the static LogHelper log. Every
 * …ForID variant drops its id and calls the matching variant without an id, so all entries are
 * logged the same way. Success and failure markers produce no output.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;

public class LoggerProtokollHandler implements IProtokollHandler
{

    @Override
    public void AddStatusMessage(String message)
    {
        LogHelper.Log(message);
    }

    @Override
    public void AddErrorMessage(String message)
    {
        LogHelper.LogError(message);
    }

    @Override
    public void AddError(Throwable e)
    {
        LogHelper.Error(e);
    }

    /**
     * Deliberately empty, so AddSuccess and AddSuccessForID leave no trace in the log.
     */
    @Override
    public void AddSuccess()
    { }

    @Override
    public void AddFailure()
    { }

    @Override
    public void AddParam(String key, String value)
    {
        // For example, key "to" with value "a@b" is logged as "Key: to, Value: a@b".
        LogHelper.Log(String.format("Key: %s, Value: %s", key, value));

    }

    @Override
    public void AddStatusMessageForID(String id, String message)
    {
        AddStatusMessage(message);

    }

    @Override
    public void AddErrorMessageForID(String id, String message)
    {
        AddErrorMessage(message);

    }

    @Override
    public void AddErrorForID(String id, Throwable e)
    {
        AddError(e);

    }

    @Override
    public void AddSuccessForID(String id)
    {
        AddSuccess();

    }

    @Override
    public void AddFailureForID(String id)
    {
        AddFailure();

    }

    @Override
    public void AddParamForID(String id, String key, String value)
    {
        AddParam(key, value);

    }




}
