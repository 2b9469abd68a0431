/*
 * Adapts an ownership-check task to DocumentNameGetter by returning the host's shared-as name on
 * each call.
 */
package net.garvotec.android.apps.makeyourclock.activity.detail;

import net.garvotec.android.apps.makeyourclock.editor.callbacks.DocumentNameGetter;

class SharedAsSource implements DocumentNameGetter {
    final ItemDetailFragment.OwnershipCheckTask task;

    SharedAsSource(ItemDetailFragment.OwnershipCheckTask task) {
        this.task = task;
    }

    @Override
    public String getDocumentName() {
        return task.host.getSharedAs();
    }
}
