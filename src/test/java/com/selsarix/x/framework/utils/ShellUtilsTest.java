package com.selsarix.x.framework.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The machine's own sh: a plain JUnit test, so the host's shell shadow is not applied. */
public class ShellUtilsTest {
	@Test(timeout = 20000)
	public void aCommandWithMoreErrorTextThanAPipeHoldsEnds() {
		CommandResult result = ShellUtils.execCommand("head -c 100000 /dev/zero | tr '\\0' e >&2; echo done", false, true);
		assertEquals(0, result.result);
		assertEquals("done\n", result.output);
		assertEquals(100000, result.error.length());
	}
}
