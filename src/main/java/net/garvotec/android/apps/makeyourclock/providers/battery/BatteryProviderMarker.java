/*
 * Empty class in the battery package; it holds no state or behavior.
 */
package net.garvotec.android.apps.makeyourclock.providers.battery;

class BatteryProviderMarker {

}
