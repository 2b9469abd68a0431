package net.garvotec.android.apps.makeyourclock.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.contentproviders.ThemeProviders.ContentProviderEntry;

/**
 * Returns the chosen content provider and its display name as the activity result, then closes the
 * picker.
 */
class ProviderPickClickListener implements View.OnClickListener {
	/**
	 * {@link PickThemeActivity.ThemeListHolder}
	 */
	final PickThemeActivity.ThemeListHolder holder;

	/**
	 * Provider.
	 */

	final ContentProviderEntry entry;

	/**
	 * C'tor.
	 * 
	 * @param holder
	 * @param entry
	 */
	ProviderPickClickListener(PickThemeActivity.ThemeListHolder holder, ContentProviderEntry entry) {
		this.holder = holder;
		this.entry = entry;
	}

	@Override
	public void onClick(View v) {
		Intent resultIntent = new Intent();
		// The extra keys "contentProvider" and "contentProviderName" must match what the calling
		// activity reads from the result; the built-in icons (no content provider) return neither.
		resultIntent.putExtra("contentProvider", entry.contentProvider);
		resultIntent.putExtra("contentProviderName", entry.contentProvider != null ? entry.name : null);

		// The result must be set before finish, or the caller receives it too late.
		holder.activity.setResult(Activity.RESULT_OK, resultIntent);
		holder.activity.finish();
	}
}
