package net.garvotec.android.apps.makeyourclock.editor.element;

import net.garvotec.android.apps.makeyourclock.geometry.DesignAnchor;

/**
 * Classes that implement this interface hold the {@link DesignAnchor} of a design.
 */
public interface DesignAnchorHolder {

	/**
	 * Returns the anchor of the design.
	 * @return the anchor
	 */
	public DesignAnchor getDesignAnchor();

	/** Turns the element a quarter turn clockwise. */
	public void rotateQuarterTurn();
}
