package de.zenlatro.config.local;

import java.util.HashMap;

/**
 * Program arguments of the form "-key value"; a key without a value (e.g. "-open") maps to "".
 */
public class ParamHelper
{
	private final HashMap<String, String> m_param_map = new HashMap<>();

	public ParamHelper(String[] args)
	{
		for (int i = 0; i < args.length; i++)
		{
			if (!args[i].startsWith("-")) continue;
			String key = args[i].substring(1);
			// A following argument that starts with "-" counts as the next key, so "-x -5" gives x
			// = "" and key "5" = "".
			boolean has_value = i + 1 < args.length && !args[i + 1].startsWith("-");
			// ++i uses up the value. For a repeated key, the last one wins.
			m_param_map.put(key, has_value ? args[++i] : "");
		}
	}

	public boolean IsKey(String key)
	{
		return m_param_map.containsKey(key);
	}

	/** The value of the key, "" where it is missing. */
	public String GetKeyParam(String key)
	{
		return m_param_map.getOrDefault(key, "");
	}

	/** The value of the key as a number, 0 where it is missing or no number. */
	public int GetKeyInt(String key)
	{
		try
		{
			return Integer.parseInt(GetKeyParam(key).trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
