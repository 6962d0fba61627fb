package de.zenlatro.core.persistent.hilfsklassen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

class ZenlatroIconTest
{
	@Test
	void svgIconKeepsItsDefaultSizeThroughSerialization() throws Exception
	{
		ZenlatroIcon icon = new ZenlatroIcon("akte.svg");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes))
		{
			out.writeObject(icon);
		}
		// The copy is rebuilt from the serialized bytes; its size must still match the original's.
		ZenlatroIcon copy = (ZenlatroIcon) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals(icon.getIconWidth(), copy.getIconWidth());
		assertEquals(icon.getIconHeight(), copy.getIconHeight());
	}
}
