/*
 * Holds the device and weather data that the widgets draw, in static fields read through static
 * getters, and keeps that data current. onCreate records the instance, reads storage, carrier,
 * Wi-Fi and next-alarm data, and loads the weather settings. It then registers one receiver for
 * the minute tick and for battery, next-alarm and Wi-Fi changes; each of these broadcasts rereads
 * its data and redraws every placed widget. Start-up housekeeping runs one main-loop message
 * later, and the ready listeners run once after it. Weather updates come from a single
 * AlarmManager listener that is planned again after each success or failure.
 */
package net.garvotec.android.apps.makeyourclock;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.garvotec.android.apps.makeyourclock.activity.fonts.FontManager;
import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.data.weather.WeatherCondition;
import net.garvotec.android.apps.makeyourclock.data.weather.WeatherUpdater;
import net.garvotec.android.apps.makeyourclock.model.LayoutConverter;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.utils.Initializer;
import net.garvotec.android.apps.makeyourclock.utils.WidgetSizeDisabler;

/**
 * The application: runs the start-up housekeeping once, holds the live device data that the design elements show
 * and refreshes the placed widgets each minute and when that data changes.
 */
public class MakeYourClockApp extends Application {

    /** Called once the application has initialised. */
    public interface OnReadyListener {
        void onReady();
    }

    /**
     * Set in onCreate; every static method that needs a context goes through it, so none may run
     * before onCreate.
     */
    private static MakeYourClockApp instance;
    /**
     * Read from the settings once at start; setForceEnglish changes only this field.
     */
    private static boolean forceEnglish;
    private static int batteryLevel, batteryStatus, batteryTemperature;
    /**
     * These start as empty strings, so a widget drawn before the first read still gets text.
     */
    private static String batteryVoltage = "", carrierName = "", wifiSsid = "", nextAlarm = "";
    /**
     * Free bytes, plus free space as a whole percentage of the total; both are filled by
     * readDeviceData.
     */
    private static long sdCardFreeSpace, internalMemoryFreeSpace;
    private static int sdCardPercent, internalMemoryPercent;
    private static String weatherCity, weatherProvider, temperatureUnit;
    /**
     * Null until a weather update sets it.
     */
    private static Integer currentTemperature;
    /**
     * In all the forecast arrays, index 0 is today, 1 tomorrow and 2 the day after; entries stay
     * null until set.
     */
    private static final String[] forecast = new String[3], weekdayName = new String[3];
    private static final WeatherCondition[] weatherCondition = new WeatherCondition[3];
    private static final Integer[] minTemperature = new Integer[3], maxTemperature = new Integer[3];
    private static final Date[] shortDay = new Date[3];
    /**
     * weatherLastUpdate is in epoch milliseconds and starts at 0; the interval and the threshold
     * are in minutes.
     */
    private static long weatherLastUpdate, weatherUpdateInterval, weatherWarningThreshold;
    /**
     * A single listener object, so cancelling it in scheduleWeatherUpdate removes any update
     * planned earlier; each planned run passes false to updateWeather.
     */
    private static final AlarmManager.OnAlarmListener weatherAlarm = () -> WeatherUpdater.updateWeather(instance, false);

    /**
     * Becomes true once, at the end of initialize, and is never reset.
     */
    private boolean ready;
    /**
     * Listeners waiting for initialize; the list is cleared after they have run.
     */
    private final List<OnReadyListener> readyListeners = new ArrayList<OnReadyListener>();
    /**
     * Kept only here; callers get this same set, so their additions last as long as the process.
     */
    private final Set<Long> deletedDesignIds = new HashSet<Long>();

    private final BroadcastReceiver deviceDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The battery broadcast carries its own data; any other action (minute tick, next
            // alarm, Wi-Fi) rereads storage, carrier, Wi-Fi and alarm, so free space and the alarm
            // time refresh at least each minute.
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                readBattery(intent);
            } else {
                readDeviceData();
            }
            // Every handled broadcast redraws, so widgets that show the time change each minute
            // through ACTION_TIME_TICK.
            refreshWidgets();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else, because loadWeatherSettings already reaches instance
        // through scheduleWeatherUpdate.
        instance = this;
        forceEnglish = new AppPreferences(this).isForceEnglish();
        readDeviceData();
        loadWeatherSettings();
        // ACTION_TIME_TICK reaches only receivers registered in code, so this receiver is set up
        // at runtime rather than declared.
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(AlarmManager.ACTION_NEXT_ALARM_CLOCK_CHANGED);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // ACTION_BATTERY_CHANGED is sticky, so registering returns the last battery broadcast;
        // reading it fills the battery fields without waiting for the next change.
        Intent battery = registerReceiver(deviceDataReceiver, filter);
        if (battery != null) {
            readBattery(battery);
        }
        // the housekeeping runs after the starting activity has registered its ready listener
        new Handler().post(new Runnable() {
            public void run() {
                initialize();
            }
        });
    }

    private void initialize() {
        // The conversions run before ready is set, so the ready listeners and the first refresh
        // already see converted fonts, sizes and layouts.
        Initializer.initialize(this);
        FontManager.convertLegacyFonts(this);
        WidgetSizeDisabler.disableOversizedWidgets(this);
        LayoutConverter.convertAll(new AppPreferences(this), DesignRegistry.getInstance().getDesignMap(this, "Editor"),
                getResources().getDisplayMetrics().density);
        ready = true;
        // Listeners run in the order they were added. After this point whenReady no longer queues
        // any listener, so clearing the list drops them for good.
        for (OnReadyListener listener : readyListeners) {
            listener.onReady();
        }
        readyListeners.clear();
        // Redraws the widgets so they pick up the converted data.
        refreshWidgets();
    }

    public boolean isReady() {
        return ready;
    }

    /** Runs the listener now if the application has initialised, else once it has. */
    public void whenReady(OnReadyListener listener) {
        if (ready) {
            // Once initialize has run, the listener is called synchronously within this call.
            listener.onReady();
        } else {
            readyListeners.add(listener);
        }
    }

    /** Reads the device data again and redraws the widgets. */
    public void refresh() {
        readDeviceData();
        refreshWidgets();
    }

    /** Sends APPWIDGET_UPDATE to each of this app's widget providers that has placed widgets. */
    public void refreshWidgets() {
        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        // Setting the package limits the query to this app's own widget providers.
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(getPackageName());
        for (ResolveInfo info : getPackageManager().queryBroadcastReceivers(update, 0)) {
            ComponentName provider = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            int[] ids = manager.getAppWidgetIds(provider);
            // A provider with no placed widgets gets no broadcast.
            if (ids != null && ids.length > 0) {
                // Each provider gets its own explicit copy carrying that provider's widget ids,
                // the extra its update handling reads.
                sendBroadcast(new Intent(update).setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
            }
        }
    }

    public static void updateAllWidgets() {
        instance.refreshWidgets();
    }

    public Set<Long> getDeletedDesignIds() {
        return deletedDesignIds;
    }

    public static boolean isFullVersion() {
        // The editions differ only by package name: the full one ends in ".pro".
        return instance.getPackageName().endsWith(".pro");
    }

    public String getLitePackageName() {
        String name = getPackageName();
        // Strips the four characters of ".pro": "a.b.pro" gives "a.b", and a lite name is returned
        // unchanged.
        return name.endsWith(".pro") ? name.substring(0, name.length() - 4) : name;
    }

    public String getProPackageName() {
        // From either edition the result is the pro package name.
        return getLitePackageName() + ".pro";
    }

    public void openProVersion() {
        open(getProPackageName());
    }

    public void openLiteVersion() {
        open(getLitePackageName());
    }

    public void openProVersionMarketPage() {
        startActivity(marketIntent(getProPackageName()));
    }

    /** Starts the installed app of that package, else its market page. */
    private void open(String packageName) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context,
        // not from an activity.
        startActivity(intent != null ? intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) : marketIntent(packageName));
    }

    private static Intent marketIntent(String packageName) {
        // Builds a view intent for the package's market details page, with the new-task flag for
        // the same reason as in open.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static boolean isUsLocaleForced() {
        return forceEnglish;
    }

    public static void setForceEnglish(Boolean force) {
        forceEnglish = force;
        // The widgets are redrawn so the language change shows at once.
        instance.refreshWidgets();
    }

    public static String getLocaleVariable(String name) {
        // A name that was never set gives an empty string.
        return instance.getSharedPreferences("MakeYourClock.LocaleVariables", MODE_PRIVATE).getString(name, "");
    }

    /** Stores a variable set through the Locale/Tasker plug-in and redraws the widgets. */
    public static void setLocaleVariable(String name, String value) {
        // commit writes synchronously, so the new value is stored before the widgets are redrawn.
        instance.getSharedPreferences("MakeYourClock.LocaleVariables", MODE_PRIVATE).edit().putString(name, value).commit();
        instance.refreshWidgets();
    }

    private static void readBattery(Intent intent) {
        // A missing scale falls back to 100, and a scale of zero or less is replaced by 100 in the
        // division below.
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // The level becomes a percentage: level 37 on scale 50 gives 3700 / 50 = 74.
        batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / (scale > 0 ? scale : 100);
        batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // Stored unchanged, in tenths of a degree Celsius as the battery broadcast reports it.
        batteryTemperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        // Converts millivolts to volts with one decimal: 4187 / 100 = 41 in integer division, then
        // 41 / 10f = 4.1, giving "4.1 V".
        batteryVoltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 100 / 10f + " V";
    }

    private void readDeviceData() {
        // External storage first, then the data partition; a path that StatFs rejects gives 0 free
        // bytes and 0 percent.
        StatFs sd = statFs(Environment.getExternalStorageDirectory());
        sdCardFreeSpace = sd == null ? 0 : sd.getAvailableBytes();
        sdCardPercent = percent(sd);
        StatFs internal = statFs(Environment.getDataDirectory());
        internalMemoryFreeSpace = internal == null ? 0 : internal.getAvailableBytes();
        internalMemoryPercent = percent(internal);
        TelephonyManager telephony = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Empty when the telephony service is absent.
        carrierName = telephony == null ? "" : telephony.getNetworkOperatorName();
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // The quotes around the SSID are removed, so "\"Home\"" becomes Home; no Wi-Fi service or
        // no connection info gives "".
        wifiSsid = wifi == null || wifi.getConnectionInfo() == null ? "" : wifi.getConnectionInfo().getSSID().replace("\"", "");
        AlarmManager alarms = (AlarmManager) getSystemService(ALARM_SERVICE);
        AlarmManager.AlarmClockInfo alarm = alarms.getNextAlarmClock();
        // Formatted in the device's 12- or 24-hour time format; empty when no alarm clock is set.
        nextAlarm = alarm == null ? "" : DateFormat.getTimeFormat(this).format(alarm.getTriggerTime());
    }

    private static StatFs statFs(File directory) {
        try {
            return new StatFs(directory.getPath());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static int percent(StatFs stat) {
        // Whole percent, truncated, in long arithmetic: 3 GB free of 16 GB gives 300 / 16 = 18; a
        // null or zero-sized filesystem gives 0.
        return stat == null || stat.getTotalBytes() == 0 ? 0 : (int) (stat.getAvailableBytes() * 100 / stat.getTotalBytes());
    }

    public static Integer getBatteryLevel() {
        // The int field is autoboxed, so the result is never null.
        return batteryLevel;
    }

    public static Integer getBatteryStatus() {
        return batteryStatus;
    }

    public static int getBatteryTemperature() {
        return batteryTemperature;
    }

    public static String getBatteryVoltage() {
        return batteryVoltage;
    }

    public static long getSdCardFreeSpace() {
        return sdCardFreeSpace;
    }

    public static long getInternalMemoryFreeSpace() {
        return internalMemoryFreeSpace;
    }

    public static int getSdCardPercent() {
        return sdCardPercent;
    }

    public static int getInternalMemoryPercent() {
        return internalMemoryPercent;
    }

    public static String getCarrierName() {
        return carrierName;
    }

    public static String getWifiSsid() {
        return wifiSsid;
    }

    public static String getNextAlarm() {
        return nextAlarm;
    }

    /** Reads the weather settings and schedules the first weather update. */
    private void loadWeatherSettings() {
        AppPreferences settings = new AppPreferences(this);
        weatherCity = settings.getCurrentCity();
        temperatureUnit = settings.getTemperatureUnits();
        weatherWarningThreshold = settings.getWeatherWarningThreshold();
        // Setting the interval also plans the first update, counted from weatherLastUpdate. At
        // start-up that is still 0, so the planned time lies in the past and the alarm fires at
        // once.
        setWeatherUpdateInterval(settings.getWeatherUpdateInterval());
    }

    /** Plans the weather update at that time, replacing the planned one; none when the interval is "never" (10000 minutes or more). */
    private static void scheduleWeatherUpdate(long at) {
        AlarmManager alarms = (AlarmManager) instance.getSystemService(ALARM_SERVICE);
        // Cancelling first keeps at most one weather update planned.
        alarms.cancel(weatherAlarm);
        // An interval of 10000 minutes or more means never: the old alarm is cancelled and no new
        // one is set.
        if (weatherUpdateInterval < 10000) {
            // RTC does not wake the device; a time already past fires at once.
            alarms.set(AlarmManager.RTC, at, "weather", weatherAlarm, null);
        }
    }

    /** After a successful update: stamps it and plans the next one an interval later. */
    public static void scheduleNextUpdate() {
        weatherLastUpdate = System.currentTimeMillis();
        // With a 60-minute interval, the next update comes 3,600,000 ms after this success.
        scheduleWeatherUpdate(weatherLastUpdate + weatherUpdateInterval * 60000L);
    }

    /** After a failed update: tries again in 15 minutes, or at the interval if shorter. */
    public static void scheduleRetry() {
        // An interval of 60 gives a retry in 15 minutes, and 5 gives one in 5. With a never
        // interval, scheduleWeatherUpdate plans nothing, so no retry happens.
        scheduleWeatherUpdate(System.currentTimeMillis() + Math.min(weatherUpdateInterval, 15) * 60000L);
    }

    /** Whether the weather is older than the warning threshold (minutes), so that failures are notified. */
    public static boolean shouldNotify() {
        // With a threshold of 120, this is true once more than 7,200,000 ms have passed since the
        // last success; before any success weatherLastUpdate is 0, so it is true.
        return System.currentTimeMillis() - weatherLastUpdate > weatherWarningThreshold * 60000L;
    }

    public static void setWeatherUpdateInterval(long minutes) {
        weatherUpdateInterval = minutes;
        // Counts from the last success: last update at T with 30 minutes gives T + 1,800,000 ms,
        // and a time already past runs at once.
        scheduleWeatherUpdate(weatherLastUpdate + minutes * 60000L);
    }

    public static void setWeatherWarningThreshold(long minutes) {
        // Only shouldNotify reads this; nothing is replanned.
        weatherWarningThreshold = minutes;
    }

    public static void setTemperatureUnits(String unit) {
        temperatureUnit = unit;
        // Widgets are redrawn so temperatures show in the new unit.
        instance.refreshWidgets();
    }

    public static String getTemperatureUnit() { return temperatureUnit; }

    public static String getWeatherIconsAuthority() {
        // Read from the settings on each call, not kept in a field.
        return new AppPreferences(instance).getWeatherThemeProviderAuthority();
    }

    public static long getWeatherLastUpdate() { return weatherLastUpdate; }

    /**
     * These weather setters only store values; unlike setTemperatureUnits, they do not redraw the
     * widgets.
     */
    public static void setCurrentCity(String city) { weatherCity = city; }
    public static String getWeatherCity() { return weatherCity; }
    public static void setWeatherProvider(String provider) { weatherProvider = provider; }
    public static String getWeatherProvider() { return weatherProvider; }
    public static void setCurrentTemperature(Integer t) { currentTemperature = t; }
    public static Integer getCurrentTemperature() { return currentTemperature; }

    public static void setForecastToday(String s) { forecast[0] = s; }
    public static void setForecastTomorrow(String s) { forecast[1] = s; }
    public static void setForecastAfterTomorrow(String s) { forecast[2] = s; }
    public static String getForecastToday() { return forecast[0]; }
    public static String getForecastTomorrow() { return forecast[1]; }
    public static String getForecastAfterTomorrow() { return forecast[2]; }
    public static void setWeatherConditionToday(WeatherCondition c) { weatherCondition[0] = c; }
    public static void setWeatherConditionTomorrow(WeatherCondition c) { weatherCondition[1] = c; }
    public static void setWeatherConditionAfterTomorrow(WeatherCondition c) { weatherCondition[2] = c; }
    public static WeatherCondition getWeatherConditionToday() { return weatherCondition[0]; }
    public static WeatherCondition getWeatherConditionTomorrow() { return weatherCondition[1]; }
    public static WeatherCondition getWeatherConditionAfterTomorrow() { return weatherCondition[2]; }
    public static void setMinTemperatureToday(Integer t) { minTemperature[0] = t; }
    public static void setMinTemperatureTomorrow(Integer t) { minTemperature[1] = t; }
    public static void setMinTemperatureAfterTomorrow(Integer t) { minTemperature[2] = t; }
    public static Integer getMinTemperatureToday() { return minTemperature[0]; }
    public static Integer getMinTemperatureTomorrow() { return minTemperature[1]; }
    public static Integer getMinTemperatureAfterTomorrow() { return minTemperature[2]; }
    public static void setMaxTemperatureToday(Integer t) { maxTemperature[0] = t; }
    public static void setMaxTemperatureTomorrow(Integer t) { maxTemperature[1] = t; }
    public static void setMaxTemperatureAfterTomorrow(Integer t) { maxTemperature[2] = t; }
    public static Integer getMaxTemperatureToday() { return maxTemperature[0]; }
    public static Integer getMaxTemperatureTomorrow() { return maxTemperature[1]; }
    public static Integer getMaxTemperatureAfterTomorrow() { return maxTemperature[2]; }
    public static void setWeekdayNameToday(String s) { weekdayName[0] = s; }
    public static void setWeekdayNameTomorrow(String s) { weekdayName[1] = s; }
    public static void setWeekdayNameAfterTomorrow(String s) { weekdayName[2] = s; }
    public static String getWeekdayNameToday() { return weekdayName[0]; }
    public static String getWeekdayNameTomorrow() { return weekdayName[1]; }
    public static String getWeekdayNameAfterTomorrow() { return weekdayName[2]; }
    public static void setShortDayToday(Date d) { shortDay[0] = d; }
    public static void setShortDayTomorrow(Date d) { shortDay[1] = d; }
    public static void setShortDayAfterTomorrow(Date d) { shortDay[2] = d; }
    public static Date getShortDayToday() { return shortDay[0]; }
    public static Date getShortDayTomorrow() { return shortDay[1]; }
    public static Date getShortDayAfterTomorrow() { return shortDay[2]; }
}
