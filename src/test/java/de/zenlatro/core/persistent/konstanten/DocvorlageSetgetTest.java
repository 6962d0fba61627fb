/*
 * Checks that the public constants of docvorlage_setget hold distinct int values, failing with the
 * name of the first field whose code repeats an earlier one.
 */
package de.zenlatro.core.persistent.konstanten;

import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class DocvorlageSetgetTest
{
	@Test
	void everyTemplateSettingHasItsOwnCode() throws Exception
	{
		Map<Integer, String> names = new HashMap<>();
		for (Field field : docvorlage_setget.class.getFields())
			assertNull(names.put(field.getInt(null), field.getName()), field.getName());
	}
}
