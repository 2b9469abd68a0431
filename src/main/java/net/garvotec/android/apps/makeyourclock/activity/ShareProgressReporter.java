/*
 * Forwards the preview upload callbacks as progress steps 4, 5 and 6 of ShareUploadTask. These
 * follow the task's own steps 1 to 3 and match the dialog maximum of 6 and the last three messages
 * in onProgressUpdate.
 */
package net.garvotec.android.apps.makeyourclock.activity;

class ShareProgressReporter implements ShareActivity.ShareProgressListener {

	/**
	 * {@link ShareUploadTask}
	 */
	final ShareUploadTask task;

	/**
	 * C'tor.
	 * 
	 * @param shareUploadTask
	 */
	ShareProgressReporter(ShareUploadTask shareUploadTask) {
		task = shareUploadTask;
	}

	@Override
	public void onUploadStarted() {
		task.reportProgress(4);
	}

	@Override
	public void onImageUploaded() {
		task.reportProgress(5);
	}

	@Override
	public void onLinkCreated() {
		task.reportProgress(6);
	}

}
