/*
 * Starts the system uninstall flow for the package that hosts a theme content provider when its
 * row's button is pressed.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.contentproviders.ThemeProviders.ContentProviderEntry;

class PackageUninstallClickListener implements View.OnClickListener {

	final PickThemeActivity.ThemeListHolder holder;

	/**
	 * Content provider to be uninstalled.
	 */
	final ContentProviderEntry entry;

	/**
	 * C'tor.
	 * 
	 * @param holder
	 * @param entry
	 */
	PackageUninstallClickListener(PickThemeActivity.ThemeListHolder holder,
			ContentProviderEntry entry) {
		this.holder = holder;
		this.entry = entry;
	}

	@Override
	public void onClick(View v) {
		// ACTION_DELETE takes a package: URI. The system then asks the user to confirm, so this
		// call alone does not remove the app.
		Uri packageURI = Uri.parse("package:" + entry.packageName);
		Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
		holder.activity.startActivity(uninstallIntent);
	}

}
