/*
 * Sends a battery broadcast and checks that two text elements, coded battery_capacity and
 * battery_voltage, render the reported values instead of their template text.
 */
package net.garvotec.android.apps.makeyourclock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import java.util.Map;

import net.garvotec.android.apps.makeyourclock.widget.WidgetRendererTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceDataTest {

    @Test
    public void batteryBroadcastReachesTheDesignsText() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Level 74 of scale 200 is 37 percent, which replaces the placeholder "50". Voltage 4123
        // is read as millivolts and shown with one decimal as "4.1 V".
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 74)
                .putExtra(BatteryManager.EXTRA_SCALE, 200).putExtra(BatteryManager.EXTRA_VOLTAGE, 4123));
        // Idling delivers the broadcast to the registered receivers before the design is rendered.
        shadowOf(Looper.getMainLooper()).idle();
        // The JSON uses org.json's lenient syntax, with unquoted names and single-quoted strings.
        Map<String, String> texts = WidgetRendererTest.texts(app, new JSONObject("{elements:[{elementType:TextElement,"
                + "code:battery_capacity,text:'50',boundsLeft:0,boundsTop:0,boundsRight:100,boundsBottom:40},{elementType:"
                + "TextElement,code:battery_voltage,text:'',stringFormatting:FIRST_UPPER,boundsLeft:0,boundsTop:40,"
                + "boundsRight:100,boundsBottom:80}]}"));
        assertEquals("37", texts.get("battery_capacity"));
        assertEquals("4.1 V", texts.get("battery_voltage"));
    }
}
