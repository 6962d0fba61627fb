package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import de.zenlatro.core.helper.ZenlatroRunnable.ThreadTarget;

class ZenlatroLambdaWrapperTest
{
	@Test
	void finishCallRunsAlsoWhenTheTaskThrows()
	{
		List<String> calls = new ArrayList<>();
		ZenlatroLambdaWrapper wrapper = ZenlatroLambdaWrapper.Get(() -> { throw new Exception("kaputt"); }, (Runnable) () -> calls.add("fertig"),
				ThreadTarget.SameThread, e -> calls.add(e.getMessage()));
		wrapper.run();
		assertEquals(List.of("kaputt", "fertig"), calls);
	}
}
