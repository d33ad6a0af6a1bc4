/*
 * True only for a non-null string of at least one character; whitespace counts as content.
 */
package com.zalvito.videoslideshow.common;

public class StringEmptyUtil {
	public static boolean isNotEmpty(String s) {
		return s != null && s.length() > 0;
	}
}
