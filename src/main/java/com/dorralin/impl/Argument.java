/*
 * Guard checks that throw IllegalArgumentException naming the argument when a value is null or,
 * for strings, empty.
 */
package com.dorralin.impl;

public class Argument {
	public static void IsNotNull(Object value, String name) {
		if (value == null) {
			throw new IllegalArgumentException(name + " must not be null");
		}
	}

	public static void IsNotNullOrEmpty(String value, String name) {
		if (value == null || value.isEmpty()) {
			throw new IllegalArgumentException(name + " must not be null or empty");
		}
	}
}
