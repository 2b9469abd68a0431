/*
 * Holds the state every editor element shares: a bounding rectangle, a code, a meaning string, a
 * coordinate-lock flag, an optional model back-reference and two default paints. Subclasses supply
 * drawElement and drawContent, and the final draw method calls them in a fixed order. setLeft,
 * setTop, translate and scale each read a copy through getBounds and install a new Rect through
 * setBounds, so a subclass that overrides setBounds sees every geometry change. toJson and
 * fromJson handle the common fields under fixed keys.
 */
package net.garvotec.android.apps.makeyourclock.editor.element;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.geometry.ElementModel;
import net.garvotec.android.apps.makeyourclock.geometry.ElementType;
import net.garvotec.android.apps.makeyourclock.editor.shapes.ResourcesElement;
import net.garvotec.android.makeyourclock.pro.R;
import net.garvotec.android.apps.makeyourclock.widget.WidgetRenderer.WidgetDrawState;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseElement implements Cloneable, Element {

	protected Paint fillPaint;
	protected Paint strokePaint;

	private boolean enabled;

	/**
	 * getBounds hands out copies, but setBounds stores the caller's Rect itself, so a caller that
	 * keeps and edits that Rect moves the element.
	 */
	public Rect bounds = new Rect();
	private boolean highlighted;

	private String elementMeaning;

	private boolean lockCoords;

	/** The code helps to recognize elements. */
	private String code;

	/** Reference back to its model. Optional. */
	private ElementModel model;

	protected BaseElement() {
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Style.STROKE);
		strokePaint.setStrokeWidth(2);
		strokePaint.setColor(Color.RED);
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Style.FILL);
		fillPaint.setColor(Color.RED);
		enabled = false;
	}

	public int getLeft() {
		return bounds.left;
	}

	public int getTop() {
		return bounds.top;
	}

	public int getWidth() {
		return bounds.right - bounds.left;
	}

	public int getHeight() {
		return bounds.bottom - bounds.top;
	}

	public Rect getBounds() {
		return new Rect(bounds);
	}

	public void setBounds(Rect bounds) {
		this.bounds = bounds;
	}

	public void reset() {
	}

	/**
	 * Subclass content is drawn first, then the highlight overlay, then the badge on top. The
	 * badge needs three things: the app is not the full version, this element reports
	 * isFullVersionOnly, and the state is visible.
	 */
	public final void draw(Canvas canvas, float scale, WidgetDrawState state) {
		drawElement(canvas, scale, state);

		if (highlighted) {
			drawContent(canvas);
		}

		final boolean isFullVersion = MakeYourClockApp.isFullVersion();
		final boolean isFullVersionOnly = isFullVersionOnly();
		final boolean isEnabled = state.isVisible();
		if (!isFullVersion && isFullVersionOnly && isEnabled) {
			drawFullVersionOnlyBadge(canvas);
		}
	}

	/**
	 * Only a ResourcesElement can load the badge drawable, which is stretched over a copy of the
	 * bounds; any other class only logs a warning.
	 */
	private void drawFullVersionOnlyBadge(Canvas canvas) {
		if (this instanceof ResourcesElement) {
			BitmapDrawable drawable = (BitmapDrawable) ((ResourcesElement) this).getResources().getDrawable(R.drawable.pro_version_only);
			drawable.setBounds(getBounds());
			drawable.draw(canvas);
		} else {
			Log.w("MakeYourClock", "drawFullVersionOnly skipped. " + getClass() + " is not instance of " + ResourcesElement.class);
		}
	}

	public abstract void drawElement(Canvas canvas, float scale, WidgetDrawState state);

	protected abstract void drawContent(Canvas canvas);

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	/**
	 * Returns the meaning of this element.
	 *
	 * @return the meaning of this element
	 */
	public String getElementMeaning() {
		return this.elementMeaning;
	}

	public void setElementMeaning(String elementMeaning) {
		this.elementMeaning = elementMeaning;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Object clone() throws CloneNotSupportedException {
		// super.clone copies fields shallowly, so the clone would share this Rect; a fresh copy
		// keeps one element from moving the other. The paints and the model stay shared.
		BaseElement clone = (BaseElement) super.clone();
		clone.setBounds(getBounds());
		clone.setElementMeaning(getElementMeaning());
		clone.setLockCoords(isLockCoords());
		return clone;
	}

	/**
	 * Returns null rather than a partial object if any put fails. xFvo comes from
	 * isFullVersionOnly, and fromJson does not read it back.
	 */
	public JSONObject toJson() {
		JSONObject result = new JSONObject();
		try {
			result.put("code", getCode());
			result.put("elementMeaning", getElementMeaning());
			result.put("boundsLeft", getBounds().left);
			result.put("boundsRight", getBounds().right);
			result.put("boundsTop", getBounds().top);
			result.put("boundsBottom", getBounds().bottom);
			result.put("lockCoords", isLockCoords());
			result.put("xFvo", isFullVersionOnly());
		} catch (JSONException e) {
			Log.e("MakeYourClock", "Error marshalling " + this, e);
			result = null;
		}
		return result;
	}

	public void fromJson(JSONObject src) {
		// code, elementMeaning and the four bound keys are required. A missing key throws and is
		// logged, and fields set before it stay: a missing boundsTop keeps the new code and
		// meaning but the old bounds. lockCoords defaults to false.
		try {
			setCode(src.getString("code"));
			setElementMeaning(src.getString("elementMeaning"));
			setBounds(new Rect(src.getInt("boundsLeft"), src.getInt("boundsTop"), src
					.getInt("boundsRight"), src.getInt("boundsBottom")));
			setLockCoords(src.optBoolean("lockCoords", false));
		} catch (JSONException e) {
			Log.e("MakeYourClock", "Error demarshalling " + src, e);
		}
	}

	public void setLeft(int left) {
		Rect b = getBounds();
		// Keeps the width: bounds (10,20,50,40) with setLeft(30) become (30,20,70,40).
		setBounds(new Rect(left, b.top, left + (b.width()), b.bottom));
	}

	public void setTop(int top) {
		Rect b = getBounds();
		setBounds(new Rect(b.left, top, b.right, top + (b.height())));
	}

	public boolean isLockCoords() {
		return lockCoords;
	}

	public void setLockCoords(boolean lockCoords) {
		this.lockCoords = lockCoords;
	}

	public void translate(int dx, int dy) {
		Rect b = getBounds();
		Rect translated = new Rect(b.left + dx, b.top + dy, b.left + b.width() + dx, b.top
				+ b.height() + dy);
		setBounds(translated);
	}

	public void scale(float k) {
		Rect b = getBounds();
		// Scales the edges about the origin, and the int casts truncate: (3,5,9,11) with k=0.5
		// gives (1.5,2.5,4.5,5.5), stored as (1,2,4,5).
		float left = b.left * k;
		float top = b.top * k;
		float right = (b.left + b.width()) * k;
		float bottom = (b.top + b.height()) * k;
		Rect scaled = new Rect((int) left, (int) top, (int) (right), (int) (bottom));
		setBounds(scaled);
	}

	public String getText() {
		return null;
	}

	/** Returns true if this element is available in the pro version only. */
	public boolean isFullVersionOnly() {
		// Because this is false by default, draw shows no badge unless a subclass overrides it.
		return false;
	}

	public void setModel(ElementModel model) {
		this.model = model;
	}

	public ElementModel getModel() {
		return model;
	}

	/** Returns the type of this element. */
	public ElementType getType() {
		return ElementType.OTHER;
	}
}
