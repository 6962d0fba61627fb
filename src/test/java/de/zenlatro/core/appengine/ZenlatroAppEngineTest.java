/*
 * Checks that ZenlatroAppEngine runs the functions of a Groovy script by name. DoMethod passes
 * arguments and returns the function's value, and DoFunction runs a void function and returns
 * true. An object given to SetEmbeddedObject can be used in the script under that name.
 */
package de.zenlatro.core.appengine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ZenlatroAppEngineTest
{
	@Test
	void scriptFunctionsAreCalledThroughGroovy()
	{
		StringBuilder puffer = new StringBuilder();
		ZenlatroAppEngine engine = new ZenlatroAppEngine();
		engine.SetEmbeddedObject(puffer, "puffer");
		engine.SetScript("public String hallo(String name) {\n  return \"Hallo \" + name;\n}\n"
			+ "int summe(int a, int b) { return a + b; }\n"
			+ "void schreibe() { puffer.append('ok') }\n");

		assertEquals("Hallo Anna", engine.DoMethod("hallo", "Anna"));
		assertEquals(5, engine.DoMethod("summe", 2, 3));
		assertTrue(engine.DoFunction("schreibe"));
		assertEquals("ok", puffer.toString());
	}
}
