package de.zenlatro.core.helper;

/**
 * Sammelt und hält alle Protokollinformationen zu einem Prozess 
 */
public interface IProtokollHandler
{
	/**
	 * Constant that marks an entry applying to every ID. It is defined here, and its handling is
	 * up to the implementations.
	 */
	public static final String ADD_ALL = "ADD_ALL";

	/**
	 * Fügt diesem Protokoll die definierte Statusmessage hinzu
	 * @param status_message
	 */
	public void AddStatusMessage(String status_message);

	/**
	 * Fügt diesem Protokoll die definierte StatusError hinzu
	 * @param status_error
	 */
	public void AddErrorMessage(String status_error);
	
	/**
	 * Wandelt die Exception in einen String um und signalisiert, dass es ein Fehler ist.
	 * 
	 * @param exception
	 */
	public void AddError(Throwable exception);

	/**
	 * Signalisiert einen Erfolg.
	 * 
	 */
	public void AddSuccess();


	/**
	 * Signalisiert einen Fehler.
	 * 
	 */
	public void AddFailure();
	
	/**
	 * Fügt einen Extra Parameter für das Protokoll hinzu.
	 * 
	 * @param row - Beschreibung 
	 * @param value - Wert
	 */
	public void AddParam(String row, String value);
	
	
	/**
	 * Fügt für die ID eine Statusmessage hinzu
	 * 
	 * @param id_name
	 * @param id_status_message
	 */
	public void AddStatusMessageForID(String id_name, String id_status_message);

	/**
	 * Fügt für die ID die definierte Fehlermeldung hinzu
	 * @param id_name
	 * @param id_error_message
	 */
	public void AddErrorMessageForID(String id_name, String id_error_message);
	
	/**
	 * Wandelt die Exception in einen String um und signalisiert für die ID, dass es ein Fehler ist.
	 * 
	 * @param id_name
	 * @param exception
	 */
	public void AddErrorForID(String id_name, Throwable exception);

	/**
	 * Signalisiert einen Erfolg für die ID.
	 * 
	 * @param id_name
	 */
	public void AddSuccessForID(String id_name);


	/**
	 * Signalisiert einen Fehler für die ID.
	 * 
	 * @param id_name
	 */
	public void AddFailureForID(String id_name);
	
	/**
	 * Fügt für die ID einen Extra Parameter hinzu.
	 * 
	 * @param id_name
	 * @param row
	 * @param value
	 */
	public void AddParamForID(String id_name, String row, String value);
	
	
}
