/*
 * Implements PreferenceAccessor on the extra text of a ClockFormatElement; both methods cast, so
 * any other Element type throws ClassCastException.
 */
package net.garvotec.android.apps.makeyourclock.dialogs;

import net.garvotec.android.apps.makeyourclock.editor.element.ClockFormatElement;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;

class WeatherLastUpdateAccessor implements PreferenceAccessor {

    @Override
    public void setValue(final Element element, final String value) {
        ((ClockFormatElement) element).setExtraText(value);
    }

    @Override
    public String getValue(final Element element) {
        return ((ClockFormatElement) element).getExtraText();
    }
}
