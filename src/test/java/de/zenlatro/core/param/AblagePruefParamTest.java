package de.zenlatro.core.param;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

class AblagePruefParamTest
{
	/**
	 * Round trip through Java serialization; the result is a separate copy. UpdateParamTest uses
	 * it too.
	 */
	static Object Transfer(Object object) throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes))
		{
			out.writeObject(object);
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())))
		{
			return in.readObject();
		}
	}

	@Test
	void checkResultSurvivesTransferAndNamesTheOpenPoints() throws Exception
	{
		AblagePruefParam param = AblagePruefParam.GetTestObject();
		AblagePruefParam copy = (AblagePruefParam)Transfer(param);
		assertEquals(param, copy);
		assertEquals(param.hashCode(), copy.hashCode());
		assertFalse(copy.IsAblageOk());
		// The list is HTML: each point follows "&bull;  " and points are joined by <br>, with none
		// at the end.
		assertEquals("&bull;  Die Akte muss abgerechnet werden<br>&bull;  Das Honorar ist nicht ausgeglichen<br>"
				+ "&bull;  Fremdgeld muss ausgekehrt werden<br>&bull;  Gebuchte Auslagen müssen abgerechnet werden<br>"
				+ "&bull;  RVG Auslagen müssen abgerechnet werden", copy.GetOffeneThemenKommaList());

		// A fresh param passes every check, so nothing is listed.
		AblagePruefParam ok = new AblagePruefParam();
		assertTrue(ok.IsAblageOk());
		assertEquals("", ok.GetOffeneThemenKommaList());
		ok.m_abgerechnet = false;
		assertTrue(ok.IsAuschliesslichNichtAbgerechnet());
	}
}
