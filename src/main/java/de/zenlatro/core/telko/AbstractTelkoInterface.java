package de.zenlatro.core.telko;

/**
 * "Vertrag" für die Provider, um die Telko-Anlage anzusteuern.
 *
 */
public interface AbstractTelkoInterface
{
    /**
     * Initialisiert das Interface.
     */
    void Init();

    /**
     * Beendet das Interface.
     */
    void Exit();

    /**
     * Liefert <code>true</code>, wenn das Interface zur Verwendung bereit ist.
     * 
     * @return    <code>true</code>, wenn verfügbar.
     */
    boolean IsAvailable();
    
    /**
     * Gibt den Befehl zum Wählen der gegebenen Telefonnummer an die Telko-Anlage weiter.
     * 
     * @param call_number    Telefonnummer für den ausgehenden Anruf.
     * @return    Quittierungstext der Telefonanlage.
     */
    String SetOutCall(String call_number);
}
