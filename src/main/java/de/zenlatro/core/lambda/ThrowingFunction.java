/*
 * Function that may throw; the result type F comes first, the argument T second.
 */
package de.zenlatro.core.lambda;

@FunctionalInterface
public interface ThrowingFunction<F,T>
{
	F run( T t) throws Exception;
}
