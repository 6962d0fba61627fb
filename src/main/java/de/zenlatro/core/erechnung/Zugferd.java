/*
 * FUNC_ constants name operations and PARAM_ constants name their arguments, such as a file name
 * or XML text, as plain string keys with no behaviour of their own.
 */
package de.zenlatro.core.erechnung;

public class Zugferd 
{
	public static final String FUNC_GET_ERECHNUNG_FROM_INVOICE = "GET_INVOICE_FROM_ERECHNUNG";
	
	public static final String FUNC_GET_VALIDATION_FROM_FILE = "GET_VALIDATION_FROM_FILE";
	public static final String FUNC_GET_VALIDATION_FROM_XML = "GET_VALIDATION_FROM_XML";
	
	public static final String FUNC_EXPORT_ERECHNUNG_RETURN_INVOICE = "EXPORT_ERECHNUNG_RETURN_INVOICE";
	
	public static final String PARAM_FILENAME = "PARAM_FILENAME";
	public static final String PARAM_XML = "PARAM_XML";
	
}
