/*
 * Adapts an ownership-check task to JsonSource. Each getJson call reads the design JSON again from
 * the task's host activity, so the value is never cached here.
 */
package net.garvotec.android.apps.makeyourclock.activity.detail;

import net.garvotec.android.apps.makeyourclock.activity.callbacks.JsonSource;

import org.json.JSONObject;

class DesignJsonSource implements JsonSource {

    final ItemDetailFragment.OwnershipCheckTask task;

    DesignJsonSource(ItemDetailFragment.OwnershipCheckTask task) {
        this.task = task;
    }

    @Override
    public JSONObject getJson() {
        return task.host.getDesignJson();
    }
}
