/*
 * Turns the visitor callback into a text hook. Each ClockFormatElement's string and number
 * formatting go to the subclass's formatText, and the string it returns replaces the element's
 * text.
 */
package net.garvotec.android.apps.makeyourclock.editor.element;

import net.garvotec.android.apps.makeyourclock.geometry.TextAlignment;
import net.garvotec.android.apps.makeyourclock.geometry.TextKind;

/**
 * Leaves the text unchanged when formatText returns null. Elements that are not
 * ClockFormatElement are ignored.
 */
public abstract class TextFormattingVisitor implements ElementVisitor {

	@Override
	public void visit(Element element) {
		if (element instanceof ClockFormatElement) {
			ClockFormatElement textElement = (ClockFormatElement) element;
			// The string formatting is passed as the TextKind argument and the number formatting
			// as the TextAlignment argument, in that order.
			String newText = formatText(textElement, textElement.getStringFormatting(), textElement.getNumberFormatting());
			if (newText != null) {
				// setText only runs with a non-null result, so a subclass can skip an element by
				// returning null.
				textElement.setText(newText);
			}
		}
	}

	/**
	 * Formats the text of a {@link ClockFormatElement}.
	 *
	 * @param textElement the element whose text is to be formatted.
	 * @param textKind kind of the text to be formatted.
	 * @param textAlignment number formatting of the element.
	 *
	 * @return the formatted text or null in case no modification should take place.
	 */
	public abstract String formatText(ClockFormatElement textElement, TextKind textKind,
			TextAlignment textAlignment);
}
