/*
 * Returns a random int with both bounds included, so GetRandom(1, 6) yields a value from 1 through
 * 6.
 */
package de.zenlatro.core.helper;

import java.util.concurrent.ThreadLocalRandom;

public class RandomHelper
{
    public static int GetRandom(int min_value, int max_value)
    {
        return ThreadLocalRandom.current().nextInt(min_value, max_value + 1);
    }
}
