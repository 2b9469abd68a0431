package net.garvotec.android.apps.makeyourclock.editor.element;

import net.garvotec.android.apps.makeyourclock.model.data.DesignAnchor;

/**
 * Classes that implement this interface hold the {@link DesignAnchor} of a design.
 */
public interface DesignAnchorHolder {

	/**
	 * Returns the anchor of the design.
	 * @return the anchor
	 */
	public DesignAnchor getAnchor();

	/** Refreshes the design. */
	public void refreshDesign();
}
