/*
 * Gives the save flow the detail activity's current design name, read at call time.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.editor.callbacks.DocumentNameGetter;

class DesignNameSupplier implements DocumentNameGetter {

    final DerivedDesignSaver parent;

    DesignNameSupplier(DerivedDesignSaver parent) {
        this.parent = parent;
    }

    @Override
    public String getDocumentName() {
        return parent.activity.designName;
    }

}
