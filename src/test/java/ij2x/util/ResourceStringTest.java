/*
 * Checks ResourceString against the StackBar bundle. tokenize splits at any run of spaces or tabs
 * and drops the ends, and a lookup gives a key's value, or null for a missing key.
 */
package ij2x.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ResourceBundle;

import org.junit.Test;

public class ResourceStringTest {

	private ResourceBundle bundle = ResourceBundle.getBundle("ij2x.plugin.resources.StackBar");

	@Test
	public void tokenizeSplitsAtWhiteSpace() {
		// Leading, doubled and trailing white space, tab included, yields no empty names.
		assertArrayEquals(new String[] {"a", "b", "c"}, ResourceString.tokenize(" a  b\tc "));
	}

	@Test
	public void aKeyGivesTheBundlesValueAndAMissingKeyNull() {
		assertEquals("addslice addslice_ro addslice_press", ResourceString.getResourceString(bundle, "addslice"));
		assertNull(ResourceString.getResourceString(bundle, "nosuchkey"));
	}
}
