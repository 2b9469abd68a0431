/*
 * Binds an implementer to an Android Context through a single attach call.
 */
package net.garvotec.android.apps.makeyourclock.editor.shapes;

import android.content.Context;

public interface TextElement {

    void attach(Context context);

}
