/*
 * Wraps a script engine looked up by the name in SCRIPT_TYP and calls top-level functions of the
 * script by name. SetEmbeddedObject only stores an object and a binding name. SetScript creates a
 * fresh engine, binds that object, then evaluates the source. So SetEmbeddedObject must come
 * before SetScript, and SetScript before any DoFunction or DoMethod call. DoFunction and DoMethod
 * report failures through UserInterfaceCore.DoError and return false or null. The
 * DoMethodWithException variants pass exceptions to the caller instead.
 */
package de.zenlatro.core.appengine;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.verwaltung.UserInterfaceCore;

import java.io.IOException;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

public class ZenlatroAppEngine 
{
	/**
	 * Language name handed to ScriptEngineManager.getEngineByName; scripts passed to SetScript
	 * must be written for this engine.
	 */
	protected static final String SCRIPT_TYP = "groovy";

	public static void main(String[] args) throws IOException 
	{

	}

	/**
	 * Stores only; the binding happens in the next SetScript, so calling this afterwards does not
	 * reach the current engine.
	 */
	public void SetEmbeddedObject(Object object, String object_name)
	{
		m_object = object;
		m_object_name = object_name;
	}
	protected static final String CLIENT_MANAGER = "clientmanager";
	private ScriptEngine m_script_engine = null;
	private Object m_object = null;
	private String m_object_name = "";

	
	/**
	 * Each call replaces the engine, so functions and globals of an earlier script are gone.
	 * Failures are only logged and this is still returned, so a bad script shows up later as a
	 * failing invocation. Returning this allows chaining such as SetScript(src).DoMethod("start").
	 */
	public  ZenlatroAppEngine SetScript(String app_source)
	{
		try
		{
			m_script_engine = new ScriptEngineManager().getEngineByName(SCRIPT_TYP);
			// Binding needs both a non-null object and a non-empty name; with the defaults nothing
			// is bound.
			if (m_object!=null && !m_object_name.isEmpty())
			{
				m_script_engine.put(m_object_name, m_object);
			}
			m_script_engine.eval(app_source);
		}
		catch (Exception e) {
			LogHelper.Error(e);
		}
		return this;
	}
	
	/**
	 * Invokes with no arguments and drops the result: true on success, false after the error has
	 * been reported.
	 */
	public boolean DoFunction(String app_method)
	{
		try
		{
			Invocable invoke = (Invocable)m_script_engine;
			Object[] arg_list = new Object[0];
			invoke.invokeFunction(app_method,arg_list);
		} 
		catch (Exception e) {
			UserInterfaceCore.DoError(e);
			return false;
		}
		return true;
	}

	/**
	 * A null return can mean a failure or a function that itself returned null.
	 */
	public Object DoMethod(String app_method)
	{
		try
		{
			return DoMethodWithException(app_method);						
		} 
		catch (Exception e) {
			UserInterfaceCore.DoError(e);
		}
		return null;
	}

	public Object DoMethodWithException(String app_method) throws Exception
	{
			Invocable invoke = (Invocable)m_script_engine;
			Object[] arg_list = new Object[0];
			return invoke.invokeFunction(app_method,arg_list);
	}
	
	public Object DoMethod(String app_method, Object arg1)
	{
		try
		{
			return DoMethodWithException(app_method,arg1);			
		} 
		catch (Exception e) {
			UserInterfaceCore.DoError(e);
			return null;
		}
	}


	/**
	 * A single argument selects this overload rather than the varargs one; an Object[] passed
	 * alone goes to the varargs form and is spread as the argument list.
	 */
	public Object DoMethodWithException(String app_method, Object arg1) throws ScriptException, NoSuchMethodException
	{
			Invocable invoke = (Invocable)m_script_engine;
			Object[] arg_list = {arg1};
			return invoke.invokeFunction(app_method,arg_list);
	}


	public Object DoMethodWithException(String app_method, Object... arg_list) throws ScriptException, NoSuchMethodException
	{
			Invocable invoke = (Invocable)m_script_engine;
			return invoke.invokeFunction(app_method,arg_list);
	}


	
	/**
	 * Builds the argument array inline instead of delegating; error handling matches the
	 * one-argument DoMethod.
	 */
	public Object DoMethod(String app_method, Object arg1, Object arg2)
	{
		try
		{
			Invocable invoke = (Invocable)m_script_engine;
			Object[] arg_list = {arg1,arg2};
			return invoke.invokeFunction(app_method,arg_list);
		} 
		catch (Exception e) {
			UserInterfaceCore.DoError(e);
			return null;
		}
	}

	public Object DoMethod(String app_method, Object arg1,Object arg2, Object arg3 )
	{
		try
		{
			Invocable invoke = (Invocable)m_script_engine;
			Object[] arg_list = {arg1,arg2,arg3};
			return invoke.invokeFunction(app_method,arg_list);
		} 
		catch (Exception e) {
			UserInterfaceCore.DoError(e);
			return null;
		}
	}
	

}
