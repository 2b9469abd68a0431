/*
 * AsyncTask base that runs doWorkInBackground off the UI thread behind a please-wait dialog. The
 * dialog appears in onPreExecute, follows publishProgress updates and is dismissed in
 * onPostExecute, which shows a network error alert if the work threw. detach and attach let the
 * dialog be handed over across an activity restart, carrying progress and message in a
 * NetworkActivityProgressDTO.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import net.garvotec.android.commons.R;

public abstract class NetworkActivityTask extends AsyncTask<Object, Object, Object> {

    private boolean detached;

    private Throwable error = null;

    private ProgressDialog dialog;

    protected Activity context;

    private int progress;

    private CharSequence currentMessage;

    public NetworkActivityTask(final Activity context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        attach(null);
    }

    protected int getPleaseWaitTitle() {
        return R.string.please_wait_title;
    }

    @Override
    protected Object doInBackground(final Object... params) {
        try {
            doWorkInBackground();
        } catch (Throwable e) {
            // handle errors
            Log.e("MakeYourClock", "Error occurred while working with network.", e);
            // Any Throwable is stored rather than rethrown, so onPostExecute on the UI thread can
            // report it.
            error = e;
        }
        return null;
    }

    public abstract void doWorkInBackground() throws Exception;

    @Override
    protected void onPostExecute(final Object result) {
        super.onPostExecute(result);
        // The error alert is shown only when a dialog exists.
        if (this.dialog != null) {
            dialog.dismiss();

            if (error != null) {
                // TODO Provide more information about the kind of error
                showNetworkError(context);
            }
        }
    }

    public static void showNetworkError(final Activity context) {
        ConfirmationUtils.showAlertDialog(
                R.string.error_working_with_network_title,
                R.string.error_working_with_network_body, context);
    }

    @Override
    protected void onProgressUpdate(final Object... values) {
        // Expects values[0] as an Integer progress and values[1] as a CharSequence message, e.g.
        // publishProgress(40, "Uploading"); both are stored even while detached, so detach can
        // hand them on.
        currentMessage = (CharSequence) values[1];
        progress = (Integer) values[0];
        if (!detached) {
            this.dialog.setProgress(progress);
            this.dialog.setMessage(currentMessage);
        }
    }

    /**
     * Stops dialog updates until attach is called and returns the dialog's current progress with
     * the last message.
     */
    public Object detach() {
        detached = true;
        return new NetworkActivityProgressDTO(dialog.getProgress(), currentMessage);
    }

    public static class NetworkActivityProgressDTO {
        public int progress;
        public CharSequence currentMessage;

        public NetworkActivityProgressDTO(final int currentProgress, final CharSequence currentMessage) {
            this.progress = currentProgress;
            this.currentMessage = currentMessage;
        }
    }

    public void attach(final NetworkActivityProgressDTO dto) {
        // Each call opens a new dialog; the null DTO passed from onPreExecute starts it empty.
        dialog = ConfirmationUtils.showPleaseWaitDialog(context, getPleaseWaitTitle());
        if (dto != null) {
            dialog.setProgress(dto.progress);
            dialog.setMessage(dto.currentMessage);
        }
        detached = false;
    }


}
