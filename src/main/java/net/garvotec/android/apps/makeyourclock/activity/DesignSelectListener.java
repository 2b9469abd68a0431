/*
 * Applies the design tapped in the picker. The row index picks the name from the array given at
 * construction, and ConfigureActivity.selectDesign applies it with the owner's settings.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.DialogInterface;

class DesignSelectListener implements DialogInterface.OnClickListener {

    final DesignPickerClickListener owner;
    final String[] designNames;

    DesignSelectListener(DesignPickerClickListener owner, String[] designNames) {
        this.owner = owner;
        this.designNames = designNames;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        ConfigureActivity.selectDesign(owner.activity, designNames[item], owner.appSettings);
    }
}
