package net.garvotec.android.apps.makeyourclock.editor.element;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Rect;

import net.garvotec.android.apps.makeyourclock.geometry.ElementModel;
import net.garvotec.android.apps.makeyourclock.geometry.ElementType;
import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.widget.WidgetRenderer.WidgetDrawState;

import org.json.JSONObject;

/**
 * Common contract for editor and widget elements.
 */
public interface Element {

	void draw(Canvas canvas, float scale, WidgetDrawState state);

	Rect getBounds();

	void setBounds(Rect rect);

	void setHighlighted(boolean highlighted);

	int getLeft();

	int getTop();

	int getWidth();

	int getHeight();

	void translate(int dx, int dy);

	void setLeft(int left);

	void setTop(int top);

	void reset();

	void setLockCoords(boolean lockCoords);

	boolean isLockCoords();

	/**
	 * Returns the meaning of this element.
	 *
	 * @return the meaning of this element
	 */
	String getElementMeaning();

	/**
	 * Returns the code of this element. Elements of a group can be looked up by their code.
	 *
	 * @return the code of this object.
	 */
	String getCode();

	/**
	 * ElementsGroup returns 0 for both offsets.
	 */
	int getOffsetX();

	int getOffsetY();

	void scale(float k);

	/**
	 * Implementations may throw at runtime instead; ElementsGroup always throws
	 * UnsupportedOperationException.
	 */
	Object clone() throws CloneNotSupportedException;

	JSONObject toJson();

	String getText();

	/** Returns true if this element is available in the pro version only. */
	boolean isFullVersionOnly();

	/**
	 * Opens the editor for an element. isNew tells it the element was just created.
	 */
	public static interface ElementEditorLauncher {

		void launch(Activity a, Editor editor, Element element, boolean isNew,
				final ElementEditorLauncher elementEditorLauncher);
	}

	ElementModel getModel();

	/** Returns the type of this element. */
	ElementType getType();
}
