/*
 * Sends the delete of owner.designId to the server in the background, using the account details
 * held by owner. Afterwards, on the UI thread, it updates app state and closes the screen. The
 * deleted flag carries the outcome from the background step to onPostExecute.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.app.Activity;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.utils.HttpClient;
import net.garvotec.android.apps.makeyourclock.utils.NetworkActivityTask;

/**
 * Deletes one's own shared design from the server; on success the gallery skips it, its local copy is no longer
 * marked as shared and the detail screen closes.
 */
class SharedDesignDeleteTask extends NetworkActivityTask {

    final DeleteDesignClickListener owner;
    private boolean deleted;

    SharedDesignDeleteTask(DeleteDesignClickListener owner) {
        super((Activity) owner.context);
        this.owner = owner;
    }

    @Override
    public void doWorkInBackground() throws Exception {
        HttpClient.delete("https://api.designshare.example/rest/designs/" + owner.designId, owner.email, owner.password);
        // Set only when delete returns without throwing, so a failed request leaves deleted false
        // and onPostExecute changes nothing.
        deleted = true;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (deleted) {
            ((MakeYourClockApp) context.getApplication()).getDeletedDesignIds().add(owner.designId);
            // With no local JSON, the id is still recorded and the screen still closes.
            if (owner.designJson != null) {
                // Without internetId, the copy written back under sharedAs is no longer tied to
                // the server entry.
                owner.designJson.remove("internetId");
                owner.store.putDesign(owner.sharedAs, owner.designJson);
            }
            context.finish();
        }
    }
}
