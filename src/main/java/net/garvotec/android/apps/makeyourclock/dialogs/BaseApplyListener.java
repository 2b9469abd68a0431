/*
 * Positive-button handler shared by BaseClockDialog subclasses. It first has the owning dialog
 * copy the inflated view's values into the element. It then either adds that element to the editor
 * or, for an existing element, tells the editor it changed and redraws.
 */
package net.garvotec.android.apps.makeyourclock.dialogs;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;

class BaseApplyListener implements DialogInterface.OnClickListener {
    final BaseClockDialog owner;
    final View textEntryView;
    final Element element;
    final boolean addMode;
    final Editor drawingView;

    BaseApplyListener(BaseClockDialog owner, View textEntryView, Element element, boolean addMode, Editor drawingView) {
        this.owner = owner;
        this.textEntryView = textEntryView;
        this.element = element;
        this.addMode = addMode;
        this.drawingView = drawingView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.v("MakeYourClock", "Before updateElementsConfiguration()");
        // Must run before the add or redraw below so the editor sees the values just entered.
        owner.saveView(textEntryView, element);
        Log.v("MakeYourClock", "After updateElementsConfiguration()");
        if (addMode) {
            Log.v("MakeYourClock", "Before adding...");
            drawingView.addElement(element);
            Log.v("MakeYourClock", "After adding...");
        } else {
            drawingView.onElementChanged();
            drawingView.invalidate();
        }
    }
}
