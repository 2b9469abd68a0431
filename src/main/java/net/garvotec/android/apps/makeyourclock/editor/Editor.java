/*
 * Draws the current element group centered in the view: the editor background first, then an
 * optional grid and guide lines, then the elements, all in widget coordinates scaled by display
 * density. A touch-down picks the element under the finger and reports it to the listener. Later
 * events drag that element by the change since the previous event, and with the grid on it snaps
 * on release. Changes made elsewhere come back through refresh, which hands the group to the
 * element provider and lays it out again.
 */
package net.garvotec.android.apps.makeyourclock.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.editor.callbacks.OnElementSelectedListener;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.apps.makeyourclock.editor.element.ElementsGroup;
import net.garvotec.android.apps.makeyourclock.providers.ElementProvider;
import net.garvotec.android.apps.makeyourclock.providers.ElementUpdateListener;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.widget.ElementsProviderCache;
import net.garvotec.android.apps.makeyourclock.widget.WidgetRenderer;

/**
 * The design canvas: shows one design at its widget size on the editor background, selects an
 * element by touch and drags it unless its position is locked.
 */
public class Editor extends View {

    /**
     * Grid spacing before density scaling. At density 2, the step for both the grid and snapping
     * is 20 pixels.
     */
    private static final int GRID = 10;
    /**
     * One static draw state, shared by every Editor and reused on each onDraw.
     */
    private static final WidgetRenderer.WidgetDrawState DRAW_STATE = new WidgetRenderer.WidgetDrawState(true);

    /**
     * setElements replaces the whole group; touch handling, measuring and drawing all read the
     * current one.
     */
    private ElementsGroup elements = new ElementsGroup();
    private Element selectedElement;
    private OnElementSelectedListener selectionListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final AppPreferences preferences;
    /**
     * The last touch position in widget coordinates. Each drag moves the selection by the change
     * since the previous event.
     */
    private int lastX, lastY;

    public Editor(Context context, AttributeSet attrs) {
        super(context, attrs);
        preferences = new AppPreferences(context);
    }

    public void setOnElementSelectedListener(OnElementSelectedListener listener) {
        selectionListener = listener;
    }

    public ElementsGroup getElements() {
        return elements;
    }

    /** Shows another design; nothing is selected afterwards. */
    public void setElements(ElementsGroup elements) {
        this.elements = elements;
        selectedElement = null;
        // The elements are laid out before the listener is told that the selection is now null.
        refresh();
        updateSelection();
        invalidate();
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }

    public ElementProvider getElementsProvider() {
        return ElementsProviderCache.getElementProvider(getResources());
    }

    /** Adds the element in the middle of the widget and selects it. */
    public void addElement(Element element) {
        elements.getElements().add(element);
        // refresh runs before centering because the element's width and height are read after the
        // group is reset. For example, a 400-pixel widget and a 100-pixel element give a left of
        // 150.
        refresh();
        element.setLeft((widgetWidth() - element.getWidth()) / 2);
        element.setTop((widgetHeight() - element.getHeight()) / 2);
        setSelectedElement(element);
    }

    public Element getSelectedElement() {
        return selectedElement;
    }

    public void setSelectedElement(Element element) {
        // The previous element loses its highlight first, so this method leaves at most one
        // element highlighted.
        if (selectedElement != null) {
            selectedElement.setHighlighted(false);
        }
        selectedElement = element;
        if (element != null) {
            element.setHighlighted(true);
        }
        updateSelection();
        invalidate();
    }

    /** Tells the listener about the current selection again, e.g. after its properties changed. */
    public void updateSelection() {
        if (selectionListener != null) {
            selectionListener.elementSelected(selectedElement);
        }
    }

    public void removeSelectedObject() {
        elements.removeElement(selectedElement);
        setSelectedElement(null);
    }

    /** Moves the selected element one place in the drawing order: on top when to - from is 1, below otherwise. */
    public void moveSelectedElement(int from, int to) {
        elements.moveElement(selectedElement, to - from);
    }

    public void shiftElements(int dx, int dy) {
        elements.translate(dx, dy);
    }

    /** Re-runs the providers on all elements and lays them out again. */
    public void refresh() {
        // Resources and context reach the elements before the provider runs. reset comes last so
        // that layout works on whatever the provider left.
        elements.setResources(getResources());
        elements.setContext(getContext());
        ((ElementUpdateListener) getElementsProvider()).onElementUpdated(elements);
        elements.reset();
    }

    /** Called after a dialog changed the selected element. */
    public void onElementChanged() {
        refresh();
        updateSelection();
    }

    public boolean isGridVisible() {
        // One preference both draws the grid and snaps a dragged element on release.
        return preferences.getSnapToGrid();
    }

    public void setGridVisible(Boolean visible) {
        preferences.setSnapToGrid(visible);
    }

    private int widgetWidth() {
        // The result is truncated to whole pixels; for example, 250 at density 1.5 gives 375.
        return (int) (elements.getWidgetSize().getWidthPx() * elements.getDisplayDensity());
    }

    private int widgetHeight() {
        return (int) (elements.getWidgetSize().getHeightPx() * elements.getDisplayDensity());
    }

    private int originX() {
        // Centers the widget in the view but never goes below 0. A 1080-pixel view with an
        // 800-pixel widget gives 140; a view narrower than the widget gives 0.
        return Math.max(0, (getWidth() - widgetWidth()) / 2);
    }

    private int originY() {
        return Math.max(0, (getHeight() - widgetHeight()) / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for exactly the scaled widget size and lets resolveSize apply the parent's limits.
        setMeasuredDimension(resolveSize(widgetWidth(), widthMeasureSpec), resolveSize(widgetHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The editor background fills the whole view, including the area outside the widget frame.
        // Everything after the translate is drawn in widget coordinates.
        Drawable background = getResources().getDrawable(elements.getEditorBackground().getDrawableRes());
        background.setBounds(0, 0, getWidth(), getHeight());
        background.draw(canvas);
        canvas.save();
        canvas.translate(originX(), originY());
        final Rect frame = new Rect(0, 0, widgetWidth(), widgetHeight());
        paint.setStyle(Paint.Style.FILL);
        // A background color of 0 draws no fill, so the editor background shows through.
        if (elements.getBackgroundColor() != 0) {
            paint.setColor(elements.getBackgroundColor());
            canvas.drawRect(frame, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.argb(80, 255, 255, 255));
        if (isGridVisible()) {
            // Lines start one step in and stop before the frame edge, which the outline below
            // draws.
            final int step = (int) (GRID * elements.getDisplayDensity());
            for (int x = step; x < frame.right; x += step) canvas.drawLine(x, 0, x, frame.bottom, paint);
            for (int y = step; y < frame.bottom; y += step) canvas.drawLine(0, y, frame.right, y, paint);
        }
        // The frame outline uses the same translucent white as the grid.
        canvas.drawRect(frame, paint);
        if (preferences.getShowGuideLines()) {
            elements.getDesignAnchor().getDrawer().draw(canvas, paint, paint, frame);
        }
        elements.draw(canvas, elements.getDisplayDensity(), DRAW_STATE);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch points are shifted into widget coordinates so they can be compared with element
        // bounds.
        final int x = (int) event.getX() - originX();
        final int y = (int) event.getY() - originY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Element hit = null;
            for (Element e : elements.getElements()) {
                // A later element in the list overrides an earlier one, so the last element
                // containing the point wins. A touch that hits nothing clears the selection.
                if (e.getBounds().contains(x, y)) hit = e;
            }
            if (hit != selectedElement) setSelectedElement(hit);
        } else if (selectedElement != null && !selectedElement.isLockCoords()) {
            // Every action other than down drags, but only when something is selected and its
            // position is not locked.
            selectedElement.translate(x - lastX, y - lastY);
            if (event.getAction() == MotionEvent.ACTION_UP && isGridVisible()) {
                final int step = (int) (GRID * elements.getDisplayDensity());
                // Snaps each edge to the nearest step. At a step of 20, a left of 37 rounds to 40
                // and a left of 29 rounds to 20.
                selectedElement.setLeft(Math.round(selectedElement.getLeft() / (float) step) * step);
                selectedElement.setTop(Math.round(selectedElement.getTop() / (float) step) * step);
            }
            invalidate();
        }
        // The position is stored on every event, including down, so the first move is measured
        // from where the finger landed.
        lastX = x;
        lastY = y;
        // Returning true keeps the move and up events of the gesture coming to this view.
        return true;
    }
}
