/*
 * Functional two-argument test whose check method returns a boolean for a pair.
 */
package de.zenlatro.core.lambda;

@FunctionalInterface
public interface BiPredicate<T,U>
{
	boolean check(T t, U u);
}
