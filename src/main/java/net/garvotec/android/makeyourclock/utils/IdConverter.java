/*
 * Converts between non-negative longs and base-62 strings, using digits as the symbol order: 0-9,
 * then A-Z, then a-z.
 */
package net.garvotec.android.makeyourclock.utils;

/**
 * Converts between longs and their base-62 string representation.
 */
public class IdConverter {

	static String digits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	private static final int DIGITS_LENGTH = digits.length();

	public static long string2long(String s) {
		long val = 0;
		for(int i=0;i<s.length();i++) {
			char c = s.charAt(i);
			int d = digits.indexOf(c);
			if(d < 0)
				throw new RuntimeException("Invalid character "+c);
			// Each character adds one base-62 place: "1A" gives 1*62 + 10 = 72. Inputs too long
			// for a long wrap around without error.
			val = DIGITS_LENGTH*val+d;
		}
		return val;
	}

	public static String long2string(long d) {
		String result;
		if(d==0) result = "0";
		else {
			result = "";
			// Negative values skip the loop and return an empty string.
			while(d>0) {
				int digit = (int)(d%DIGITS_LENGTH);
				result = digits.charAt(digit)+result;								
				d /= DIGITS_LENGTH;
			}
		}
		return result;
	}

	public static void main(String[] args) {
		long id = string2long("ax23Ij");
		System.out.println(id);
	
		String result = long2string(id);
		System.out.println(result);
	}
	
}
