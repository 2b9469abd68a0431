package net.garvotec.android.apps.makeyourclock.activity;

/**
 * Defers applying the theme chosen by key until the activity asks for it through applyTheme.
 */
class ThemeApplyCallback implements PickThemeActivity.ThemeApplyListener {

	ThemeApplyCallback(PickThemeActivity pickThemeActivity, String selectedKey) {
		this.activity = pickThemeActivity;
		this.themeName = selectedKey;
	}

	/**
	 * {@link PickThemeActivity}
	 */
	final PickThemeActivity activity;

	/**
	 * Theme name.
	 */
	final String themeName;

	/**
	 * Applies the theme.
	 */
	@Override
	public void applyTheme() {
		// Uses the key captured at construction, not any selection made later.
		activity.applyTheme(themeName);
	}

}
