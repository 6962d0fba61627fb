package de.zenlatro.core.param;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class UpdateParamTest
{
	@Test
	void versionInfoSurvivesTransferAndDescribesItself() throws Exception
	{
		UpdateParam param = new UpdateParam();
		param.zenlatro_version = 4300;
		param.zenlatro_bnummer = 7;
		// Months count from 0, so this is 5 March 2024; toString shows it as 05:03:24.
		param.vorlagen_date = new GregorianCalendar(2024, 2, 5).getTime();
		param.vorlagen_path_url = new URL("http://localhost:8080/vorlagen.zip");
		param.meta_info = "Test";
		UpdateParam copy = (UpdateParam)AblagePruefParamTest.Transfer(param);
		assertEquals(4300, copy.zenlatro_version);
		assertEquals(param.vorlagen_date, copy.vorlagen_date);
		assertEquals(param.vorlagen_path_url, copy.vorlagen_path_url);
		String text = copy.toString();
		// Version 4300 with build 7 reads as 4.3b7.
		assertTrue(text.startsWith("Zenlatro Version: 4.3b7, Datum: "), text);
		assertTrue(text.contains("aktuelle Vorlagen: 05:03:24") && text.contains("MetaInfo: Test"), text);
	}
}
