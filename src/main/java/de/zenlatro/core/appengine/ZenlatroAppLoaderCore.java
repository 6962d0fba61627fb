/*
 * Loads app descriptions from disk and returns them only if their signature verifies. LoadAppParam
 * reads a bare XML description. LoadAppParamV4300 reads a .xapp zip instead: it takes the
 * app_param.xml and app.java entries, checks the signature over the full Java text and keeps the
 * class body in t_checked_app_source. LoadImportApp resolves a name in the import directory and
 * uses the zip path. A missing file, failed verification or error yields null; the latter two are
 * logged.
 */
package de.zenlatro.core.appengine;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ZipHelper;

import java.io.File;
import java.io.InputStream;

public class ZenlatroAppLoaderCore 
{

	public static final String XAPP_SUFFIX = "xapp";
	public static final String APP_PARAM_XML = "app_param.xml";
	public static final String APP_JAVA = "app.java";
	public static final String APP_PNG = "app.png";

	public static ZenlatroAppParam LoadAppParam(File app_file)
	{
		if (app_file.exists())
		{
			try
			{
				// silent is false, so XML errors throw and land in the catch below.
				ZenlatroAppParam param = ZenlatroAppParam.LoadFromXml(app_file,false);
				// CheckSignatur also fills t_checked_app_source as a side effect.
				if (param.CheckSignatur())
				{
					return param;
				}
				else
				{
					LogHelper.LogError(String.format("Die App '%s' von '%s' konnte nicht verifiziert werden und wird nicht geladen.",param.app_name,param.app_vendor));
				}
			}
			catch (Exception e)
			{
				LogHelper.Error(e);
			}
		}
		return null;
	}


	public static ZenlatroAppParam LoadImportApp(String name)
	{
		// For example, name "foo" becomes "<import dir>/foo.xapp" and goes through the zip loader,
		// not LoadAppParam.
		return LoadAppParamV4300(new File(String.format("%s/%s.xapp",Config.GetImportAppDir(),name)));
	}

	
	/**
	 * If app_name occurs, removes each "public class <app_name> {" header (any whitespace runs)
	 * and cuts before the last "}", dropping the class's closing brace. Example: "public class
	 * ZenlatroApp { def start(){} }" yields " def start(){} ".
	 */
	protected static String ExtractFunctionFromApp(String functions, String app_name)
	{
		int class_name_pos = functions.indexOf(app_name);
		if (class_name_pos>=0)
		{
				String matcher_string = String.format("public[\\s]{1,}class[\\s]{1,}%s[\\s]{1,}\\{",app_name);
				functions = functions.replaceAll(matcher_string, "");
				int last_brace = functions.lastIndexOf("}");			
				functions = functions.substring(0, last_brace);
		}
		return functions;
	}
	
	
	public static ZenlatroAppParam LoadAppParamV4300(File file)
	{
		if (file.exists())
		{
			try
			{
				// Both entries come from the same archive and are closed by try-with-resources,
				// also on the early return.
				try (InputStream param_stream = ZipHelper.GetZipInputStream(file.getAbsolutePath(), APP_PARAM_XML);
					InputStream java_stream = ZipHelper.GetZipInputStream(file.getAbsolutePath(), APP_JAVA))
				{

					ZenlatroAppParam param = ZenlatroAppParam.LoadFromXml(param_stream,false);
					
					String class_functions = FileHelper.ReadFileText(java_stream);
					String extract_functions = ExtractFunctionFromApp(class_functions, ZenlatroAppParam.APP_CLASS);
					// The signature covers the complete file text including the class wrapper, not
					// the extracted body.
					param.app_source = class_functions;
					if (!param.CheckSignatur())
					{
						LogHelper.LogError(String.format("Die App '%s' von '%s' konnte nicht verifiziert werden und wird nicht geladen.",param.app_name,param.app_vendor));
						return null;
					}
					param.t_checked_app_source = extract_functions;										
					return param;
				}				
			}
			catch (Exception e)
			{
				LogHelper.Error(e);
				return null;
			}
		}
		return null;
	}

}
