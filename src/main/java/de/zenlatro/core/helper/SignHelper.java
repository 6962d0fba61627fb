/*
 * Handles text whose signature follows SIGN_DIVIDER, with the content before it. ValidateSource
 * passes content and signature to QC.VM. GetValidatedSource only cuts out the content and gives an
 * empty string when no divider is present.
 */
package de.zenlatro.core.helper;

public class SignHelper
{
	public static final String SIGN_DIVIDER = "\n<-----signed----->\n"; 
	
	public static boolean ValidateSource(String source)
	{
		if(source.contains(SIGN_DIVIDER))
		{
			String[] source_split = source.split(SIGN_DIVIDER);
			return ValidateSource(source_split[0], source_split[1]);
		}
		return false;
	}
	
	public static String GetValidatedSource(String source)
	{
		if(source.contains(SIGN_DIVIDER))
		{
			String[] source_split = source.split(SIGN_DIVIDER);
			return source_split[0];
		}
		return "";
	}
	
	public static boolean IsSigned(String source)
	{
		return source.contains(SIGN_DIVIDER);
	}
	
	public static boolean ValidateSource(String source, String signatur)
	{
        // Any exception from QC.VM counts as a failed check.
        try
        {
        	return QC.VM(source, signatur);
        }
        catch (Exception e)
        {
            return false;
        }
	}
}
