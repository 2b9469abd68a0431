/*
 * Stand-in for the obfuscated crash-reporting kit that utils/Initializer hands to b.a.a.a.d; no registry serves it.
 */
package com.b.a;

public final class a_2 {
}
