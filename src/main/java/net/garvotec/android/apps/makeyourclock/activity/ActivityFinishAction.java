/*
 * Dialog cancel callback that closes the activity held by a ConfigureStartupListener, so
 * cancelling the dialog also ends that screen.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;

class ActivityFinishAction implements DialogUtils.CancelCallback {
		/**
		 * {@link ConfigureStartupListener}
		 */
		final ConfigureStartupListener owner;

		/**
		 * C'tor.
		 * @param startupListener 
		 */
		ActivityFinishAction(ConfigureStartupListener startupListener) {
			owner = startupListener;
		}

		@Override
		public void onCancel() {
			owner.activity.finish();
		}
		
	}
