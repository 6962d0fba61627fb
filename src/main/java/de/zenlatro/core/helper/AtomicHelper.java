/*
 * Lazily fills an AtomicReference: a non-null value is returned without locking; otherwise the
 * supplier runs under the reference's lock after a recheck, and a null result is computed again on
 * the next call.
 */
package de.zenlatro.core.helper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

public final class AtomicHelper {
    private AtomicHelper() {
    }

    public static <T> T getOrCompute(AtomicReference<T> reference, Supplier<? extends T> supplier) {
        T value = reference.get();
        if (value != null) {
            return value;
        }
        synchronized (reference) {
            value = reference.get();
            if (value == null) {
                value = supplier.get();
                reference.set(value);
            }
            return value;
        }
    }
}
