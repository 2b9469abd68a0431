package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.content.Intent;

import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.activity.EditorActivity;
import net.garvotec.android.apps.makeyourclock.activity.ShareActivity;
import net.garvotec.android.apps.makeyourclock.editor.element.ElementsGroup;
import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;
import net.garvotec.android.makeyourclock.pro.R;

import org.json.JSONObject;

/**
 * Runs once the user confirms sharing. It saves the current elements under the design name and
 * then opens ShareActivity.
 */
class ShareConfirmListener implements DialogUtils.OkCallback {

    final ShareClickListener owner;

    ShareConfirmListener(ShareClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onOk() {
        // save the design before starting sharing intent
        DesignRegistry.DesignMap store = EditorActivity.getDesignMap(owner.activity);
        // Designs with custom elements are rejected before the save, so the stored design is left
        // unchanged.
        ElementsGroup elements = owner.editor.getElements();

        // But first test if design has custom elemens. We can't support these at the moment.
        if (elements.hasCustomElement()) {
            DialogUtils.showFormattedMessage(owner.activity, R.string.share_error_custom_fonts_title, R.string.share_error_custom_fonts_body);
        } else {
            // serialize the elements
            JSONObject designData = elements.toJson();
            // and save the design in medium where sharing activity can find it
            store.putDesign(owner.design.getDocumentName(), designData);

            Intent intent = new Intent(owner.activity, ShareActivity.class);
            intent.putExtra("designName", owner.design.getDocumentName());
            // Request code 913 identifies this launch when its result comes back to the activity.
            owner.activity.startActivityForResult(intent, 913);
        }
    }
}
