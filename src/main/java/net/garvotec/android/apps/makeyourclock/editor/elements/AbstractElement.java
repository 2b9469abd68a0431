/*
 * Provides the shared base for drawable clock elements: position and size kept in one Rect,
 * selection state, a code and a human-readable meaning, a coordinate lock and a full-version-only
 * flag. The geometry methods setX, setY, move and scale never edit the Rect in place. Each one
 * builds a new Rect from a copy and passes it to setBounds. The final draw method fixes the
 * layering: subclass content first, then selection marks when selected, then a full-version marker
 * on top. marshall and demarshall map these common fields to and from flat JSON keys, and
 * subclasses override them.
 */
package net.garvotec.android.apps.makeyourclock.editor.elements;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.ResourceRequiringElement;
import net.garvotec.android.apps.makeyourclock.model.enums.ElementCategory;
import net.garvotec.android.apps.makeyourclock.model.enums.IconType;
import net.garvotec.android.apps.makeyourclock.widget.ClockRenderer;
import net.garvotec.android.commons.R;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractElement implements Element, Cloneable {

	/**
	 * Keys of the JSON form shared by elements; ElementsGroup reads JSON_ELEMENT_TYPE to decide
	 * which subclass to create.
	 */
	public static final String JSON_ELEMENT_TYPE = "elementType";
	public static final String JSON_CODE = "code";
	public static final String JSON_ELEMENT_MEANING = "elementMeaning";
	public static final String JSON_LOCK_COORDS = "lockCoords";
	public static final String JSON_BOUNDS_LEFT = "boundsLeft";
	public static final String JSON_BOUNDS_RIGHT = "boundsRight";
	public static final String JSON_BOUNDS_TOP = "boundsTop";
	public static final String JSON_BOUNDS_BOTTOM = "boundsBottom";
	public static final String JSON_ANCHOR = "anchor";
	/**
	 * Written under this short key; demarshall treats its absence as false.
	 */
	private static final String JSON_FULL_VERSION_ONLY = "xFvo";

	protected static final float SHADOW_OFFSET_X = 1.5f;
	protected static final float SHADOW_OFFSET_Y = 1.5f;
	/**
	 * Co-ordinates of element.
	 */
	public Rect bounds = new Rect();
	/**
	 * Paint showing rectangle with border around selected element.
	 */
	protected Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Paint showing small selection rectangles
	 */
	protected Paint smallSelectionRectanglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Category of this element
	 */
	private ElementCategory category;
	/**
	 * Human readable meaning of element.
	 */
	private String elementMeaning;
	/**
	 * Machine friendly code of element.
	 */
	private String code;
	/**
	 * If element is selected.
	 */
	private boolean selected;
	/**
	 * If value coordinates are locked.
	 */
	private boolean coordinatesLocked;
	/**
	 * Element is displayed in full version only, not in free version.
	 */
	private boolean fullVersionOnlyElement = false;

	/**
	 * Both paints are red and anti-aliased: selectedPaint strokes a 2-pixel outline,
	 * smallSelectionRectanglePaint fills; these replace the paints made by the field initializers.
	 */
	protected AbstractElement() {

		selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		selectedPaint.setStyle(Paint.Style.STROKE);
		selectedPaint.setStrokeWidth(2.0f);
		selectedPaint.setColor(Color.RED);

		smallSelectionRectanglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		smallSelectionRectanglePaint.setStyle(Paint.Style.FILL);
		smallSelectionRectanglePaint.setColor(Color.RED);
	}

	@Override
	public int getX() {
		return bounds.left;
	}

	@Override
	public int getY() {
		return bounds.top;
	}

	@Override
	public int getWidth() {
		// Derived from bounds, so a Rect whose right edge lies left of its left edge gives a
		// negative width.
		return bounds.right - bounds.left;
	}

	@Override
	public int getHeight() {
		return bounds.bottom - bounds.top;
	}

	@Override
	public Rect getBounds() {
		// Returns a copy, so callers may change the result without moving the element.
		return new Rect(bounds);
	}

	@Override
	public void setBounds(Rect bounds) {
		// Stores the given Rect itself, not a copy, so later changes to that Rect move this
		// element.
		this.bounds = bounds;
	}


	/**
	 * Shrinks element to smallest space
	 */
	public void pack() {
	}

	public abstract void drawContent(Canvas c, float scaleFactor, ClockRenderer.DrawingContext drawingContext);

	/**
	 * Draws selection marks of element.
	 *
	 * @param c canvas to draw on.
	 */
	protected abstract void drawSelected(Canvas c);

	/**
	 * Draws element.
	 *
	 * @param c              canvas.
	 * @param scaleFactor    scale factor
	 * @param drawingContext drawing context
	 */
	@Override
	public final void draw(final Canvas c, final float scaleFactor, ClockRenderer.DrawingContext drawingContext) {
		// Content is drawn first so that selection marks and the full-version marker land on top
		// of it.
		drawContent(c, scaleFactor, drawingContext);
		if (selected) {
			drawSelected(c);
		}
		boolean fullVersion = MakeYourClockApp.isFullVersion();
		boolean fullVersionOnlyElementSet = isFullVersionOnlyElement();
		boolean displayProOnlyMarking = drawingContext.isDisplayProOnlyMarking();
		// The marker needs all three conditions: free version, element flagged, and a drawing
		// context that asks for marking; in the full version it never appears.
		if (!fullVersion && fullVersionOnlyElementSet && displayProOnlyMarking) {
			drawFullVersionOnly(c);
		}
	}

	private void drawFullVersionOnly(Canvas c) {
		// Only ResourceRequiringElement subclasses can reach the Resources that hold the marker
		// image; any other subclass logs a warning and draws nothing extra.
		if (this instanceof ResourceRequiringElement) {
			ResourceRequiringElement rre = ((ResourceRequiringElement) this);
			BitmapDrawable bitmapDrawable = ((BitmapDrawable) rre.getResources().getDrawable(R.drawable.pro_version_only));
			// The marker image is stretched to fill the element's bounds.
			bitmapDrawable.setBounds(getBounds());
			bitmapDrawable.draw(c);
		} else {
			Log.w("MakeYourClock", "drawFullVersionOnly skipped. " + getClass() + " is not instance of " + ResourceRequiringElement.class);
		}
	}

	@Override
	public void setSelected(boolean b) {
		selected = b;
	}

	/**
	 * Return human readable meaning.
	 *
	 * @return see name
	 */
	@Override
	public String getElementMeaning() {
		return elementMeaning;
	}

	public void setElementMeaning(String elementMeaning) {
		this.elementMeaning = elementMeaning;
	}

	@Override
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	/**
	 * Return get dialog code.
	 */
	public String getEditDialogCode() {
		// Returns null at this level; an element's actual dialog code comes from overrides.
		return null;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone copies fields shallowly, so the clone would share the bounds Rect;
		// setBounds(getBounds()) gives it its own copy.
		AbstractElement o = (AbstractElement) super.clone();
		o.setBounds(getBounds());
		o.setElementMeaning(getElementMeaning());
		o.setCoordinatesLocked(isCoordinatesLocked());
		return o;
	}

    @Override
    public JSONObject marshall() {
        // On a JSONException the method returns null rather than a partly filled object.
        JSONObject o = new JSONObject();
        try {
            o.put(JSON_CODE, getCode());
            o.put(JSON_ELEMENT_MEANING, getElementMeaning());
            o.put(JSON_BOUNDS_LEFT, getBounds().left);
            o.put(JSON_BOUNDS_RIGHT, getBounds().right);
            o.put(JSON_BOUNDS_TOP, getBounds().top);
            o.put(JSON_BOUNDS_BOTTOM, getBounds().bottom);
            o.put(JSON_LOCK_COORDS, isCoordinatesLocked());
            o.put(JSON_FULL_VERSION_ONLY, isFullVersionOnlyElement());
        } catch (JSONException e) {
            Log.e("MakeYourClock", "Error marshalling " + this, e);
            o = null;
        }
        return o;
    }

    public void demarshall(JSONObject s) {
        try {
            // Code, meaning and all four bounds are required. A missing one throws, the exception
            // is only logged, and the fields set before it keep their new values while the rest
            // keep their old ones.
            setCode(s.getString(JSON_CODE));
            setElementMeaning(s.getString(JSON_ELEMENT_MEANING));
            // Rect takes left, top, right, bottom, which is not the order marshall writes the keys
            // in.
            Rect r = new Rect(s.getInt(JSON_BOUNDS_LEFT), s.getInt(JSON_BOUNDS_TOP),
                    s.getInt(JSON_BOUNDS_RIGHT), s.getInt(JSON_BOUNDS_BOTTOM));
            setBounds(r);
            // Both flags are optional and default to false.
            setCoordinatesLocked(s.optBoolean(JSON_LOCK_COORDS, false));
            setFullVersionOnlyElement(s.optBoolean(JSON_FULL_VERSION_ONLY, false));
        } catch (JSONException e) {
            Log.e("MakeYourClock", "Error demarshalling " + s, e);
        }
    }

	@Override
	public void setX(int x) {
		Rect oldBounds = getBounds();
		// Keeps width, top and bottom; e.g. bounds (10,20,50,60) with setX(30) become
		// (30,20,70,60).
		setBounds(new Rect(x, oldBounds.top, oldBounds.width() + x, oldBounds.bottom));
	}

	@Override
	public void setY(int y) {
		Rect oldBounds = getBounds();
		// Keeps height, left and right; e.g. bounds (10,20,50,60) with setY(5) become
		// (10,5,50,45).
		setBounds(new Rect(oldBounds.left, y, oldBounds.right, oldBounds.height() + y));
	}

	@Override
	public boolean isCoordinatesLocked() {
		return coordinatesLocked;
	}

	@Override
	public void setCoordinatesLocked(boolean coordinatesLocked) {
		this.coordinatesLocked = coordinatesLocked;
	}

	@Override
	public void move(int deltaX, int deltaY) {
		Rect r = getBounds();
		// Shifts all four edges by the same amounts; e.g. (10,20,50,60) moved by (5,-10) becomes
		// (15,10,55,50).
		setBounds(new Rect(r.left + deltaX, r.top + deltaY, r.left + r.width() + deltaX, r.top + r.height() + deltaY));
	}

	@Override
	public void scale(float ratio) {
		Rect r = getBounds();

		// Scales each edge about the origin and truncates toward zero; e.g. (10,20,50,60) at ratio
		// 0.25 gives 2.5, 5, 12.5 and 15, which become (2,5,12,15).
		setBounds(new Rect((int) (r.left * ratio), (int) (r.top * ratio), (int) ((r.left + r.width()) * ratio),
				(int) ((r.top + r.height()) * ratio)));
	}

	public boolean isFullVersionOnlyElement() {
		return fullVersionOnlyElement;
	}

	public void setFullVersionOnlyElement(boolean fullVersionOnlyElement) {
		this.fullVersionOnlyElement = fullVersionOnlyElement;
	}

	public void setCategory(ElementCategory category) {
		this.category = category;
	}

	@Override
	public ElementCategory getCategory() {
		return category;
	}

	@Override
	public IconType getIconType() {
		// Default icon type for elements that do not override it.
		return IconType.OTHER;
	}
}
