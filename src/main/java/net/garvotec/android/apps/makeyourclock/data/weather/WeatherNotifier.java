/*
 * Turns a weather failure into one low-importance notification. Tapping it opens an error activity
 * that carries the failure type and message. That activity then applies one of three actions to
 * itself: retry the update, clear the error, or redraw the widgets. Each action finishes the
 * activity. Sending NO_ERROR cancels the notification instead of posting one.
 */
package net.garvotec.android.apps.makeyourclock.data.weather;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.activity.WeatherLoadingErrorActivity;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Tells of a failed weather update in a notification that opens WeatherLoadingErrorActivity; a success takes it away.
 */
public class WeatherNotifier {

    /**
     * The activity passes itself in, and every shown action ends by finishing it.
     */
    public interface Action {
        void perform(Activity activity);
    }

    /** Loads the weather again, with toasts. */
    static final Action RETRY = activity -> {
        WeatherUpdater.updateWeather(activity, true);
        activity.finish();
    };
    /** Leaves the weather to the next scheduled update. */
    static final Action SKIP = activity -> {
        // Sending NO_ERROR cancels the notification that is showing.
        sendNotification(activity, NotificationType.NO_ERROR, null);
        activity.finish();
    };
    /** Redraws the widgets with the weather they have. */
    static final Action REFRESH = activity -> {
        MakeYourClockApp.updateAllWidgets();
        activity.finish();
    };

    public enum NotificationType {
        SECURITY_ERROR(R.string.weather_error_security),
        UNABLE_TO_DETECT_LOCATION(R.string.weather_error_location),
        LOADING_FAILED(R.string.weather_error_loading),
        /**
         * Carries no message; sendNotification returns before it reads the message id.
         */
        NO_ERROR(0);

        public final int messageResId;

        NotificationType(int messageResId) {
            this.messageResId = messageResId;
        }

        /**
         * Every type returns the same three actions.
         */
        public Action getRetryAction() {
            return RETRY;
        }

        public Action getSkipAction() {
            return SKIP;
        }

        public Action getRefreshAction() {
            return REFRESH;
        }
    }

    /** Posts the notification of that type with the error text, or cancels it for NO_ERROR. */
    public static void sendNotification(Context context, NotificationType type, String message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (type == NotificationType.NO_ERROR) {
            // The title's resource id also serves as the notification id, so only one weather
            // error notification exists at a time. A new one replaces it, and this call cancels
            // it.
            manager.cancel(R.string.weather_error_title);
            return;
        }
        // Creating a channel whose id already exists does not add a second channel, so this runs
        // on every send.
        manager.createNotificationChannel(new NotificationChannel("weather", context.getString(R.string.weather_error_title),
                NotificationManager.IMPORTANCE_LOW));
        // NEW_TASK lets the activity start from a context that is not an activity. The type
        // travels as its enum name.
        Intent intent = new Intent(context, WeatherLoadingErrorActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("type", type.name()).putExtra("message", message);
        // Request code 0 with FLAG_UPDATE_CURRENT means each send replaces the extras of the
        // earlier pending intent.
        Notification notification = new Notification.Builder(context, "weather")
                .setSmallIcon(R.drawable.weather_unknown)
                .setContentTitle(context.getString(R.string.weather_error_title))
                .setContentText(context.getString(type.messageResId))
                .setContentIntent(PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .build();
        manager.notify(R.string.weather_error_title, notification);
    }
}
