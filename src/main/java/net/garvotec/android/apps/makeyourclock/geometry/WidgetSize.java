package net.garvotec.android.apps.makeyourclock.geometry;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

import net.garvotec.android.apps.makeyourclock.utils.ScreenUtils;
import net.garvotec.android.apps.makeyourclock.utils.SpinnerEnumDataUtils;
import net.garvotec.android.apps.makeyourclock.widget.ClockWidget;
import net.garvotec.android.apps.makeyourclock.widget.xml.ClockWidget_1x1;
import net.garvotec.android.apps.makeyourclock.widget.xml.ClockWidget_1x2;
import net.garvotec.android.apps.makeyourclock.widget.xml.ClockWidget_2x1;
import net.garvotec.android.apps.makeyourclock.widget.xml.ClockWidget_2x2;
import net.garvotec.android.apps.makeyourclock.widget.xml.ClockWidget_3x1;
import net.garvotec.android.apps.makeyourclock.widget.xml.ClockWidget_3x2;
import net.garvotec.android.apps.makeyourclock.widget.xml.ClockWidget_4x1;
import net.garvotec.android.apps.makeyourclock.widget.xml.ClockWidget_4x2;
import net.garvotec.android.apps.makeyourclock.widget.xml.ClockWidget_4x3;
import net.garvotec.android.apps.makeyourclock.widget.xml.ClockWidget_4x4;
import net.garvotec.android.apps.makeyourclock.widget.xml.ClockWidget_5x1;
import net.garvotec.android.apps.makeyourclock.widget.xml.ClockWidget_5x2;
import net.garvotec.android.apps.makeyourclock.widget.xml.ClockWidget_5x3;
import net.garvotec.android.apps.makeyourclock.widget.xml.ClockWidget_5x4;
import net.garvotec.android.apps.makeyourclock.widget.xml.ClockWidget_6x1;
import net.garvotec.android.apps.makeyourclock.widget.xml.ClockWidget_6x2;
import net.garvotec.android.apps.makeyourclock.widget.xml.ClockWidget_6x3;
import net.garvotec.android.apps.makeyourclock.widget.xml.ClockWidget_6x4;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Common sizes of widgets.
 */
public enum WidgetSize implements SpinnerEnumDataUtils.ResourceIdProvider {

	// Expected width x height of widget on the home screen

	SIZE_6X4(442, 294, R.string.template_size_6x4, "6x4", true, 590, ClockWidget_6x4.class, true),
	SIZE_6X3(442, 220, R.string.template_size_6x3, "6x3", true, 590, ClockWidget_6x3.class, true),
	SIZE_6X2(442, 146, R.string.template_size_6x2, "6x2", true, 590, ClockWidget_6x2.class, true),
	SIZE_6X1(442, 72, R.string.template_size_6x1, "6x1", true, 590, ClockWidget_6x1.class, true),
	SIZE_5X4(384, 294, R.string.template_size_5x4, "5x4", true, 590, ClockWidget_5x4.class, true),
	SIZE_5X3(384, 220, R.string.template_size_5x3, "5x3", true, 590, ClockWidget_5x3.class, true),
	/**
	 * 5x2 and 5x1 need only 390 dp. The other sizes with a minimum need 590.
	 */
	SIZE_5X2(384, 146, R.string.template_size_5x2, "5x2", true, 390, ClockWidget_5x2.class, true),
	SIZE_5X1(384, 72, R.string.template_size_5x1, "5x1", true, 390, ClockWidget_5x1.class, true),
	SIZE_4x4(294, 294, R.string.template_size_4x4, "4x4", true, 590, ClockWidget_4x4.class, true),
	SIZE_4X3(294, 220, R.string.template_size_4x3, "4x3", true, 590, ClockWidget_4x3.class, true),
	/**
	 * From here on sizes use the short constructor, so they have no minimum width and are not
	 * previewable.
	 */
	SIZE_4X2(294, 146, R.string.template_size_4x2, "4x2", ClockWidget_4x2.class),
	SIZE_4x1(294, 72, R.string.template_size_4x1, "4x1", ClockWidget_4x1.class),
	SIZE_3X2(220, 146, R.string.template_size_3x2, "3x2", ClockWidget_3x2.class),
	SIZE_3x1(220, 72, R.string.template_size_3x1, "3x1", ClockWidget_3x1.class),
	SIZE_2X2(146, 146, R.string.template_size_2x2, "2x2", ClockWidget_2x2.class),
	SIZE_2X1(146, 72, R.string.template_size_2x1, "2x1", ClockWidget_2x1.class),
	SIZE_1X2(72, 146, R.string.template_size_1x2, "1x2", ClockWidget_1x2.class),
	SIZE_1X1(72, 72, R.string.template_size_1x1, "1x1", ClockWidget_1x1.class);

	/**
	 * Widths in pixels.
	 */
	private final int widthPx;
	/**
	 * Height in pixels
	 */
	private final int heightPx;
	/**
	 * Label resource id.
	 */
	private final int labelResId;
	/**
	 * Widgets template name.
	 */
	private final String templateName;
	/**
	 * Widget implementation class.
	 */
	private final Class<? extends ClockWidget> widgetClass;
	/**
	 * Whether widget is previewable (true) or not (false).
	 */
	private final boolean previewable;
	/**
	 * Whether widget size requires minimal width be satisfied or not.
	 */
	private final boolean requiresMinWidth;

	/**
	 * Minimum allowed width
	 */
	private final int minWidthDp;


	/**
	 * Cache for available sizes.
	 */
	private static WidgetSize[] cachedSizes = null;

	/**
	 * Constructs new widget size with given width and height.
	 *
	 * @param widthPx width in pixels.
	 * @param heightPx height in pixels.
	 * @param labelResId label for widget size.
	 * @param templateName widget template name.
	 * @param widgetClass class of the widget.
	 */
	WidgetSize(int widthPx, int heightPx, int labelResId, String templateName, Class<? extends ClockWidget> widgetClass) {
		// With requiresMinWidth false and minWidthDp 0, fitsWidth is always true for these sizes.
		this(widthPx, heightPx, labelResId, templateName, false, 0, widgetClass, false);
	}

	/**
	 * Constructs new widget size with given width and height and minimum requirement.
	 *
	 * @param widthPx width in pixels.
	 * @param heightPx height in pixels.
	 * @param labelResId label for widget size.
	 * @param templateName template name.
	 * @param requiresMinWidth whether size require minimum screen width.
	 * @param minWidthDp minimal width in density independent pixels.
	 * @param widgetClass class of the widget.
	 * @param previewable whether widget is previewable (true) or not (false).
	 */
	WidgetSize(int widthPx, int heightPx, int labelResId, String templateName, boolean requiresMinWidth, int minWidthDp,
			Class<? extends ClockWidget> widgetClass, boolean previewable) {
		this.widthPx = widthPx;
		this.heightPx = heightPx;
		this.labelResId = labelResId;
		this.templateName = templateName;
		this.requiresMinWidth = requiresMinWidth;
		this.minWidthDp = minWidthDp;
		this.widgetClass = widgetClass;
		this.previewable = previewable;
	}

	/**
	 * @return width in pixels.
	 */
	public int getWidthPx() {
		return widthPx;
	}

	/**
	 * @return height in pixels.
	 */
	public int getHeightPx() {
		return heightPx;
	}

	@Override
	public int getResourceId() {
		return labelResId;
	}

	/**
	 * @return widget template name.
	 */
	public String getTemplateName() {
		return templateName;
	}

	/**
	 * Gets array of available widget sizes. The result of the first call is cached, so the arguments of later
	 * calls are ignored.
	 *
	 * @param filterByWidth whether sizes are filtered by given width (true) or sizes requiring minimal width are left out (false).
	 * @param widthDp width in dps used when filtering by width.
	 * @return array of available widget sizes for current user.
	 */
	public static synchronized WidgetSize[] getAvailableSizes(boolean filterByWidth, int widthDp) {
		if (cachedSizes == null) {
			List<WidgetSize> available = new ArrayList<WidgetSize>();
			for (WidgetSize ws : values()) {
				if (filterByWidth) {
					if (ws.fitsWidth(widthDp)) {
						available.add(ws);
					}
				} else {
					// Without width filtering, every size with a minimum is dropped, even on a
					// screen wide enough for it.
					if (!ws.requiresMinWidth) {
						available.add(ws);
					}
				}
			}
			// The same array instance is returned to every caller, so changing its elements
			// changes later results too.
			cachedSizes = available.toArray(new WidgetSize[available.size()]);
		}
		return cachedSizes;
	}

	/**
	 * Tells whether size fit screen or not.
	 *
	 * @param context android context.
	 * @return true if size fits into the screen, false otherwise.
	 */
	public boolean fitsScreen(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		// Pixels are turned into dp by dividing by density, with the fraction cut off. For
		// example, 1080 px at density 3.0 gives 360 dp, which is too narrow for any size needing
		// 390 or 590.
		return fitsWidth((int) (((float) width / dm.density)));
	}

	/**
	 * Checks that dpWidth qualifies this size.
	 *
	 * @param dpWidth width in dps.
	 * @return true if this widget size is available on provided widthDp, false otherwise.
	 */
	public boolean fitsWidth(int dpWidth) {
		// Sizes without a minimum always fit. Otherwise dpWidth must be at least minWidthDp: 5x2
		// fits at 390 dp but not at 389.
		return !(requiresMinWidth && !(minWidthDp <= dpWidth));
	}

	/**
	 * Chooses default widget size for device.
	 *
	 * @param context Android context.
	 * @return default widget size {@link WidgetSize} for device corresponding at given context.
	 */
	public static WidgetSize chooseForContext(Context context) {
		// The value comes from getScreenWidthDp and is compared in dp by fitsWidth.
		int widthInPixels = ScreenUtils.getScreenWidthDp(context);
		boolean tablet = ScreenUtils.isTablet(context);
		WidgetSize defaultSize = SIZE_1X1;
		// The tallest allowed size wins. Because the test is strictly greater, the first declared
		// of equal heights is kept. On a phone that gives 4x2, the first 146-high size without a
		// minimum. A tablet of 600 dp gets 6x4.
		for (WidgetSize size : WidgetSize.values()) {
			if (tablet) {
				if (size.fitsWidth(widthInPixels)) {
					if (size.getHeightPx() > defaultSize.getHeightPx()) {
						defaultSize = size;
					}
				}
			} else {
				if (!size.requiresMinWidth && size.getHeightPx() > defaultSize.getHeightPx()) {
					defaultSize = size;
				}
			}
		}
		return defaultSize;
	}

	/**
	 * @return widget class.
	 */
	public Class<? extends ClockWidget> getWidgetClass() {
		return widgetClass;
	}

	/**
	 * @return whether widget is previewable or not (in wizard).
	 */
	public boolean isPreviewable() {
		return previewable;
	}
}
