/*
 * Like Consumer, but accept may throw any checked exception.
 */
package de.zenlatro.core.lambda;

@FunctionalInterface
public interface ThrowingConsumer<T>
{
	public void accept(T t) throws Exception;
}
