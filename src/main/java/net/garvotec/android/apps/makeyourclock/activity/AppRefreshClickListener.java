package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;

/**
 * Saves the tweaked design and asks the application to redraw all widgets; the cast requires MakeYourClockApp to be the
 * application class.
 */
class AppRefreshClickListener implements View.OnClickListener {

	/**
	 * {@link TweakDesignActivity}
	 */
	final TweakDesignActivity activity;

	/**
	 * C'tor.
	 * 
	 * @param tweakDesignActivity
	 */
	AppRefreshClickListener(TweakDesignActivity tweakDesignActivity) {
		activity = tweakDesignActivity;
	}

	@Override
	public void onClick(View v) {
		activity.saveDesign();
		final MakeYourClockApp application = (MakeYourClockApp) activity
				.getApplication();
		application.refreshWidgets();
	}

}
