/*
 * Uploads a design to the design sharing service in the background and reports progress to the
 * dialog. When designId is 0 a new design is created: the metadata goes up by PUT, the returned id
 * is stored on the activity, and the compressed design JSON follows. Otherwise the metadata and
 * content of the existing id are updated by POST. Both paths then upload previews, store the
 * design locally and save the id under the callback key. onPostExecute dismisses the dialog and
 * shows either an error or the share link dialog, while failed and shared carry the outcome from
 * the worker thread to the main thread.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;
import net.garvotec.android.apps.makeyourclock.utils.HttpClient;
import net.garvotec.android.apps.makeyourclock.utils.MYCInvalidCredentialsException;
import net.garvotec.android.apps.makeyourclock.geometry.WidgetSize;
import net.garvotec.android.makeyourclock.pro.R;

import org.json.JSONException;
import org.json.JSONObject;

class ShareUploadTask extends AsyncTask<Object, Object, Object> {

	/**
	 * Set to true by every catch in doInBackground and read by onPostExecute.
	 */
	public boolean failed = false;
	/**
	 * True only after a new design was created on the server, never after an update. It decides
	 * whether the button and label are revealed.
	 */
	public boolean shared = false;

	final ProgressDialog progressDialog;
	/**
	 * The description entered on the share screen.
	 */
	final String description;
	/**
	 * The title entered on the share screen.
	 */
	final String title;

	/**
	 * {@link ShareClickListener}
	 */
	final ShareClickListener parent;

	/**
	 * {@link AsyncTask} for uploading stuff on the server.
	 * 
	 * @param description
	 * @param title
	 * @param progressDialog
	 * 
	 */
	ShareUploadTask(ShareClickListener shareClickListener, String description,
			String title, ProgressDialog progressDialog) {
		parent = shareClickListener;
		this.description = description;
		this.title = title;
		this.progressDialog = progressDialog;
	}

	/**
	 * Publishes an upload step reported by the share progress callbacks.
	 * 
	 * @param step
	 */
	void reportProgress(int step) {
		// Exposes publishProgress, which is protected on AsyncTask, to ShareProgressReporter. The
		// values reach onProgressUpdate on the main thread.
		publishProgress(step);
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			// Metadata for the server. Rating 10 and zero downloads are fixed starting values, and
			// widgetSize is the template name of the design's WidgetSize constant.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("description", description);
			jsonObject.put("name", title);
			jsonObject.put("rating", 10);
			jsonObject.put("numberOfDownloads", 0);
			// valueOf throws for an unknown size name, and the final catch turns that into a
			// failed share.
			jsonObject.put("widgetSize", WidgetSize.valueOf(
					parent.design.getString("widgetSize")).getTemplateName());

			final String newDesign;
			// designId 0 means the design is not yet on the server.
			if (parent.activity.designId == 0) {
				// create new design on server
				publishProgress(1);
				newDesign = HttpClient.putJson("https://api.designshare.example/rest/designs",
						jsonObject, parent.username, parent.password);
				JSONObject designResultObject = new JSONObject(newDesign);
				// store internet id
				parent.activity.designId = designResultObject.getLong("id");
				// internetId and description are blanked before the content upload, so the
				// uploaded copy carries neither. Both are set again afterward for the local copy.
				parent.design.put("internetId", 0);
				parent.design.put("description", "");

				// prepare data for upload - fill blanks if necessary
				if (parent.design.optDouble("displayDensity", 0) == 0) {
					// A missing or zero displayDensity is filled in with this device's density, so
					// the uploaded design carries a value.
					Log.w("MakeYourClock",
							"Correcting missing display density info.");
					parent.design.put("displayDensity", parent.activity
							.getResources().getDisplayMetrics().density);
				}

				// upload json design
				publishProgress(2);
				// Sends the design JSON, compressed by ShareActivity.compress, to the content path
				// of the new id.
				HttpClient.putJson(
						"https://api.designshare.example/rest/designs/"
								+ parent.activity.designId + "/content",
						ShareActivity.compress(parent.design
								.toString()), parent.username,
						parent.password);

				publishProgress(3);
				parent.design.put("internetId", parent.activity.designId);
				shared = true;
			} else {
				// update existing design on server
				publishProgress(1);
				HttpClient.postJson(
						"https://api.designshare.example/rest/designs/"
								+ parent.activity.designId, jsonObject,
						parent.username, parent.password);
				// The update path also blanks sharedAs before the content upload. shared stays
				// false, so the button and label are left as they are.
				parent.design.put("internetId", 0);
				parent.design.put("description", "");
				parent.design.put("sharedAs", "");

				publishProgress(2);
				HttpClient.postJson(
						"https://api.designshare.example/rest/designs/"
								+ parent.activity.designId + "/content",
						ShareActivity.compress(parent.design
								.toString()), parent.username,
						parent.password);
				publishProgress(3);
				parent.design.put("internetId", parent.activity.designId);

			}
			// The local copy gets the typed description and title back, along with the internetId
			// set above, before the previews are uploaded and the copy is stored.
			parent.design.put("description", description);
			parent.design.put("sharedAs", title);
			// The preview uploads report steps 4 to 6 through ShareProgressReporter.
			ShareActivity.uploadPreviews(parent.activity, parent.design,
					parent.activity.designId, parent.username, parent.password, true, true,
					new ShareProgressReporter(this));
			// Stored under the original key, replacing the local design.
			parent.designStore.putDesign(parent.designKey,
					parent.design);
			// Saves the server id under callbackKey so the caller can look it up.
			parent.activity.saveDesignId(parent.activity,
					parent.callbackKey);
			failed = false;
		} catch (JSONException e) {
			Log.e("MakeYourClock", "Error creating jsonObject.", e);
			failed = true;
		} catch (NullPointerException e) {
			// A NullPointerException is logged as a server communication error and counts as a
			// failure.
			Log.e("MakeYourClock", "Error communicating with server", e);
			failed = true;
		} catch (MYCInvalidCredentialsException e) {
			Log.e("MakeYourClock", "Invalid credential", e);
			failed = true;
		} catch (Throwable t) {
			Log.e("MakeYourClock", "Other error:", t);
			failed = true;
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		// dismiss progress...
		try {
			// Dismissing can throw, for example when the activity's window is gone. The error is
			// only logged, so the outcome is still shown.
			progressDialog.dismiss();
		} catch (Exception e) {
			Log.w("MakeYourClock", "Error dismissing dialog.");
		}

		if (failed) {
			DialogUtils.showFormattedMessage(parent.activity,
					R.string.error_sharing_design_title,
					R.string.error_sharing_design_body);
		} else {
			// prepare for future use
			if (shared) {
				// Only a newly created share reveals the button and label and marks the design as
				// shared.
				parent.button.setVisibility(View.VISIBLE);
				parent.view.setVisibility(View.VISIBLE);
				ShareActivity.setShared(parent.activity,
						parent.activity.designId, true);
			}

			// show the share link dialog
			final View view = parent.activity.getLayoutInflater().inflate(
					R.layout.alert_dialog_share_link, null);

			// The link dialog cannot be cancelled. Its positive button sends the share request
			// through AlertShareClickListener, and the negative button only closes it.
			new AlertDialog.Builder(parent.activity).setTitle(
					R.string.share_alert_dialog_title).setView(view)
					.setCancelable(false).setNegativeButton(
							R.string.alert_dialog_cancel,
							null).setPositiveButton(R.string.item_detail_button_share_link,
							new AlertShareClickListener(this)).create()
					.show();
			Log.d("MakeYourClock", "Shown.");
		}
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);

		// Each value is the single Integer passed to publishProgress, and it sets both the bar
		// position and the step message. Example: 2 sets progress 2 of 6 and the progress_2 text.
		final int p = (Integer) values[0];
		progressDialog.setProgress(p);

		final Resources resources = parent.activity.getResources();
		// Values outside 0 to 6 move the bar but leave the previous message in place.
		switch (p) {
		case 0:
			progressDialog
					.setMessage(resources
							.getString(R.string.share_network_activity_progress_0));
			break;
		case 1:
			progressDialog
					.setMessage(resources
							.getString(R.string.share_network_activity_progress_1));
			break;
		case 2:
			progressDialog
					.setMessage(resources
							.getString(R.string.share_network_activity_progress_2));
			break;
		case 3:
			progressDialog
					.setMessage(resources
							.getString(R.string.share_network_activity_progress_3));
			break;
		case 4:
			progressDialog
					.setMessage(resources
							.getString(R.string.share_network_activity_progress_4));
			break;
		case 5:
			progressDialog
					.setMessage(resources
							.getString(R.string.share_network_activity_progress_5));
			break;
		case 6:
			progressDialog
					.setMessage(resources
							.getString(R.string.share_network_activity_progress_6));
			break;
		}
	}

}
