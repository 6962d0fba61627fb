/*
 * Round-trips view settings through ansicht_config.xml. Each test changes the cached instance and
 * saves it, then clears the static cache by reflection so that GetAnsichtConfig builds a new
 * object from the file. The window test needs a display and checks how saved bounds are applied,
 * including a position outside every screen.
 */
package de.zenlatro.core.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import de.zenlatro.config.local.TempZenlatroHome;
import de.zenlatro.core.config.AnsichtConfig.KalenderAnsicht;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;

@ExtendWith(TempZenlatroHome.class)
class AnsichtConfigTest
{
	/**
	 * Clears the cache after the class, so later tests do not reuse an instance loaded from this
	 * class's home.
	 */
	@AfterAll
	static void resetHome() throws Exception
	{
		Forget();
	}

	/** Forgets the loaded settings, so the next GetAnsichtConfig reads the file. */
	private static void Forget() throws Exception
	{
		// The field is reached by reflection, and set with a null target works only because the
		// field is static.
		Field loaded = AnsichtConfig.class.getDeclaredField("sm_ansicht_config");
		loaded.setAccessible(true);
		loaded.set(null, null);
	}

	private static AnsichtConfig Reload() throws Exception
	{
		Forget();
		return AnsichtConfig.GetAnsichtConfig();
	}

	@Test
	void settingsSurviveSaveAndNewLoad() throws Exception
	{
		AnsichtConfig config = Reload();
		config.SetKalenderAnsicht(KalenderAnsicht.Woche);
		config.SetDocVorschauZoom(150);
		config.SetUserVorschauZoom("posteingang", 220);
		config.SetWindowKey(this, "split", "0.4");
		config.GetKalenderBearbeiterList().add(new ZenlatroUID(3L, 4L));
		config.SetPosteingangFilter(new ZenlatroUID(5L, 6L), 2);
		config.SetAkteQueryMaxResult(500);
		config.GetBeteiligungCopy("Rechtsanwalt").setAuto(true);
		AnsichtConfig.SaveAnsichtConfig();
		assertTrue(new File(LocalConfig.GetConfigDir(), "ansicht_config.xml").exists());

		AnsichtConfig loaded = Reload();
		// A different instance proves that the values below came from the file and not from
		// memory.
		assertNotSame(config, loaded);
		assertEquals(KalenderAnsicht.Woche, loaded.GetKalenderAnsicht());
		assertEquals(150, loaded.GetDocVorschauZoom());
		assertEquals(220, loaded.GetUserVorschauZoom("posteingang"));
		assertEquals("0.4", loaded.GetWindowKey(this, "split"));
		assertEquals(List.of(new ZenlatroUID(3L, 4L)), loaded.GetKalenderBearbeiterList());
		assertEquals(new ZenlatroUID(5L, 6L), loaded.GetPosteingangUser());
		assertEquals(2, loaded.GetPosteingangGelesenFlag());
		assertEquals(500, loaded.GetAkteQueryMaxResult());
		assertTrue(loaded.GetBeteiligungCopy("Rechtsanwalt").isAuto());
	}

	@Test
	void windowPositionsComeBackAfterALoad() throws Exception
	{
		// Skipped without a display, since a JFrame cannot be created headless.
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		AnsichtConfig config = Reload();
		JFrame frame = new JFrame();
		frame.setBounds(40, 50, 300, 200);
		config.RememberFensterPos(frame, "Fenster");
		// Puts a rectangle far outside any screen straight into the map, in the string form that
		// StringHelper.Rect produces.
		config.m_fenster_pos.put("Abseits", StringHelper.Rect(new Rectangle(-90000, -90000, 300, 200)));
		AnsichtConfig.SaveAnsichtConfig();

		AnsichtConfig loaded = Reload();
		JFrame other = new JFrame();
		other.setMinimumSize(new Dimension(100, 250));
		loaded.ReadFensterPos(other, "Fenster");
		// The saved height of 200 comes back as 250, because the frame's minimum size wins.
		assertEquals(new Rectangle(40, 50, 300, 250), other.getBounds());
		assertTrue(loaded.IsVisibleFensterPos("Fenster"));
		Rectangle before = other.getBounds();
		loaded.ReadFensterPos(other, "Abseits");
		// The off-screen position is not applied, so the bounds from the first read remain.
		assertEquals(before, other.getBounds());
	}
}
