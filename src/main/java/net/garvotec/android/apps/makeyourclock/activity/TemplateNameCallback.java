package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.callbacks.OnDocumentNameChangedListener;

/**
 * After a rename, rebuilds the design list so it shows the new name.
 */
class TemplateNameCallback implements OnDocumentNameChangedListener {
    final TemplateNameClickListener owner;

    TemplateNameCallback(TemplateNameClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void documentNameChanged(String name) {
        // The list is read again from the activity's designs, with the new name chosen.
        ConfigureActivity.refreshDesignList(owner.activity, ConfigureActivity.getDesignNames(owner.activity, owner.activity.designs), owner.appSettings, name);
    }
}
