package net.garvotec.android.apps.makeyourclock.activity.detail;

import net.garvotec.android.apps.makeyourclock.editor.sources.DesignNameSource;

class SharedAsSource implements DesignNameSource {
    final ItemDetailFragment.OwnershipCheckTask task;

    SharedAsSource(ItemDetailFragment.OwnershipCheckTask task) {
        this.task = task;
    }

    @Override
    public String getDesignName() {
        return task.host.getSharedAs();
    }
}
