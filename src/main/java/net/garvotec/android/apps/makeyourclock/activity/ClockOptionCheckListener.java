/*
 * Switches the design's clock elements between 12-hour and 24-hour codes when the clock format
 * radio selection changes, then redraws the design preview.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.widget.RadioGroup;

import java.util.Collection;

import net.garvotec.android.apps.makeyourclock.editor.element.ClockFormatElement;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.makeyourclock.pro.R;

class ClockOptionCheckListener implements RadioGroup.OnCheckedChangeListener {
	final TweakDesignActivity activity;
	/**
	 * Raw collection. Every item is cast to Element, and to ClockFormatElement when its code
	 * matches, so it must hold only those types.
	 */
	final Collection clockElements;

	ClockOptionCheckListener(TweakDesignActivity tweakDesignActivity,
			final Collection clockElements) {
		activity = tweakDesignActivity;
		this.clockElements = clockElements;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (final Object e : clockElements) {
			// Only the four known codes are rewritten. Any other code, or a checked id that is
			// neither option, leaves the element unchanged. Example: hh24mm becomes hh12mm when
			// option 12 is checked.
			if (checkedId == R.id.clockOption12) {
				if (((Element) e).getCode().equals("hour24")) {
					((ClockFormatElement) e).setCode("hour12");
				}

				if (((Element) e).getCode().equals("hh24mm")) {
					((ClockFormatElement) e).setCode("hh12mm");
				}
			} else if (checkedId == R.id.clockOption24) {
				if (((Element) e).getCode().equals("hour12")) {
					((ClockFormatElement) e).setCode("hour24");
				}
				if (((Element) e).getCode().equals("hh12mm")) {
					((ClockFormatElement) e).setCode("hh24mm");
				}
			}
		}
		// Refreshes and invalidates the preview once, after all elements have changed rather than
		// once per element.
		activity.designView.refresh();
		activity.designView.invalidate();
	}
}
