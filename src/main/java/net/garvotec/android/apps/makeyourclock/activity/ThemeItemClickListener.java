/*
 * Forwards a theme list item click to PickThemeActivity using only the position. The view and row
 * id are ignored.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;
import android.widget.AdapterView;

class ThemeItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * {@link PickThemeActivity}
	 */
	final PickThemeActivity activity;

	/**
	 * C'tor.
	 * 
	 * @param pickThemeActivity
	 */
	ThemeItemClickListener(PickThemeActivity pickThemeActivity) {
		activity = pickThemeActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.onItemClick(position);
	}

}
