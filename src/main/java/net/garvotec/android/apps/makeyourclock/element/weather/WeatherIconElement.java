/*
 * A picture element that reports the WEATHER_ICON type and keeps the WeatherElements provider that
 * created it as its owner.
 */
package net.garvotec.android.apps.makeyourclock.element.weather;

import net.garvotec.android.apps.makeyourclock.shapes.elements.PictureElement;
import net.garvotec.android.apps.makeyourclock.geometry.ElementType;

class WeatherIconElement extends PictureElement {
    final WeatherElements owner;
    WeatherIconElement(WeatherElements owner) {
        this.owner = owner;
    }

    @Override
    public ElementType getType() {
        return ElementType.WEATHER_ICON;
    }
}
