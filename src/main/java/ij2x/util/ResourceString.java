package ij2x.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class ResourceString {

	/**
	 * Returns the bundle's value for key, or null when the bundle has no such key.
	 */
	public static String getResourceString(ResourceBundle resources, String key) {
		try {
			return resources.getString(key);
		} catch (MissingResourceException mre) {
			return null;
		}
	}

	/**
	 * Splits a resource value at white space, e.g. "add add_ro add_press" into three names.
	 */
	public static String[] tokenize(String input) {
		StringTokenizer tokens = new StringTokenizer(input);
		String[] names = new String[tokens.countTokens()];
		for (int i = 0; i < names.length; i++)
			names[i] = tokens.nextToken();
		return names;
	}
}
