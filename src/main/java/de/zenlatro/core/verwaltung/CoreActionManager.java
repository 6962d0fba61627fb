/*
 * Static hooks for core actions: each public method forwards to its callback field when one is
 * set, otherwise doing nothing or returning false.
 */
package de.zenlatro.core.verwaltung;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class CoreActionManager
{
	public static final int ACTION_DSGVO_DIALOG = 400;

	protected static Consumer<Integer> m_action_manager = null;

	public static void DoCoreAction(int action_id)
	{
		if (m_action_manager != null)
		{
			m_action_manager.accept(action_id);
		}
	}

	protected static Supplier<Boolean> m_action_get_geomaps_zustimmung = null;

	public static boolean GetGeomapsZustimmung()
	{
		if (m_action_get_geomaps_zustimmung != null)
		{
			return m_action_get_geomaps_zustimmung.get();
		}

		return false;
	}
}
