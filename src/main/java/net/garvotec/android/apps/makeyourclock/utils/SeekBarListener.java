/*
 * An implementation of SeekBar.OnSeekBarChangeListener with empty callbacks, so a subclass
 * overrides only the ones it needs, plus a nested ValueProvider interface that returns one double.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.widget.SeekBar;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	public interface ValueProvider {
		public double getValue();
	}
}
