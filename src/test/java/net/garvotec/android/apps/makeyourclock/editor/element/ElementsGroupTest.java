/*
 * Checks design elements three ways. Every element the cached provider offers must survive a JSON
 * write and read unchanged. A top-right anchored text that reset() measures again must keep its
 * right and top edges. LayoutConverter must rewrite an old stored design once and leave it
 * untouched on a second pass.
 */
package net.garvotec.android.apps.makeyourclock.editor.element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Rect;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.geometry.DesignAnchor;
import net.garvotec.android.apps.makeyourclock.geometry.WidgetSize;
import net.garvotec.android.apps.makeyourclock.model.LayoutConverter;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.widget.ElementsProviderCache;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ElementsGroupTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyElementTypeReadsBackAsWritten() throws Exception {
        ElementsGroup group = new ElementsGroup();
        for (Element e : ElementsProviderCache.getElementProvider(app.getResources()).getElements()) {
            // Clones are used so that the group owns copies and not the provider's cached
            // instances.
            group.getElements().add((Element) e.clone());
        }
        group.setDesignAnchor(DesignAnchor.BOTTOM_LEFT);
        group.setWidgetSize(WidgetSize.SIZE_5X2);
        group.setDescription("mine");
        JSONObject json = group.toJson();
        ElementsGroup read = new ElementsGroup();
        // The group is read from the string form, so the data passes through text the way a stored
        // design does.
        read.fromJson(new JSONObject(json.toString()));
        JSONObject back = read.toJson();
        // The element arrays are taken out and compared entry by entry. Then the remaining
        // top-level keys are compared on their own.
        JSONArray written = (JSONArray) json.remove("elements"), readBack = (JSONArray) back.remove("elements");
        assertEquals(written.length(), readBack.length());
        for (int i = 0; i < written.length(); i++) {
            assertEquals(sorted(written.getJSONObject(i)), sorted(readBack.getJSONObject(i)));
        }
        assertEquals(sorted(json), sorted(back));
    }

    /**
     * JSONObject gives no fixed key order. Putting each key and its value string into a TreeMap
     * makes two objects comparable with equals.
     */
    private static Map<String, String> sorted(JSONObject o) throws Exception {
        Map<String, String> m = new TreeMap<String, String>();
        for (Iterator<String> k = o.keys(); k.hasNext(); ) {
            String n = k.next();
            m.put(n, o.get(n).toString());
        }
        return m;
    }

    @Test
    public void topRightTextKeepsItsTopRightCorner() {
        ClockFormatElement text = new ClockFormatElement();
        text.setText("12:34");
        text.setFontSize(30);
        text.setTarget(DesignAnchor.TOP_RIGHT);
        text.setBounds(new Rect(100, 10, 200, 50));
        // reset() measures the text again at font size 30. With a TOP_RIGHT target, the right edge
        // stays at 200 and the top at 10, while the left edge moves inward because the text is
        // narrower than the 100-pixel box.
        text.reset();
        assertEquals(200, text.getBounds().right);
        assertEquals(10, text.getBounds().top);
        assertTrue(text.getBounds().left > 100);
    }

    @Test
    public void layoutConverterKeepsTheElementsAndShiftsThem() throws Exception {
        AppPreferences prefs = new AppPreferences(app);
        DesignRegistry.DesignMap designs = DesignRegistry.getInstance().getDesignMap(app, "Editor");
        designs.putDesign("old", new JSONObject("{widgetSize:SIZE_2X2,elements:[{elementType:rectangleElement,"
                + "code:rectangleElement,elementMeaning:r,boundsLeft:100,boundsTop:5,boundsRight:150,boundsBottom:25,"
                + "rectColor:-1,shadow:false}]}"));
        // With factor 2, the rectangle's left of 100 becomes 74, SIZE_2X2 becomes SIZE_4X2, and
        // the data model version is set to 1.
        LayoutConverter.convertAll(prefs, designs, 2f);
        ElementsGroup group = new ElementsGroup();
        group.fromJson(designs.getJSONObject("old"));
        assertEquals(1, group.getElements().size());
        assertEquals(74, group.getElements().iterator().next().getLeft());
        assertEquals(WidgetSize.SIZE_4X2, group.getWidgetSize());
        assertEquals(1, prefs.getDataModelVersion());
        // a converted store is left alone
        String converted = designs.getDesign("old", null);
        LayoutConverter.convertAll(prefs, designs, 2f);
        assertEquals(converted, designs.getDesign("old", null));
    }
}
