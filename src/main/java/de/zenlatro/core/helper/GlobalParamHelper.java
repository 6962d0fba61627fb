/*
 * Keeps process-wide string parameters in a static ConcurrentHashMap that both Init and Exit
 * empty. Values pass through StringHelper.GetText when stored and again when read, and each method
 * taking a key treats a null key as absent.
 */
package de.zenlatro.core.helper;

import java.util.concurrent.ConcurrentHashMap;

public class GlobalParamHelper {


    final static ConcurrentHashMap<String, String> sm_value_map = new ConcurrentHashMap <String, String>();

    public static void Init() {
        sm_value_map.clear();
    }

    public static void Exit() {
        sm_value_map.clear();
    }
    /*
        Methoden
    */

    /*
        Ordnen Sie einen neuen Parameter zu
     */
    public static void SetParam(String key, String value) {
        // ConcurrentHashMap rejects null keys and values, so such pairs are skipped quietly
        // instead of throwing.
        if (value != null && key != null) {
            sm_value_map.put(key, StringHelper.GetText(value));
        }
    }

    /*
    Prüft ob es einen Parameter gibt
     */
    public static boolean IsParam(String key) {
        // This check is required because containsKey on a ConcurrentHashMap throws on null.
        if (key == null) {
            return false;
        }
        return sm_value_map.containsKey(key);
    }

    /*
    Prüft ob es einen Parameter gibt
     */
    public static boolean IsParam(String key, String ref_value) {
        if (ref_value != null && key != null) {
            if (sm_value_map.containsKey(key)) {
                // Compares with the stored value exactly and case-sensitively, without applying
                // GetText again.
                return ref_value.equals(sm_value_map.get(key));
            }
            return false;

    }
    return false;
    }

    /*
        Entfernen Sie einen Parameter
     */
    public static void ClearParam(String key) {
        if (key == null) {
            return;
        }
        sm_value_map.remove(key);
    }


    /*
        Holt den Wert des Parameters
     */
    public static String GetParam(String key) {
        if (key == null) {
            return "";
        }
        // A missing key yields "", the same as a stored empty value; IsParam tells them apart.
        if (sm_value_map.containsKey(key)) {
            return StringHelper.GetText(sm_value_map.get(key));
        }
        return "";
    }
}
