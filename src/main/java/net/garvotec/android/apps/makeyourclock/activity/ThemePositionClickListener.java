/*
 * Sends a click on a view inside a theme row to the same PickThemeActivity handler as a list item
 * click, using the row position fixed when the listener was created.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;

class ThemePositionClickListener implements View.OnClickListener {

	/**
	 * {@link PickThemeActivity.ThemeListHolder}
	 */
	final PickThemeActivity.ThemeListHolder holder;

	/**
	 * Position.
	 */
	final int position;

	/**
	 * C'tor.
	 * 
	 * @param holder
	 * @param p
	 */
	ThemePositionClickListener(PickThemeActivity.ThemeListHolder holder, int p) {
		this.holder = holder;
		this.position = p;
	}

	@Override
	public void onClick(View v) {
		holder.activity.onItemClick(position);
	}

}
