/*
 * A one-method callback that is handed a single Element at a time.
 */
package net.garvotec.android.apps.makeyourclock.editor.element;

/**
 * Visits the elements of a design, e.g. to set their current values.
 */
public interface ElementVisitor {

	public void visit(Element element);
}
