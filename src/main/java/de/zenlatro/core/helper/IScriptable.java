package de.zenlatro.core.helper;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The list overload keeps the input order because it uses a LinkedHashMap.
 */
public interface IScriptable
{
	static final String TAG_SCRIPT = "script";
	
	
	/**
	 * Man übergibt das, was der Nutzer gerne ersetzt haben möchte
	 * 
	 * @param script
	 * @return
	 */
	public String GetScriptedText(String script);

	/**
	 * Liefert für jedes Script der Liste den ersetzten Text
	 * 
	 * @param script_list
	 * @return
	 */
	default LinkedHashMap<String, String> GetScriptedText(List<String> script_list)
	{
		// A script that appears twice keeps its first position in the map but gets the value of
		// its last evaluation.
		var scripted_text = new LinkedHashMap<String, String>();
		
		for (var script : script_list)
			scripted_text.put(script, GetScriptedText(script));
		
		return scripted_text;
	}

	/**
	 * Liefert für jedes Script der Liste einen leeren Vorgabewert
	 * 
	 * @param script_list
	 * @return
	 */
	static LinkedHashMap<String, String> GetDefaultValue(List<String> script_list)
	{
		// The result has the same keys as GetScriptedText, so it can serve as a fallback with
		// identical keys.
		var default_value = new LinkedHashMap<String, String>();
		
		for (var script : script_list)
			default_value.put(script, "");
		
		return default_value;
	}

}
