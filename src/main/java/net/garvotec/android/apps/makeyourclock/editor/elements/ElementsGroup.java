/*
 * Holds the ordered child elements that make up one clock layout, together with layout-wide
 * settings: widget size, display density, model version, description, network id and background
 * colour. Drawing, packing, moving, scaling and resource setting are passed to each child in
 * collection order, so later children paint over earlier ones. Text updates go only to children
 * that are UpdatableElement. marshall writes the children and the settings into one JSON object.
 * demarshall clears the group, reads the settings and rebuilds each child by matching its
 * elementType string, and changeZOrder reorders children by swapping neighbours in a new list.
 */
package net.garvotec.android.apps.makeyourclock.editor.elements;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.ResourceRequiringElement;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.UpdatableElement;
import net.garvotec.android.apps.makeyourclock.model.enums.NumberFormatting;
import net.garvotec.android.apps.makeyourclock.model.enums.StringFormatting;
import net.garvotec.android.apps.makeyourclock.model.enums.WidgetSize;
import net.garvotec.android.apps.makeyourclock.providers.shapes.elements.CircleElement;
import net.garvotec.android.apps.makeyourclock.providers.shapes.elements.LineElement;
import net.garvotec.android.apps.makeyourclock.providers.shapes.elements.PercentCircleElement;
import net.garvotec.android.apps.makeyourclock.providers.shapes.elements.PercentHorizontalBarElement;
import net.garvotec.android.apps.makeyourclock.providers.shapes.elements.PercentVerticalBarElement;
import net.garvotec.android.apps.makeyourclock.providers.shapes.elements.PictureElement;
import net.garvotec.android.apps.makeyourclock.providers.shapes.elements.PieChartElement;
import net.garvotec.android.apps.makeyourclock.providers.shapes.elements.RectangleElement;
import net.garvotec.android.apps.makeyourclock.widget.ClockRenderer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ElementsGroup extends AbstractElement implements UpdatableElement {

    private static final String JSON_MODEL_VERSION = "modelVersion";
    private static final String JSON_DESCRIPTION = "description";
    public static final String JSON_INTERNET_ID = "internetId";
    private static final String JSON_BACKGROUND_COLOR = "backgroundColor";
    public static final String JSON_WIDGET_SIZE = "widgetSize";
    public static final String JSON_DISPLAY_DENSITY = "displayDensity";

    /**
     * Order is drawing order: earlier entries are drawn first and so lie underneath later ones.
     */
    private Collection<Element> elements = new ArrayList<Element>();

    /**
     * If group is selected or not.
     */
    private boolean selected;
    /**
     * Dimensions of widget.
     */
    private WidgetSize widgetSize = WidgetSize.SIZE_4X2;
    /**
     * Density of display on which layout was created.
     */
    private float displayDensity = 1.0f;
    /**
     * Model version.
     */
    private int modelVersion = 1;
    /**
     * Description of model
     */
    private String description;
    /**
     * Id of model on network.
     */
    private int internetId;
    /**
     * Background color of layout.
     */
    private int backgroundColor;

    /**
     * Returns the live collection, not a copy, so changes to it change the group; changeZOrder
     * replaces the field with a new list, after which a collection returned earlier no longer
     * belongs to the group.
     */
    public Collection<Element> getElements() {
        return elements;
    }

    @Override
    public void pack() {
        for (Element element : elements) {
            element.pack();
        }
    }

    @Override
    public void drawContent(Canvas c, float scaleFactor, ClockRenderer.DrawingContext drawingContext) {
        // Each child goes through its own draw, so each child also gets its own selection marks
        // and full-version marker.
        for (Element element : elements) {
            element.draw(c, scaleFactor, drawingContext);
        }
    }


    /**
     * The group draws no selection marks of its own.
     */
    @Override
    protected void drawSelected(Canvas c) {
    }


    @Override
    public void setSelected(boolean b) {
        // Records selection only in this class's field, which isSelected reads; the selection of
        // the children is not changed.
        this.selected = b;

    }


    @Override
    public Object clone() {
        throw new UnsupportedOperationException("Not implemented yet.");
    }

    @Override
    public JSONObject marshall() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Children are written in collection order, so reading the array back keeps their
            // z-order.
            JSONArray jsonArray = new JSONArray();
            for (Element e : elements) {
                jsonArray.put(e.marshall());
            }
            jsonObject.put("elements", jsonArray);
            // Widget size is stored by its enum name, which parseElementGroupJson reads back with
            // valueOf.
            jsonObject.put(JSON_WIDGET_SIZE, getWidgetSize().toString());
            jsonObject.put(JSON_DISPLAY_DENSITY, getDisplayDensity());
            jsonObject.put(JSON_MODEL_VERSION, getModelVersion());
            jsonObject.put(JSON_INTERNET_ID, getInternetId());
            jsonObject.put(JSON_DESCRIPTION, getDescription());
            jsonObject.put(JSON_BACKGROUND_COLOR, getBackgroundColor());
        } catch (JSONException e) {
            // After an error the partly filled object is still returned, unlike in the base class.
            Log.e("MakeYourClock", "Error marshalling " + this, e);
        }
        return jsonObject;
    }

    @Override
    public void demarshall(JSONObject s) {
        try {
            // Existing children are removed first. A null s therefore leaves the group empty, and
            // a failure midway leaves only the children read so far.
            if (elements != null) {
                elements.clear();
            } else {
                elements = new ArrayList<Element>();
            }
            if (s != null) {
                // The elements array is required: without it a JSONException is logged and the
                // settings keep their previous values, because they are parsed only after this
                // call.
                JSONArray array = s.getJSONArray("elements");
                parseElementGroupJson(s);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = (JSONObject) array.get(i);
                    // Type names must match exactly, including case. An entry whose type matches
                    // none of these is skipped without notice, and an entry with no elementType
                    // key throws and ends the loop.
                    if (o.getString(JSON_ELEMENT_TYPE).equals("TextElement")) {
                        TextElement textElement = new TextElement();
                        textElement.demarshall(o);
                        elements.add(textElement);
                    } else if (o.getString(JSON_ELEMENT_TYPE).equals("rectangleElement")) {
                        RectangleElement rectangleElement = new RectangleElement();
                        rectangleElement.demarshall(o);
                        elements.add(rectangleElement);
                    } else if (o.getString(JSON_ELEMENT_TYPE).equals("lineElement")) {
                        LineElement lineElement = new LineElement();
                        lineElement.demarshall(o);
                        elements.add(lineElement);
                    } else if (o.getString(JSON_ELEMENT_TYPE).equals("circleElement")) {
                        CircleElement circleElement = new CircleElement();
                        circleElement.demarshall(o);
                        elements.add(circleElement);
                    } else if (o.getString(JSON_ELEMENT_TYPE).equals("percentCircleElement")) {
                        PercentCircleElement circleElement = new PercentCircleElement();
                        circleElement.demarshall(o);
                        elements.add(circleElement);
                    } else if (o.getString(JSON_ELEMENT_TYPE).equals("percentBarHorizontal")) {
                        PercentHorizontalBarElement circleElement = new PercentHorizontalBarElement();
                        circleElement.demarshall(o);
                        elements.add(circleElement);
                    } else if (o.getString(JSON_ELEMENT_TYPE).equals("percentBarVertical")) {
                        PercentVerticalBarElement circleElement = new PercentVerticalBarElement();
                        circleElement.demarshall(o);
                        elements.add(circleElement);
                    } else if (o.getString(JSON_ELEMENT_TYPE).equals("pictureElement")) {
                        PictureElement pictureElement = new PictureElement();
                        pictureElement.demarshall(o);
                        elements.add(pictureElement);
                    } else if (o.getString(JSON_ELEMENT_TYPE).equals("pieChartElement")) {
                        PieChartElement pictureElement = new PieChartElement();
                        pictureElement.demarshall(o);
                        elements.add(pictureElement);
                    }
                }
            }
        } catch (JSONException e) {
            Log.e("MakeYourClock", "Error demarshalling " + s, e);
        }
    }

    /**
     * Every key is optional. Absent keys give widget size SIZE_4X2, density 1.0, model version 0,
     * an empty description, internet id 0 and background colour 0. A widget size that is present
     * must be an exact WidgetSize constant name for valueOf.
     */
    private void parseElementGroupJson(JSONObject o) {
        setWidgetSize(WidgetSize.valueOf(o.optString(JSON_WIDGET_SIZE, WidgetSize.SIZE_4X2.toString())));
        setDisplayDensity((float) o.optDouble(JSON_DISPLAY_DENSITY, 1.0));
        setModelVersion(o.optInt(JSON_MODEL_VERSION, 0));
        setDescription(o.optString(JSON_DESCRIPTION, ""));
        setInternetId(o.optInt(JSON_INTERNET_ID, 0));
        setBackgroundColor(o.optInt(JSON_BACKGROUND_COLOR, 0));
    }

    /**
     * Returns if group is selected.
     *
     * @return see name
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Remove element from group.
     *
     * @param selectedElement element to reomve.
     */
    public void removeElement(Element selectedElement) {
        // Removes the first child equal to the given one; nothing happens if there is none.
        elements.remove(selectedElement);
    }

    @Override
    public void updateElement(UpdateCallback... updateTextCallback) {
        // Each updatable child receives every callback in the given order; other children are left
        // alone, and an empty argument list changes nothing.
        for (Element element : elements) {
            if (element instanceof UpdatableElement) {
                for (UpdateCallback uc : updateTextCallback) {
                    ((UpdatableElement) element).updateElement(uc);
                }
            }
        }
    }

    /**
     * Return true if there's no element
     *
     * @return see name
     */
    public boolean isEmpty() {
        return elements.isEmpty();
    }


    @Override
    public void move(int deltaX, int deltaY) {
        // Moves the children only; the group's own bounds stay as they are.
        for (Element element : elements) {
            element.move(deltaX, deltaY);
        }
    }

    /**
     * Changes z-order of selected element by one step. Element already at the edge stays in place.
     *
     * @param selectedElement element to move
     * @param idx             +1 for upper z index, -1 for lower z order.
     */
    public void changeZOrder(Element selectedElement, int idx) {

        // Works on a list copy because a Collection offers no index access; the copy replaces the
        // field at the end.
        List<Element> elementList = new ArrayList<Element>();
        elementList.addAll(elements);
        for (int i = 0; i < elementList.size(); i++) {
            // Matching uses equals, so the first child equal to selectedElement is the one moved.
            if (elementList.get(i).equals(selectedElement)) {
                // Any idx other than 1 moves the element down. E.g. in [A,B,C], moving B with 1
                // gives [A,C,B] and with -1 gives [B,A,C], while moving C with 1 leaves the order
                // unchanged.
                if (idx == 1) {
                    if (i < elementList.size() - 1) {
                        Element a = elementList.get(i + 1);
                        elementList.set(i, a);
                        elementList.set(i + 1, selectedElement);
                    }
                } else {
                    if (i > 0) {
                        Element a = elementList.get(i - 1);
                        elementList.set(i, a);
                        elementList.set(i - 1, selectedElement);
                    }
                }
                break;
            }
        }
        // Assigned even when nothing matched, so afterwards the field is always a new list.
        elements = elementList;

    }

    /**
     * Set resources.
     */
    public void setResources(Resources resources) {
        // Only children implementing ResourceRequiringElement receive the Resources, which they
        // also need to draw the full-version marker; other children are skipped.
        for (Element element : elements) {
            if (element instanceof ResourceRequiringElement) {
                ResourceRequiringElement r = (ResourceRequiringElement) element;
                r.setResources(resources);
            }
        }
    }

    public float getDisplayDensity() {
        return displayDensity;
    }

    public void setDisplayDensity(float displayDensity) {
        this.displayDensity = displayDensity;
    }

    public void setModelVersion(int modelVersion) {
        this.modelVersion = modelVersion;
    }

    public int getModelVersion() {
        return modelVersion;
    }

    @Override
    public int getAnchorPointX() {
        // The group has no anchor point of its own; both coordinates are 0.
        return 0;
    }

    @Override
    public int getAnchorPointY() {
        return 0;
    }

    @Override
    public void scale(float ratio) {
        // Scales each child about the origin, with each child applying its own truncation.
        for (Element element : elements) {
            element.scale(ratio);
        }
    }

    /**
     * Adapts UpdateCallback for text: forwardProcessing passes a TextElement and its formatting to
     * createText and stores the returned text.
     */
    public abstract static class UpdateTextCallback implements UpdateCallback {

        @Override
        public void forwardProcessing(Element e) {
            if (e instanceof TextElement) {
                String text = createText((TextElement) e, ((TextElement) e).getStringFormatting(), ((TextElement) e).getNumberFormatting());
                // A null from createText keeps the current text, and elements that are not
                // TextElement are ignored.
                if (text != null) {
                    ((TextElement) e).setText(text);
                }
            }
        }

        public abstract String createText(TextElement e, StringFormatting stringFormatting, NumberFormatting numberFormatting);
    }

    /**
     * Hook that updateElement applies to one child at a time.
     */
    public interface UpdateCallback {

        void forwardProcessing(Element e);
    }

    public WidgetSize getWidgetSize() {
        return widgetSize;
    }

    public void setWidgetSize(WidgetSize widgetSize) {
        this.widgetSize = widgetSize;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns model id from Internet model repository.
     *
     * @return see name
     */
    public int getInternetId() {
        return internetId;
    }

    /**
     * Sets model id from Inhternet model repository.
     *
     * @param internetId see name.
     */
    public void setInternetId(int internetId) {
        this.internetId = internetId;
    }

    /**
     * Returns background color of group.
     *
     * @return see name.
     */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Sets background color of group.
     *
     * @param backgroundColor see name.
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

}
