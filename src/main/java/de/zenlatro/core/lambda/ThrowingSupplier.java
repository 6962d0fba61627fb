/*
 * Supplier of an F whose run may throw checked exceptions.
 */
package de.zenlatro.core.lambda;

@FunctionalInterface
public interface ThrowingSupplier<F>
{
	F run() throws Exception;
}
