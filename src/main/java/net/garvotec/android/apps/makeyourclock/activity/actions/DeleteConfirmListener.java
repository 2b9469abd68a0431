/*
 * Acts on a confirmed delete. A positive designId hands the work to SharedDesignDeleteTask.
 * Otherwise the current document's design is removed from the store, the editor (if any) is
 * emptied, and the callback gets a null name.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import net.garvotec.android.apps.makeyourclock.editor.element.ElementsGroup;
import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;

class DeleteConfirmListener implements DialogUtils.OkCallback {

    final DeleteDesignClickListener owner;

    DeleteConfirmListener(DeleteDesignClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onOk() {
        // designId stays 0 unless the shared-design constructor set it.
        if (owner.designId > 0) {
            new SharedDesignDeleteTask(owner).execute();
            return;
        }
        String designName = owner.current.getDocumentName();
        owner.store.deleteDesign(designName);
        if (owner.editor != null) {
            // set an empty stack - this will ensure that editor will be cleared
            owner.editor.setElements(new ElementsGroup());
        }
        owner.callback.documentNameChanged(null);
    }
}
