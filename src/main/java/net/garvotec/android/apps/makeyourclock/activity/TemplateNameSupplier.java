/*
 * Gives the naming dialog the current template name. The name is read from the owner's
 * AppPreferences on each call, not captured once.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.callbacks.DocumentNameGetter;

class TemplateNameSupplier implements DocumentNameGetter {

    final TemplateNameClickListener owner;

    TemplateNameSupplier(TemplateNameClickListener owner) {
        this.owner = owner;
    }

    @Override
    public String getDocumentName() {
        return owner.appSettings.getTemplateName();
    }
}
