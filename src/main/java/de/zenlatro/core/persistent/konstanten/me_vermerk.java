/*
 * An empty subclass; its only codes are the ones me_object declares.
 */
package de.zenlatro.core.persistent.konstanten;

public class me_vermerk extends me_object
{
}
