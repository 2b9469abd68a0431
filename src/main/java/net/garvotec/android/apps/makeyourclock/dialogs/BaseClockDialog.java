package net.garvotec.android.apps.makeyourclock.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Template for editors that show one inflated layout in an OK/Cancel dialog. Subclasses supply the
 * layout, the title, and how values move between the view and the element.
 */
public abstract class BaseClockDialog implements Element.ElementEditorLauncher {

    @Override
    public void launch(final Activity activity, final Editor drawingView, final Element element,
                       final boolean addMode, final Element.ElementEditorLauncher callback) {
        LayoutInflater factory = LayoutInflater.from(activity);
        // Inflated without a parent, so the layout's root layout params are not applied; the
        // dialog hosts the view instead.
        final View textEntryView = factory.inflate(getLayoutResId(), null);

        // Filled before the dialog is shown so it opens with the element's current values. The
        // callback parameter is not used here.
        populateView(textEntryView, element);

        new AlertDialog.Builder(activity)
                .setTitle(getTitleResId())
                .setView(textEntryView)
                .setPositiveButton(R.string.alert_dialog_ok, new BaseApplyListener(this, textEntryView, element, addMode, drawingView))
                .setNegativeButton(R.string.alert_dialog_cancel, new BaseCancelListener(this))
                .create()
                .show();
    }


    /**
     * Hook run when Cancel is pressed. The element is left unchanged and nothing is added.
     */
    protected void onCancelled() {
        // nothing by default
    }

    /**
     * Method where the dialog should save it's state back to the element
     *
     * @param view    the dialog view for this element type
     * @param element element to save state to
     */
    protected abstract void saveView(View view, Element element);

    /**
     * Method to populate the view with data from element
     *
     * @param view    the dialog view for this element type
     * @param element element to populate view with
     */
    protected abstract void populateView(final View view, final Element element);

    /**
     * Resource id of the title for the dialog window
     *
     * @return resource id
     */
    protected abstract int getTitleResId();

    /**
     * Resource ID of the layout for the editor of element.
     *
     * @return resource id
     */
    protected abstract int getLayoutResId();

}
