/*
 * Checks IdConverter's base 62 codec: 61 is "z", 62 carries to "10", "zz" is 61×62+61 = 3843, and
 * Long.MAX_VALUE round-trips.
 */
package net.garvotec.android.makeyourclock.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IdConverterTest {

    @Test
    public void base62RoundTripsAndRefusesForeignCharacters() {
        assertEquals("0", IdConverter.long2string(0));
        assertEquals("z", IdConverter.long2string(61));
        assertEquals("10", IdConverter.long2string(62));
        assertEquals(3843, IdConverter.string2long("zz"));
        assertEquals(Long.MAX_VALUE, IdConverter.string2long(IdConverter.long2string(Long.MAX_VALUE)));
        try {
            IdConverter.string2long("a-b");
            // AssertionError is not a RuntimeException, so it escapes the catch and fails the test
            // when nothing is thrown.
            throw new AssertionError();
        } catch (RuntimeException expected) {
            assertEquals("Invalid character -", expected.getMessage());
        }
    }
}
