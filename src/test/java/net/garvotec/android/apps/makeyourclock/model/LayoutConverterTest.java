package net.garvotec.android.apps.makeyourclock.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutConverterTest {

    @Test
    public void aConvertedStoreIsLeftAlone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = new AppPreferences(app);
        DesignRegistry.DesignMap designs = DesignRegistry.getInstance().getDesignMap(app, "Editor");
        designs.putDesign("new", new JSONObject("{widgetSize:SIZE_2X2,displayDensity:1,elements:[]}"));
        String before = designs.getDesign("new", null);
        prefs.setDataModelVersion(1);
        LayoutConverter.convertAll(prefs, designs, 2f);
        assertEquals(before, designs.getDesign("new", null));
        assertEquals(1, prefs.getDataModelVersion());
    }
}
