package net.garvotec.android.apps.makeyourclock.activity;

/**
 * Binds the stretch flag of the design view's elements as a generic value.
 */
class TweakBooleanSetting implements EditorActivity.ValueBinding {
	/**
	 * {@link TweakDesignActivity}
	 */
	final TweakDesignActivity activity;

	/**
	 * C'tor.
	 * 
	 * @param tweakDesignActivity
	 */
	TweakBooleanSetting(TweakDesignActivity tweakDesignActivity) {
		this.activity = tweakDesignActivity;
	}

	@Override
	public void setValue(Object value) {
		// The value must be a Boolean; anything else throws ClassCastException.
		setEnabled((Boolean) value);
	}

	@Override
	public Object getValue() {
		return getEnabled();
	}

	public Boolean getEnabled() {
		return activity.designView.getElements().isStretchDesign();
	}

	public void setEnabled(final Boolean value) {
		activity.designView.getElements().setStretchDesign(value);
	}

}
