/*
 * Tests that BearbeiterHinweisParam keeps its settings through two forms, an XML string and a tag
 * string read by StringToParam. Also checks how the post_im_postausgang tag is read.
 */
package de.zenlatro.core.param;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BearbeiterHinweisParamTest
{
	@Test
	void settingsSurviveXmlAndTagString() throws Exception
	{
		BearbeiterHinweisParam param = BearbeiterHinweisParam.GetTestObject();
		// The XML round trip must give an equal object.
		assertEquals(param, BearbeiterHinweisParam.LoadFromXmlString(param.SaveToString(false)));

		// day counts are kept also while their start flag is off
		BearbeiterHinweisParam copy = new BearbeiterHinweisParam();
		copy.StringToParam(param.ParamToString());
		assertEquals(param, copy);

		// Truncated XML yields null.
		assertNull(BearbeiterHinweisParam.LoadFromXmlString("<BearbeiterHinweisParam><neueAkte>"));
	}

	@Test
	void postausgangSurvivesTagString()
	{
		BearbeiterHinweisParam param = new BearbeiterHinweisParam();
		BearbeiterHinweisParam copy = new BearbeiterHinweisParam();
		copy.StringToParam(param.ParamToString());
		// A default object comes back with the flag on.
		assertTrue(copy.isPostImPostausgang());
		param.setPostImPostausgang(false);
		copy.StringToParam(param.ParamToString());
		assertFalse(copy.isPostImPostausgang());
		// Appending the tag turns the flag back on, so the tag's presence alone means true.
		copy.StringToParam(param.ParamToString() + "<post_im_postausgang>");
		assertTrue(copy.isPostImPostausgang());
	}
}
