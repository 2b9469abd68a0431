/*
 * Element that holds an Android Resources object set from outside and returns it on request.
 */
package net.garvotec.android.apps.makeyourclock.editor.elements.interfaces;

import android.content.res.Resources;

public interface ResourceRequiringElement {
    public void setResources(Resources resources);

    public Resources getResources();
}
