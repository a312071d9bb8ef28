/*
 * Wraps Android's Base64 with the DEFAULT flag, so one call decodes a whole string.
 */
package com.alipay;

public final class Base64 {

	/**
	 * Decodes Base64 text; whitespace inside it, as in PartnerConfig's keys, is skipped.
	 */
	public static byte[] decode(String str) {
		return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
	}
}
