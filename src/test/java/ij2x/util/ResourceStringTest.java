package ij2x.util;

import static org.junit.Assert.assertNull;

import java.util.ResourceBundle;

import org.junit.Test;

public class ResourceStringTest {

	@Test
	public void aMissingKeyGivesNull() {
		ResourceBundle bundle = ResourceBundle.getBundle("ij2x.plugin.resources.StackBar");
		assertNull(ResourceString.getResourceString(bundle, "nosuchkey"));
	}
}
