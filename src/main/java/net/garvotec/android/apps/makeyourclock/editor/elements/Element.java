package net.garvotec.android.apps.makeyourclock.editor.elements;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.model.enums.ElementCategory;
import net.garvotec.android.apps.makeyourclock.model.enums.IconType;
import net.garvotec.android.apps.makeyourclock.widget.ClockRenderer;

import org.json.JSONObject;

public interface Element {

	/**
	 * Gets x coordinate
	 *
	 * @return see name
	 */
	int getX();

	/**
	 * Gets y coordinate
	 *
	 * @return see name
	 */
	int getY();

	/**
	 * Gets width of element.
	 *
	 * @return see name.
	 */
	int getWidth();

	/**
	 * Gets height of element.
	 *
	 * @return see name.
	 */
	int getHeight();

	/**
	 * Gets bounds of element.
	 *
	 * @return see name.
	 */
	Rect getBounds();

	/**
	 * Sets bounds of element.
	 *
	 * @param bounds see name.
	 */
	void setBounds(Rect bounds);

	/**
	 * Shrinks element to smallest space
	 */
	void pack();

	/**
	 * Draws element.
	 *
	 * @param c              canvas.
	 * @param scale          scale factor
	 * @param drawingContext drawing context
	 */
	void draw(final Canvas c, final float scale,
			  final ClockRenderer.DrawingContext drawingContext);

	/**
	 * Set this element selected.
	 *
	 * @param b true for selected.
	 */
	void setSelected(boolean b);

	/**
	 * Return human readable meaning.
	 *
	 * @return see name
	 */
	String getElementMeaning();

	/**
	 * Returns code of element.
	 *
	 * @return see name
	 */
	String getCode();

	/**
	 * Return get dialog code.
	 */
	String getEditDialogCode();

	/**
	 * Clones the object.
	 *
	 * @return clone of this object.
	 * @throws CloneNotSupportedException clone not supported.
	 */
	Object clone() throws CloneNotSupportedException;

	/**
	 * Marshalls object to JSON.
	 */
	JSONObject marshall();

    /**
     * Opens the editor dialog for an element; creation is true when the element is new.
     */
    interface EditDialogCallback {

		void showDialog(Context ctx, Editor editor, Element e, boolean creation);
	}

	/**
	 * Set x point to x
	 */
	void setX(int digit);

	/**
	 * Set y point to y
	 */
	void setY(int digit);

	/**
	 * Return true if coordinates are locked.
	 *
	 * @return see name
	 */
	boolean isCoordinatesLocked();

	/**
	 * Lock coordinates of given element.
	 *
	 * @param b true for lock, false for unlock coordinates
	 */
	void setCoordinatesLocked(boolean b);


	/**
	 * Move value for given amount.
	 *
	 * @param deltaX delta x
	 * @param deltaY delta y
	 */
	void move(int deltaX, int deltaY);

	/**
	 * Scales values given factor around 0,0.
	 *
	 * @param ratio sacling ratio.
	 */
	void scale(float ratio);

	/**
	 * Anchor point of the element, in the same coordinate space as its bounds.
	 */
	int getAnchorPointX();

	int getAnchorPointY();

    ElementCategory getCategory();

	IconType getIconType();
}
