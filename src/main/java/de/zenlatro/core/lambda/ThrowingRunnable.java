/*
 * Argumentless action like Runnable whose run may throw checked exceptions.
 */
package de.zenlatro.core.lambda;

@FunctionalInterface
public interface ThrowingRunnable
{
	public void run() throws Exception;
}
