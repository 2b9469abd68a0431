/*
 * Draws a horizontal line through the widget's mid-height and a vertical line along its right
 * edge, plus an 8-unit square marker at their junction.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

final class RightMiddleGuide extends DesignAnchor.Drawer {
	@Override
	public void drawContent(Canvas canvas, Paint paint, Paint paint1, Rect bounds) {
		int y0 = bounds.bottom - bounds.height() / 2;
		int x0 = bounds.right;
		canvas.drawLine(bounds.right, y0, bounds.left, y0, paint);
		canvas.drawLine(x0, bounds.top, x0, bounds.bottom, paint);
		canvas.drawRect(x0 - 4, y0 - 4, x0 + 4, y0 + 4, paint1);
	}
}
