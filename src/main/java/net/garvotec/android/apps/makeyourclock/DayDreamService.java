/*
 * Shows the day dream's chosen design full screen in one ImageView on a black background, and
 * redraws it on each minute boundary. When dreaming starts, run draws once and then reposts itself
 * through the handler. When dreaming stops, the pending post is removed.
 */
package net.garvotec.android.apps.makeyourclock;

import android.graphics.Color;
import android.os.Handler;
import android.service.dreams.DreamService;
import android.widget.ImageView;

import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.widget.ClockWidget;
import net.garvotec.android.apps.makeyourclock.widget.WidgetRenderer;

import org.json.JSONObject;

/**
 * The day dream: shows the design chosen in DayDreamConfigActivity, drawn again each minute.
 */
public class DayDreamService extends DreamService implements Runnable {
    /**
     * Created together with the service on the main thread, so each posted redraw runs there,
     * where the view may be touched.
     */
    private final Handler handler = new Handler();
    ImageView image;

    @Override
    public void onCreate() {
        super.onCreate();
        image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setFullscreen(true);
        setContentView(image);
    }

    @Override
    public void onDreamingStarted() {
        super.onDreamingStarted();
        run();
    }

    @Override
    public void onDreamingStopped() {
        // Removing the pending redraw ends the loop together with the dream.
        handler.removeCallbacks(this);
        super.onDreamingStopped();
    }

    @Override
    public void run() {
        // The chosen name is read again on each pass, so a new choice shows from the next minute
        // on.
        JSONObject design = DesignRegistry.getInstance().getDesignMap(this, "Editor")
                .getJSONObject(new AppPreferences(this).getDayDreamTemplateName());
        image.setImageBitmap(design == null ? null : WidgetRenderer.create(getResources().getDisplayMetrics().density,
                null, design, this, ClockWidget.RENDER_MODE).render());
        // The delay reaches the next whole minute: at 45.3 s past the minute, 60000 − 45300 =
        // 14700 ms.
        handler.postDelayed(this, 60000 - System.currentTimeMillis() % 60000);
    }
}
