/*
 * Labels a line element by orientation: horizontal lines get the horizontal-line string, every
 * other orientation gets the vertical-line string.
 */
package net.garvotec.android.apps.makeyourclock.providers;

import net.garvotec.android.apps.makeyourclock.shapes.elements.LineElement;
import net.garvotec.android.makeyourclock.pro.R;

final class ShapeOrientationLabel implements ElementLabels.LabelResolver<LineElement> {
    @Override
    public int resolve(LineElement value) {
        return value.getOrientation() == LineElement.Orientation.HORIZONTAL ? R.string.shape_horizontal_line
                : R.string.shape_vertical_line;
    }
}
