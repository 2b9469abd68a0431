/*
 * Draws the center-top guide: a line along the widget's top edge with the first paint, and an
 * 8-unit square marker at that edge's midpoint with the second paint.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

final class CenterTopGuide extends DesignAnchor.Drawer {

	@Override
	public void drawContent(Canvas canvas, Paint paint, Paint paint1, Rect widgetBounds) {
		canvas.drawLine(widgetBounds.right, widgetBounds.top, widgetBounds.left, widgetBounds.top, paint);
		canvas.drawRect(widgetBounds.left - 4 + widgetBounds.width() / 2, widgetBounds.top - 4,
				widgetBounds.left + 4 + widgetBounds.width() / 2, widgetBounds.top + 4, paint1);
	}

}
