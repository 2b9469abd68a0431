package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.naming.NameCallback;

/**
 * After a rename, rebuilds the design list so it shows the new name.
 */
class TemplateNameCallback implements NameCallback {
    final TemplateNameClickListener owner;

    TemplateNameCallback(TemplateNameClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onNameChanged(String name) {
        // The name argument is not used; the list is read again from the activity's designs.
        ConfigureActivity.refreshDesignList(owner.activity, ConfigureActivity.getDesignNames(owner.activity, owner.activity.designs), owner.appSettings, null);
    }
}
