/*
 * Represents a whole design as an ordered list of child elements plus design-wide settings such as
 * widget size, display density, anchor and background. Drawing, reset, translation and scaling are
 * forwarded to each child in list order, so later children paint over earlier ones. fromJson
 * rebuilds the list by mapping each entry's elementType string to a concrete class and then reads
 * the group settings; toJson writes those group keys back. setContext and setResources pass the
 * Android context and resources down to the children that accept them.
 */
package net.garvotec.android.apps.makeyourclock.editor.element;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.garvotec.android.apps.makeyourclock.geometry.DesignAnchor;
import net.garvotec.android.apps.makeyourclock.geometry.EditorBackground;
import net.garvotec.android.apps.makeyourclock.geometry.ElementSource;
import net.garvotec.android.apps.makeyourclock.geometry.TextAlignment;
import net.garvotec.android.apps.makeyourclock.geometry.TextKind;
import net.garvotec.android.apps.makeyourclock.geometry.WidgetSize;
import net.garvotec.android.apps.makeyourclock.editor.shapes.ElementContainer;
import net.garvotec.android.apps.makeyourclock.editor.shapes.ResourcesElement;
import net.garvotec.android.apps.makeyourclock.editor.shapes.TextElement;
import net.garvotec.android.apps.makeyourclock.editor.shapes.VisitableElement;
import net.garvotec.android.apps.makeyourclock.providers.ElementLabels;
import net.garvotec.android.apps.makeyourclock.shapes.elements.CircleElement;
import net.garvotec.android.apps.makeyourclock.shapes.elements.CirclePercentElement;
import net.garvotec.android.apps.makeyourclock.shapes.elements.HorizontalPercentBarElement;
import net.garvotec.android.apps.makeyourclock.shapes.elements.LineElement;
import net.garvotec.android.apps.makeyourclock.shapes.elements.PictureElement;
import net.garvotec.android.apps.makeyourclock.shapes.elements.PieChartElement;
import net.garvotec.android.apps.makeyourclock.shapes.elements.RectangleElement;
import net.garvotec.android.apps.makeyourclock.shapes.elements.VerticalPercentBarElement;
import net.garvotec.android.apps.makeyourclock.worldclock.analog.AnalogClockElement;
import net.garvotec.android.apps.makeyourclock.widget.WidgetRenderer.WidgetDrawState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ElementsGroup extends BaseElement implements ElementContainer, VisitableElement {

	/**
	 * The list order is the drawing order. moveElement replaces this field with a reordered copy,
	 * so a collection taken earlier from getElements no longer reflects the group after a move.
	 */
	private Collection<Element> elements = new ArrayList<Element>();

	private WidgetSize widgetSize = WidgetSize.SIZE_4X2;

	private float displayDensity = 1.0f;

	private boolean stretchDesign = false;

	/**
	 * New groups start at 1, but fromJson reads a missing modelVersion as 0.
	 */
	private int modelVersion = 1;

	private DesignAnchor designAnchor = DesignAnchor.CENTER;

	private boolean highlighted2;

	private long derivedFrom;

	private EditorBackground editorBackground = EditorBackground.BLUE_SKY;

	private int backgroundColor;

	private int internetId;

	private String description;

	public ElementsGroup() {
		super();
	}

	public Collection<Element> getElements() {
		return elements;
	}

	@Override
	public void reset() {
		for (Element e : elements) {
			e.reset();
		}
	}

	@Override
	public void drawElement(Canvas canvas, float scale, WidgetDrawState state) {
		// Each child draws through BaseElement.draw, so each one handles its own highlight and
		// badge.
		for (Element e : elements) {
			e.draw(canvas, scale, state);
		}
	}

	@Override
	protected void drawContent(Canvas canvas) {
	}

	@Override
	public void setHighlighted(boolean highlighted) {
		highlighted2 = highlighted;
	}

	@Override
	public Object clone() {
		throw new UnsupportedOperationException("Not implemented yet.");
	}

	@Override
	public JSONObject toJson() {
		// This writes only the group settings and its children, not the group's own inherited
		// code, meaning or bounds. If a put fails, the error is logged and the partly filled
		// object is still returned.
		JSONObject jsonSubElement = new JSONObject();
		try {
			JSONArray array = new JSONArray();
			for (Element e : elements) {
				JSONObject marshalledE = e.toJson();
				array.put(marshalledE);
			}
			jsonSubElement.put("elements", array);
			jsonSubElement.put("widgetSize", getWidgetSize().toString());
			jsonSubElement.put("displayDensity", getDisplayDensity());
			jsonSubElement.put("modelVersion", getModelVersion());
			jsonSubElement.put("internetId", getInternetId());
			jsonSubElement.put("description", getDescription());
			jsonSubElement.put("backgroundColor", getBackgroundColor());
			jsonSubElement.put("editorBackground", getEditorBackground().toString());
			jsonSubElement.put("stretchDesign", isStretchDesign());
			jsonSubElement.put("designAnchor", getDesignAnchor().toString());
			jsonSubElement.put("derivedFrom", getDerivedFrom());
		} catch (JSONException e) {
			Log.e("MakeYourClock", "Error marshalling " + this, e);
		}

		return jsonSubElement;
	}

	@Override
	public void fromJson(JSONObject src) {
		try {
			// The list is emptied first, so a null or failing source leaves the group with no
			// children.
			if (elements != null) {
				elements.clear();
			} else {
				elements = new ArrayList<Element>();
			}
			if (src != null) {
				// This is read before the settings: with no elements array it throws, and the
				// outer catch leaves the settings as they were.
				JSONArray elementsJson = src.getJSONArray("elements");
				readGroupProperties(src);
				for (int x = 0; x < elementsJson.length(); x++) {
					// optJSONObject yields null for entries that are not objects, and those
					// entries are skipped.
					JSONObject eJson = elementsJson.optJSONObject(x);
					if (eJson == null) continue;
					try {
						// Each entry is matched by its elementType string, and unknown types are
						// dropped without a log. A "TextElement" entry becomes a
						// ClockFormatElement.
						if (eJson.getString("elementType").equals("TextElement")) {
							ClockFormatElement textElement = new ClockFormatElement();
							textElement.fromJson(eJson);
							elements.add(textElement);
						} else if (eJson.getString("elementType").equals("rectangleElement")) {
							RectangleElement rectangleElement = new RectangleElement();
							rectangleElement.fromJson(eJson);
							elements.add(rectangleElement);
						} else if (eJson.getString("elementType").equals("lineElement")) {
							LineElement lineElement = new LineElement();
							lineElement.fromJson(eJson);
							elements.add(lineElement);
						} else if (eJson.getString("elementType").equals("circleElement")) {
							CircleElement el = new CircleElement();
							el.fromJson(eJson);
							elements.add(el);
						} else if (eJson.getString("elementType").equals("percentCircleElement")) {
							CirclePercentElement el = new CirclePercentElement();
							el.fromJson(eJson);
							elements.add(el);
						} else if (eJson.getString("elementType").equals("percentBarHorizontal")) {
							HorizontalPercentBarElement el = new HorizontalPercentBarElement();
							el.fromJson(eJson);
							elements.add(el);
						} else if (eJson.getString("elementType").equals("percentBarVertical")) {
							VerticalPercentBarElement el = new VerticalPercentBarElement();
							el.fromJson(eJson);
							elements.add(el);
						} else if (eJson.getString("elementType").equals("pictureElement")) {
							PictureElement pictureElement = new PictureElement();
							pictureElement.fromJson(eJson);
							elements.add(pictureElement);
						} else if (eJson.getString("elementType").equals("pieChartElement")) {
							PieChartElement pieChartElement = new PieChartElement();
							pieChartElement.fromJson(eJson);
							elements.add(pieChartElement);
						} else if (eJson.getString("elementType").equals("analog.clock")) {
							AnalogClockElement el = new AnalogClockElement();
							el.fromJson(eJson);
							elements.add(el);
						}
					} catch (Exception e) {
						// A failure in one entry, including a missing elementType key, is logged
						// and skips only that entry; the remaining entries still load.
						Log.w("MakeYourClock", "Error demarshalling " + eJson, e);
					}
				}
			}
		} catch (JSONException e) {
			Log.e("MakeYourClock", "Error demarshalling " + src, e);
		}
	}

	private void readGroupProperties(JSONObject src) {
		// Every setting is optional: a missing widgetSize gives SIZE_4X2, and a missing
		// derivedFrom gives 0. Enum names go through valueOf, so they must match the constant
		// names exactly.
		setWidgetSize(WidgetSize.valueOf(src.optString("widgetSize", WidgetSize.SIZE_4X2.toString())));
		setDisplayDensity((float) src.optDouble("displayDensity", 1.0f));
		setModelVersion(src.optInt("modelVersion", 0));
		setDescription(src.optString("description", ""));
		setInternetId(src.optInt("internetId", 0));
		setBackgroundColor(src.optInt("backgroundColor", 0));
		setStretchDesign(src.optBoolean("stretchDesign", false));
		setEditorBackground(EditorBackground.valueOf(src.optString("editorBackground", EditorBackground.BLUE_SKY.toString())));
		setDesignAnchor(DesignAnchor.valueOf(src.optString("designAnchor", DesignAnchor.CENTER.toString())));
		setDerivedFrom(src.optLong("derivedFrom", 0));
	}

	public void removeElement(Element e) {
		elements.remove(e);
	}

	public void addItems(ElementVisitor... visitors) {
		// Each VisitableElement child receives every visitor in turn; other children are skipped.
		for (Element e : elements) {
			if (e instanceof VisitableElement) {
				for (ElementVisitor v : visitors) {
					((VisitableElement) e).addItems(v);
				}
			}
		}
	}

	public boolean isEmpty() {
		return elements.isEmpty();
	}

	@Override
	public void translate(int dx, int dy) {
		// Only the children move; the group's own bounds are left unchanged.
		for (Element element : elements) {
			element.translate(dx, dy);
		}
	}

	public void moveElement(Element element, int up) {
		// This swaps the first child equal to element with a neighbour. With up == 1 it moves one
		// place later and draws above that neighbour; any other value moves it one place earlier.
		// From [A,B,C], moving B with up=1 gives [A,C,B], and with up=0 gives [B,A,C]. Nothing
		// changes at the matching end or if element is absent.
		List<Element> newElements = new ArrayList<Element>();
		newElements.addAll(elements);

		for (int x = 0; x < newElements.size(); x++) {
			if (newElements.get(x).equals(element)) {
				if (up == 1) {
					if (x < newElements.size() - 1) {
						newElements.set(x, newElements.get(x + 1));
						newElements.set(x + 1, element);
					}
				} else {
					if (x > 0) {
						newElements.set(x, newElements.get(x - 1));
						newElements.set(x - 1, element);
					}
				}
				break;
			}
		}
		elements = newElements;
	}

	public void setContext(Context context) {
		Log.d("MakeYourClock", "ElementsGroup.setContext " + context + " called...");
		for (Element e : elements) {
			if (e instanceof TextElement) ((TextElement) e).attach(context);
		}
	}

	public void setResources(Resources resources) {
		Log.d("MakeYourClock", "ElementsGroup.setResources" + resources + " called...");
		for (Element e : elements) {
			// ResourcesElement children need resources, for example to load the badge drawable in
			// BaseElement.draw.
			if (e instanceof ResourcesElement) {
				((ResourcesElement) e).setResources(resources);
			}
		}
	}

	public float getDisplayDensity() {
		return displayDensity;
	}

	public void setDisplayDensity(float displayDensity) {
		this.displayDensity = displayDensity;
	}

	public void setModelVersion(int modelVersion) { this.modelVersion = modelVersion; }

	public int getModelVersion() { return modelVersion; }

	public boolean isStretchDesign() {
		return stretchDesign;
	}

	public void setStretchDesign(Boolean stretchDesign) {
		this.stretchDesign = stretchDesign.booleanValue();
	}

	public void setDesignAnchor(DesignAnchor designAnchor) {
		this.designAnchor = designAnchor;
	}

	public DesignAnchor getDesignAnchor() {
		return designAnchor;
	}

	@Override
	public void setTarget(DesignAnchor anchor) {
		setDesignAnchor(anchor);
	}

	public long getDerivedFrom() {
		return derivedFrom;
	}

	public void setDerivedFrom(long derivedFrom) {
		this.derivedFrom = derivedFrom;
	}

	/**
	 * Returns elements contained in this element group under particular {@link Element#getCode()}
	 *
	 * @param codes list of codes for which the elements are searched for within this group.
	 *
	 * @return the elements in this group that conform to one of the codes given.
	 */
	public Collection<Element> getElementsByCode(String... codes) {
		List<Element> result = new ArrayList<Element>();
		for (Element e : elements) {
			for (String search : codes) {
				// Each child's code is compared with equals. A child that matches two of the given
				// codes is added twice, and the result follows the children's order.
				if (e.getCode().equals(search)) result.add(e);
			}
		}
		return  result;
	}

	public String getTextContent(Resources resources) {
		StringBuilder b = new StringBuilder();
		for (Element element : elements) {
			// Only ClockFormatElement children contribute. Each adds its shortened label and then
			// its getText2 value, each followed by a space.
			if (element instanceof ClockFormatElement) {
				b.append(getElementText(resources, element)).append(" ").append(((ClockFormatElement) element).getText2()).append(" ");
			}
		}
		return b.toString();
	}

	private String getElementText(Resources resources, Element element) {
		String tr = ElementLabels.getLabel(resources, element);
		// Everything from the first "(" is dropped, and a label with no "(" is kept whole: "Date
		// (long)" becomes "Date ".
		final int braceIndex = tr.indexOf("(");
		if(braceIndex >= 0) {
			tr = tr.substring(0, braceIndex);
		}
		return tr;
	}

	@Override
	public int getOffsetX() {
		return 0;
	}

	@Override
	public int getOffsetY() {
		return 0;
	}

	public void scale(float k) {
		// As with translate, the children are scaled and the group's own bounds are not.
		for (Element e : elements) {
			e.scale(k);
		}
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

	public int getInternetId() {
		return internetId;
	}

	public void setInternetId(int internetId) {
		this.internetId = internetId;
	}

	public int getBackgroundColor() { return backgroundColor; }

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public EditorBackground getEditorBackground() {
		return editorBackground;
	}

	public void setEditorBackground(EditorBackground editorBackground) {
		this.editorBackground = editorBackground;
	}

	/** True if this group contains a text element with a custom source. */
	public boolean hasCustomElement() {
		// Returns on the first ClockFormatElement whose font face is ElementSource.CUSTOM; other
		// element kinds are never checked.
		for (Element e : elements) {
			if (e instanceof ClockFormatElement) {
				if (((ClockFormatElement) e).getFontFace() == ElementSource.CUSTOM) return true;
			}
		}
		return false;
	}
}
