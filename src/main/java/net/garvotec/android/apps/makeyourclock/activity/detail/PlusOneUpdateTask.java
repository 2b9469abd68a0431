/*
 * Sends the user's +1 choice to the stored URL off the main thread. On failure it shows a network
 * error and puts the toggle back without sending a second request.
 */
package net.garvotec.android.apps.makeyourclock.activity.detail;

import android.os.AsyncTask;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.utils.HttpClient;
import net.garvotec.android.apps.makeyourclock.utils.NetworkActivityTask;

class PlusOneUpdateTask extends AsyncTask<Object, Object, Object> {
    final PlusOneCheckListener listener;
    final boolean checked;
    /**
     * Set by doInBackground and read in onPostExecute, which runs after it.
     */
    boolean failed = false;

    PlusOneUpdateTask(PlusOneCheckListener listener, boolean checked) {
        this.listener = listener;
        this.checked = checked;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            // The body is a single byte, '1' when checked and '0' when unchecked, matching the
            // values the load callback reads.
            HttpClient.putJson(listener.callback.url,
                    checked ? new byte[]{'1'} : new byte[]{'0'}, null, null);
        } catch (Exception e) {
            Log.w("MakeYourClock", "Error updating +1. Request not sent...");
            failed = true;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (failed) {
            NetworkActivityTask.showNetworkError(listener.callback.fragment.getActivity());
            // The listener is detached while the toggle is reverted, so the rollback does not
            // start another update, and then reattached.
            listener.callback.plusOneButton.setOnCheckedChangeListener(null);
            listener.callback.plusOneButton.setChecked(!checked);
            listener.callback.plusOneButton.setOnCheckedChangeListener(listener);
        }
        // Runs in both outcomes, undoing the disable done by PlusOneCheckListener.
        listener.callback.plusOneButton.setEnabled(true);
    }
}
