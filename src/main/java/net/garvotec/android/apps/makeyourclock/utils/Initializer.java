/*
 * Passes the given context, together with a new instance, to a single static call.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.content.Context;

public class Initializer {

    public static void initialize(Context context) {
        b.a.a.a.d.a(context, new com.b.a.a_2());

    }

}
