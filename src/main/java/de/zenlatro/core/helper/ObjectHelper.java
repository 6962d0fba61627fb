/*
 * Small static null checks, default values and membership tests for arbitrary objects, compared
 * with equals.
 */
package de.zenlatro.core.helper;

import java.util.List;

public class ObjectHelper {
    /**
     * Returns true as soon as one argument is null; with no arguments the result is false, so
     * IsNotNull is then true.
     */
    public static boolean IsNull(Object... objects) {
        for (Object object : objects) {
            if (object == null)
                return true;
        }
        return false;
    }

    public static boolean IsNotNull(Object... objects) {
        return !IsNull(objects);
    }

    public static <T> T GetNonNull(final T value, final T defaul_value) {
        if (value != null) {
            return value;
        }
        return defaul_value;
    }

    public static <T> T GetNonNullEx(final T value, final String exception_text)
            throws NullPointerException {
        if (value != null) {
            return value;
        }
        throw new NullPointerException(exception_text);
    }

    /**
     * Returns neuer_value when it equals an allowed value and otherwise the first allowed value.
     * equals is called on the allowed values, so none of them may be null, and an empty list makes
     * the fallback throw ArrayIndexOutOfBoundsException.
     */
    public static <T> T GetValidValue(final T neuer_value, T... allowed_values) {
        for (T ref_value : allowed_values) {
            if (ref_value.equals(neuer_value)) {
                return neuer_value;
            }
        }

        return allowed_values[0];
    }

    public static <T> T GetValidValue(final T neuer_value, List<T> allowed_values, T default_value) {
        for (T ref_value : allowed_values) {
            if (ref_value.equals(neuer_value)) {
                return neuer_value;
            }
        }

        return default_value;
    }

    /**
     * A null check or a null element never matches, so IsOneOf(null, null) is false.
     */
    public static <T> boolean IsOneOf(final T check, T... elements) {
        for (final T element : elements) {
            if (check != null && element != null && element.equals(check)) {
                return true;
            }
        }
        return false;
    }

}
