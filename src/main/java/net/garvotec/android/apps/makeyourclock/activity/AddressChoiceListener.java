/*
 * Handles a pick in the list of several geocoding matches by applying the chosen Address through
 * the owning GeocodeTask.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.DialogInterface;

class AddressChoiceListener implements DialogInterface.OnClickListener {

	/**
	 * {@link GeocodeTask}
	 */
	final GeocodeTask task;

	AddressChoiceListener(GeocodeTask geocodeTask) {
		this.task = geocodeTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the row index, and the rows were built in the same order as task.addresses, so
		// the index selects the matching address.
		task.applyAddress(task.addresses.get(which));
	}
}
