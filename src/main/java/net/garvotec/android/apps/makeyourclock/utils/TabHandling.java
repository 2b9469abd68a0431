/*
 * Pairs each button with the view at the same array position, so that clicking a button shows only
 * its view, swaps every button's background between two drawables and records that button as the
 * current tab. To rebuild the tab bar, call beginUpdate to hide every button and view, then select
 * for each button that should appear, then endUpdate. endUpdate clicks the current tab if its
 * button is still visible, and otherwise the default tab.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.androidquery.R;

public class TabHandling {

    private Button[] buttons;
    private View[] views;
    private int defaultSelected = -1;
    /**
     * Only the click listener sets this, so beginUpdate does not clear it. endUpdate tries it
     * before defaultSelected, and -1 means no tab has been clicked yet.
     */
    private int currentTabId = -1;

    /**
     * Both id arrays must have the same length and be aligned by index. The ids are looked up in
     * the activity, so its layout must already be set. Every listener shares the same two arrays.
     */
    public TabHandling(Activity activity, int[] buttonIds, int[] viewIds) {
        if (buttonIds.length != viewIds.length) {
            throw new UnsupportedOperationException("Buttons array and views array are not of the same length (" + buttonIds.length + " vs. " + viewIds.length);
        }
        buttons = new Button[buttonIds.length];
        views = new View[buttonIds.length];
        for (int i = 0; i < buttonIds.length; i++) {
            Button b = (Button) activity.findViewById(buttonIds[i]);
            buttons[i] = b;
            views[i] = activity.findViewById(viewIds[i]);
            b.setOnClickListener(new ChangeButtonBackground(b, buttons, views, activity));
        }
    }

    public void select(int buttonTextId) {
        select(buttonTextId, false);
    }

    /**
     * Only makes the matching button visible; its view stays hidden until endUpdate() or a click
     * selects it.
     */
    public void select(int buttonTextId, boolean defaultSelected) {
        for (int i = 0; i < buttons.length; i++) {
            Button button = buttons[i];
            if (button.getId() == buttonTextId) {
                button.setVisibility(View.VISIBLE);
                // A later call with true replaces the earlier default, and a call with false
                // leaves it as it is.
                if (defaultSelected) {
                    this.defaultSelected = buttonTextId;
                }
            }
        }

    }

    public void beginUpdate() {
        for (Button button : buttons) {
            button.setVisibility(View.GONE);
        }
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * performClick runs the listener, which shows the matching view. If neither the current button
     * nor the default button is visible, nothing is clicked and every view stays hidden from
     * beginUpdate.
     */
    public void endUpdate() {
        for (Button button : buttons) {
            if (currentTabId == button.getId() && button.getVisibility() == View.VISIBLE) {
                button.performClick();
                return;
            }
        }
        for (Button button : buttons) {
            if (defaultSelected == button.getId() && button.getVisibility() == View.VISIBLE) {
                button.performClick();
                return;
            }
        }
    }

    private class ChangeButtonBackground implements View.OnClickListener {

        private Button buttonId;

        private Button[] buttonIds;

        private View[] views;
        private final Activity activity;

        public ChangeButtonBackground(Button buttonId, Button[] buttonIds, View[] views, Activity activity) {
            this.buttonId = buttonId;
            this.buttonIds = buttonIds;
            this.views = views;
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            for (int i = 0; i < buttonIds.length; i++) {
                int imageId;
                boolean changeTo = false;
                Button id = buttonIds[i];
                // Buttons are matched by view id rather than by object, so with unique ids only
                // the clicked button's entry is switched on.
                if (id.getId() == buttonId.getId()) {
                    changeTo = true;
                }
                imageId = changeTo ? R.drawable.icon : R.drawable.image_missing;
                if (changeTo) {
                    // Remembered so endUpdate() can restore this tab after beginUpdate() and
                    // select() calls.
                    currentTabId = id.getId();
                }

                id.setBackgroundDrawable(activity.getResources().getDrawable(imageId));
                // A null view is skipped here, so a button without content still changes its
                // background.
                if (views[i] != null) {
                    views[i].setVisibility(changeTo ? View.VISIBLE : View.GONE);
                }
            }
        }
    }
}
