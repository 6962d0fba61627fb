/*
 * Holds the key string FUNC_GET_SPELL_CHECK as a shared constant.
 */
package de.zenlatro.core.spell;

public class Spell
{
    public static final String FUNC_GET_SPELL_CHECK = "FUNC_GET_SPELL_CHECK";
}
