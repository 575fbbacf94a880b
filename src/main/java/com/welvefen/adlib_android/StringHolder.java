/*
 * Wraps a single constant string behind an object whose toString returns it. clone hands back the
 * same instance, and equals is true only for null or the instance itself. get runs once during
 * static initialisation to produce VALUE.
 */
package com.welvefen.adlib_android;

/* Holds one string that is XOR-decoded when the class loads. */
final class StringHolder {

	private static final String VALUE = get("");

	private StringHolder() {
	}

	StringHolder(byte b) {
		this();
	}

	protected final Object clone() {
		return this;
	}

	public final String toString() {
		return VALUE;
	}

	public final boolean equals(Object o) {
		return (o == null) || (o == this);
	}

	private static String get(String str) {
		int length = str.length();
		char[] chars = str.toCharArray();
		// A one-character input is XORed with 40 first, and then every char is XORed with a key
		// picked by its index modulo 5.
		if(length < 2)
			chars[0] ^= 40;
		for(int i = 0; length > i; i++) {
			char c = chars[i];
			byte b;
			switch (i % 5) {
			case 0:
				b = 6;
				break;
			case 1:
				b = 43;
				break;
			case 2:
				b = 108;
				break;
			case 3:
				b = 89;
				break;
			default:
				b = 40;
				break;
			}
			chars[i] = (char) (c^b);
		}
		return new String(chars).intern();
	}
}
