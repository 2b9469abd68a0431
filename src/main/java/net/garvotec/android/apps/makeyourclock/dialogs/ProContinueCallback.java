/*
 * Continue action of the pro-only dialog; it resumes adding an element. With a follow-up editor
 * launcher it opens that launcher; without one it adds the element to the editor directly.
 */
package net.garvotec.android.apps.makeyourclock.dialogs;

import android.app.Activity;

import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;

class ProContinueCallback implements DialogUtils.OkCallback {
    final ProOnlyDialog owner; 
    
    final Element.ElementEditorLauncher callback;
    final Activity activity;
    final Editor drawingView;
    final Element element;
    final boolean addMode;
    
    ProContinueCallback(ProOnlyDialog owner, Element.ElementEditorLauncher callback, Activity activity, Editor drawingView, Element element, boolean addMode) {
      this.owner = owner;
      this.callback = callback;
      this.activity = activity;
      this.drawingView = drawingView;
      this.element = element;
      this.addMode = addMode;
    }
    
    @Override
    public void onOk() {
        if (callback != null) {
            // Passes null as the next callback, so the chained editor has no further launcher to
            // forward to.
            callback.launch(activity, drawingView, element, addMode, null);
        } else {
            drawingView.addElement(element);
        }
    }
}
