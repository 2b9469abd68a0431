package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.naming.NameSupplier;

/**
 * Gives the naming dialog the current template name from preferences.
 */
class TemplateNameSupplier implements NameSupplier {

    final TemplateNameClickListener owner;

    TemplateNameSupplier(TemplateNameClickListener owner) {
        this.owner = owner;
    }

    @Override
    public String get() {
        return owner.appSettings.getTemplateName();
    }
}
