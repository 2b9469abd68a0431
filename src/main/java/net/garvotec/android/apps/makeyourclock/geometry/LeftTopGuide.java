/*
 * Draws lines along the widget's top and left edges with the first paint and an 8-unit square
 * marker at the top-left corner with the second.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

final class LeftTopGuide extends DesignAnchor.Drawer {
	@Override
	public void drawContent(Canvas canvas, Paint paint, Paint paint1, Rect bounds) {
		canvas.drawLine(bounds.right, bounds.top, bounds.left, bounds.top, paint);
		canvas.drawLine(bounds.left, bounds.top, bounds.left, bounds.bottom, paint);
		canvas.drawRect(bounds.left - 4, bounds.top - 4, bounds.left + 4, bounds.top + 4, paint1);
	}
}
