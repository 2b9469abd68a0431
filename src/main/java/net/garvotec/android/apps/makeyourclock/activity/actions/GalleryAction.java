/*
 * Starts WebGalleryActivity with the current design's widget size template name passed as the
 * widgetSize string extra.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.content.Intent;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.activity.EditorActivity;
import net.garvotec.android.apps.makeyourclock.activity.WebGalleryActivity;

public class GalleryAction implements View.OnClickListener {

    private EditorActivity editorActivity;

    public GalleryAction(EditorActivity editorActivity) {
        this.editorActivity = editorActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(editorActivity, WebGalleryActivity.class);
        // Read through the editor's current elements, so the value reflects whichever design is
        // loaded when the click happens.
        intent.putExtra("widgetSize", editorActivity.getEditor().getElements().getWidgetSize()
                .getTemplateName());
        editorActivity.startActivity(intent);
    }
}
