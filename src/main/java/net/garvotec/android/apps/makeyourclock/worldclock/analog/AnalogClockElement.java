/*
 * Draws an analog clock face inside the element's bounds: twelve long and forty-eight short ticks,
 * plus minute and hour hands set from the current time. drawElement shifts the canvas to the
 * element's top-left corner and calls drawClock. drawClock fits the face into the square given by
 * the smaller side, then runs drawTicks followed by drawHands. Both reduce every line to drawHand,
 * which turns a fraction of a full turn into a radial segment. Colors, stroke widths and tick
 * lengths are plain fields that clone, toJson, fromJson and scale carry along.
 */
package net.garvotec.android.apps.makeyourclock.worldclock.analog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import java.util.Calendar;

import net.garvotec.android.apps.makeyourclock.geometry.ElementType;
import net.garvotec.android.apps.makeyourclock.editor.shapes.CornerHandleShape;
import net.garvotec.android.apps.makeyourclock.widget.WidgetRenderer;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalogClockElement extends CornerHandleShape {

    private String label;
    private int minuteHandColor = Color.WHITE;
    private int hourHandColor = Color.WHITE;
    private int minuteTickColor = Color.GRAY;
    private int hourTickColor = Color.LTGRAY;
    /**
     * Hour and minute tick lengths in pixels, measured inward from the rim of the face.
     */
    private int hourTickR = 10;
    private int minuteTickR = 5;
    private int hourTickLineWidth = 2;
    private int minuteTickLineWidth = 2;
    private int minHandLineWidth = 2;
    private int hourHandLineWidth = 2;
    private boolean shadow = false;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone produces the copy. The lines below then set shadow, code, and the widths,
        // tick lengths and colors on it from this element.
        AnalogClockElement ret = (AnalogClockElement) super.clone();
        ret.setShadow(isShadow());
        ret.setCode(getCode());
        ret.setHourHandLineWidth(getHourHandLineWidth());
        ret.setMinHandLineWidth(getMinHandLineWidth());
        ret.setMinuteTickLineWidth(getMinuteTickLineWidth());
        ret.setHourTickLineWidth(getHourTickLineWidth());
        ret.setMinuteTickR(getMinuteTickR());
        ret.setHourTickR(getHourTickR());
        ret.setMinuteTickColor(getMinuteTickColor());
        ret.setHourTickColor(getHourTickColor());
        ret.setMinuteHandColor(getMinuteHandColor());
        ret.setHourHandColor(getHourHandColor());
        return ret;
    }

    @Override
    public void fromJson(JSONObject jsonObject) {
        // Base fields are read first. Colors and shadow fall back to defaults when absent: minute
        // hand and minute tick gray, hour hand and hour tick white. Code, widths and tick lengths
        // use the throwing getters, so a missing key stops at that setter and leaves it and all
        // later fields at their previous values.
        super.fromJson(jsonObject);
        try {
            setMinuteHandColor(jsonObject.optInt("minute.hand.color", Color.GRAY));
            setHourHandColor(jsonObject.optInt("hour.hand.color", Color.WHITE));
            setMinuteTickColor(jsonObject.optInt("minute.tick.color", Color.GRAY));
            setHourTickColor(jsonObject.optInt("hour.tick.color", Color.WHITE));
            setShadow(jsonObject.optBoolean("shadow", false));
            setCode(jsonObject.getString("code"));
            setMinuteTickLineWidth(jsonObject.getInt("min.tick.line.width"));
            setHourTickLineWidth(jsonObject.getInt("hour.tick.line.width"));
            setMinHandLineWidth(jsonObject.getInt("min.hand.line.width"));
            setHourHandLineWidth(jsonObject.getInt("hour.hand.line.width"));
            setMinuteTickR(jsonObject.getInt("minute.tick.r"));
            setHourTickR(jsonObject.getInt("hour.tick.r"));
        } catch (JSONException e) {
            Log.w("MakeYourClock", "Error demarshalling.", e);
        }
    }

    /**
     * Draws 60 ticks, one every 1/60 of a turn, each ending at the rim r = w / 2. Every fifth tick
     * (0, 5, up to 55) is an hour tick starting hourTickR in from the rim; the rest start
     * minuteTickR in. With w = 60 and the defaults, hour ticks run from radius 20 to 30 and minute
     * ticks from 25 to 30.
     */
    private void drawTicks(Canvas canvas, int w, int xcenter, int ycenter) {
        // Draw the tick marks around the edge
        final Paint hourTickPaint = new Paint();
        hourTickPaint.setStyle(Paint.Style.STROKE);
        hourTickPaint.setColor(getHourTickColor());
        hourTickPaint.setAntiAlias(true);
        hourTickPaint.setStrokeWidth(getHourTickLineWidth());
        final Paint minuteTickPaint = new Paint();
        minuteTickPaint.setStyle(Paint.Style.STROKE);
        minuteTickPaint.setColor(getMinuteTickColor());
        minuteTickPaint.setAntiAlias(true);
        minuteTickPaint.setStrokeWidth(getMinuteTickLineWidth());
        int tickProgress;
        int tickEnd;
        Paint tickPaints;
        final int r = w / 2;
        for (tickProgress = 0; tickProgress < 60; tickProgress++) {
            if (tickProgress % 5 == 0) {
                tickEnd = r - getHourTickR();
                tickPaints = hourTickPaint;
            } else {
                tickEnd = r - getMinuteTickR();
                tickPaints = minuteTickPaint;
            }
            // The inner radius held in tickEnd is passed as drawHand's start, and the rim r as its
            // end.
            drawHand(canvas, tickProgress / 60.0, tickEnd, r, xcenter, ycenter, tickPaints);
        }
    }

    private void drawHands(Canvas canvas, int w, int xcenter, int ycenter) {
        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // Reads the time at each draw, separately from any Calendar the provider uses, so the
        // hands show the moment of drawing.
        final Calendar calendar = Calendar.getInstance();
        int h = calendar.get(Calendar.HOUR);
        int m = calendar.get(Calendar.MINUTE);
        int s = calendar.get(Calendar.SECOND);
        int ms = calendar.get(Calendar.MILLISECOND);
        int r = w / 2;

        paint.setColor(getMinuteHandColor());
        paint.setStrokeWidth(getMinHandLineWidth());
        // The minute hand reaches a third of the side and the hour hand a quarter. Both start at
        // the center, since tickBegin is 0.
        int handEnd = w / 3;
        // The fraction of an hour includes seconds and milliseconds, so the minute hand moves
        // smoothly. At 3:30:00.000, minProgress is 0.5 and hourProgress below is 3.5 / 12, about
        // 0.29.
        final double minProgress = (m + (s + ms / 1000.0) / 60.0) / 60.0;
        drawHand(canvas, minProgress, 0, handEnd, xcenter, ycenter, paint);

        paint.setStrokeWidth(getHourHandLineWidth());
        paint.setColor(getHourHandColor());
        handEnd = w / 4;
        final double hourProgress = (h + minProgress) / 12;
        drawHand(canvas, hourProgress, 0, handEnd, xcenter, ycenter, paint);
    }

    @Override
    public void drawElement(Canvas canvas, float widthScale, WidgetRenderer.WidgetDrawState drawState) {
        canvas.save();
        // drawClock works in coordinates relative to the element, so the canvas is translated to
        // the element's top-left corner. It is restored afterwards so that later drawing is
        // unaffected.
        canvas.translate(getLeft(), getTop());
        drawClock(canvas);
        canvas.restore();
    }

    private void drawHand(Canvas canvas, double progress, int tickBegin,
                          int tickEnd, int xcenter, int ycenter, Paint handPaint) {
        // progress is a fraction of a full turn, clockwise from 12. Progress 0 gives rad = π, so
        // sin is 0 and cos is -1, placing the point above the center in screen coordinates.
        // Progress 0.25 gives rad = π/2, so sin is 1 and cos is 0, pointing right to 3 o'clock.
        // The line runs along that ray from radius tickBegin to tickEnd, truncated to whole
        // pixels.
        double rad = (.5 - progress) * 2 * Math.PI;
        double sinrad = Math.sin(rad);
        double cosrad = Math.cos(rad);
        canvas.drawLine((int) (tickBegin * sinrad) + xcenter,
                (int) (tickBegin * cosrad) + ycenter,
                (int) (tickEnd * sinrad) + xcenter,
                (int) (tickEnd * cosrad) + ycenter, handPaint);
    }

    public String getLabel() {
        return label;
    }

    public int getHourHandColor() {
        return hourHandColor;
    }

    public int getHourHandLineWidth() {
        return hourHandLineWidth;
    }

    public int getHourTickColor() {
        return hourTickColor;
    }

    public int getHourTickR() {
        return hourTickR;
    }

    public int getHourTickLineWidth() {
        return hourTickLineWidth;
    }

    @Override
    public ElementType getType() {
        return ElementType.CLOCK;
    }

    public int getMinuteHandColor() {
        return minuteHandColor;
    }

    public int getMinHandLineWidth() {
        return minHandLineWidth;
    }

    public int getMinuteTickColor() {
        return minuteTickColor;
    }

    public int getMinuteTickR() {
        return minuteTickR;
    }

    public int getMinuteTickLineWidth() {
        return minuteTickLineWidth;
    }


    @Override
    public JSONObject toJson() {
        JSONObject ret = super.toJson();
        try {
            // The elementType marker and the keys match those read in fromJson. A JSONException is
            // logged, and the object is returned holding whatever was put before the failure.
            ret.put("elementType", "analog.clock");
            ret.put("shadow", isShadow());
            ret.put("code", getCode());
            ret.put("min.hand.line.width", getMinHandLineWidth());
            ret.put("hour.hand.line.width", getHourHandLineWidth());
            ret.put("min.tick.line.width", getMinuteTickLineWidth());
            ret.put("hour.tick.line.width", getHourTickLineWidth());
            ret.put("hour.hand.color", getHourHandColor());
            ret.put("minute.hand.color", getMinuteHandColor());
            ret.put("minute.tick.color", getMinuteTickColor());
            ret.put("hour.tick.color", getHourTickColor());
            ret.put("hour.tick.r", getHourTickR());
            ret.put("minute.tick.r", getMinuteTickR());
        } catch (JSONException e) {
            Log.w("MakeYourClock", "Error marshalling.", e);
        }
        return ret;
    }

    public void drawClock(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The face fits the smaller side and is centered in the top-left square of that size. For
        // example, bounds of 80 by 60 give min 60 and center (30, 30).
        final int min = (w < h) ? w : h;
        final int xcenter = min / 2;
        final int ycenter = min / 2;
        // Draw clock elements
        drawTicks(canvas, min, xcenter, ycenter);
        // Draw hands
        drawHands(canvas, min, xcenter, ycenter);
    }

    @Override
    public void scale(float scale) {
        // Widths and tick lengths scale with the element and are truncated to whole pixels. A
        // width of 2 at scale 0.4 becomes 0, and 5 at scale 1.5 becomes 7. Colors are not scaled.
        super.scale(scale);
        setMinHandLineWidth((int) (getMinHandLineWidth() * scale));
        setHourHandLineWidth((int) (getHourHandLineWidth() * scale));
        setHourTickR((int) (getHourTickR() * scale));
        setMinuteTickR((int) (getMinuteTickR() * scale));
        setMinuteTickLineWidth((int) (getMinuteTickLineWidth() * scale));
        setHourTickLineWidth((int) (getHourTickLineWidth() * scale));
    }

    public void setHourHandColor(int hourHandColor) {
        this.hourHandColor = hourHandColor;
    }

    public void setHourHandLineWidth(int hourHandLineWidth) {
        this.hourHandLineWidth = hourHandLineWidth;
    }

    public void setHourTickColor(int hourTickColor) {
        this.hourTickColor = hourTickColor;
    }

    public void setHourTickR(int hourTickR) {
        this.hourTickR = hourTickR;
    }

    public void setHourTickLineWidth(int hourTickLineWidth) {
        this.hourTickLineWidth = hourTickLineWidth;
    }

    public void setMinuteHandColor(int minuteHandColor) {
        this.minuteHandColor = minuteHandColor;
    }

    public void setMinHandLineWidth(int minHandLineWidth) {
        this.minHandLineWidth = minHandLineWidth;
    }

    public void setMinuteTickColor(int minuteTickColor) {
        this.minuteTickColor = minuteTickColor;
    }

    public void setMinuteTickR(int minuteTickR) {
        this.minuteTickR = minuteTickR;
    }

    public void setMinuteTickLineWidth(int minuteTickLineWidth) {
        this.minuteTickLineWidth = minuteTickLineWidth;
    }

    public boolean isRotatable() {
        return false;
    }

    public boolean isResizable() {
        return true;
    }

    public boolean isShadow() {
        return shadow;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }
}
