/*
 * Empty class with no members.
 */
package de.zenlatro.core.helper;

public class ExportParam
{
}
