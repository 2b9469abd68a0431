package net.garvotec.android.apps.makeyourclock.activity;

/**
 * Defers applying the theme chosen by key until the activity asks for it through applyTheme.
 */
class ThemeApplyCallback implements PickThemeActivity.ThemeApplyListener {

	ThemeApplyCallback(PickThemeActivity pickThemeActivity, String authority) {
		this.activity = pickThemeActivity;
		this.authority = authority;
	}

	/**
	 * {@link PickThemeActivity}
	 */
	final PickThemeActivity activity;

	/**
	 * Authority of the theme's content provider.
	 */
	final String authority;

	/**
	 * Applies the theme.
	 */
	@Override
	public void applyTheme() {
		// Uses the key captured at construction, not any selection made later.
		activity.applyTheme(authority);
	}

}
