/*
 * Stores and returns an Android Resources object for an implementer.
 */
package net.garvotec.android.apps.makeyourclock.editor.shapes;

import android.content.res.Resources;

public interface ResourcesElement {

    Resources getResources();

    void setResources(Resources resources);
}
