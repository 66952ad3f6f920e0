// Stand-in for the string-protection runtime, which can't be had here: it decodes nothing and
// gives the characters back as they are.
package com.syrovia.bl.strings;

public final class StringDecoder {

	public static String decode(char[] chars) {
		return new String(chars);
	}
}
