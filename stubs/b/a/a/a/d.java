/*
 * Stand-in for the obfuscated crash-reporting SDK that utils/Initializer starts; no registry serves it.
 * It only remembers that it was started and with which kits, so that the app's code runs.
 */
package b.a.a.a;

import android.content.Context;
import android.util.Log;

public final class d {

    private static Object[] kits;

    public static synchronized void a(final Context context, final Object... startedKits) {
        if (kits == null) {
            kits = startedKits;
            Log.i("CrashReporter", "stand-in started with " + startedKits.length + " kit(s)");
        }
    }
}
