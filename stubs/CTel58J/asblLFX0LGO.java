/*
 * Stand-in for the obfuscator's runtime class CTel58J.asblLFX0LGO, which is not in the tree. Only the members that
 * the code calls, by their names; they do nothing visible.
 */
package CTel58J;

import java.io.File;

public final class asblLFX0LGO {

    public static void zimK9wrboN0H(Object o) {
    }

    public static long GgEg6nauBTGCLbN3(File f) {
        return f.length();
    }
}
