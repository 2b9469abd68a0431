/*
 * A colour picker with three tabs, built in onCreate. The HSV and RGB tabs each get four slider
 * rows made by channel, and the presets tab gets one swatch per PRESETS entry. Recent colours, hex
 * input and three buttons are wired to helper classes. The colour being edited lives in color and
 * alpha, and setColor is the one path that pushes a colour into both slider sets and the preview.
 * confirm saves the colour as recent, stores the open tab's tag and returns the colour as the
 * result.
 */
package net.garvotec.android.commons.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.utils.RecentColorsManager;
import net.garvotec.android.commons.R;

/**
 * Picks a colour with HSV or RGB sliders, a hex code, presets or recent colours. Takes and returns
 * the colour in the extra {@link #EXTRA_COLOR}.
 */
public class ColorPickerActivity extends Activity {
    public static final String EXTRA_COLOR = "color";
    /**
     * The swatches are added in this order, so it is their on-screen order.
     */
    static final int[] PRESETS = {Color.BLACK, Color.WHITE, Color.GRAY, Color.RED, Color.GREEN, Color.BLUE,
            Color.YELLOW, Color.CYAN, Color.MAGENTA};

    /**
     * setLabel is called once by channel with the row's value label.
     */
    interface ChannelListener {
        void setValue(int value);

        void setLabel(TextView label);
    }

    /**
     * Turns a slider value from 0 to 255 into text.
     */
    interface ValueFormatter {
        String format(int value);
    }

    /**
     * Applies one setting to a view, such as a swatch colour, a label or a button's action.
     */
    interface ViewBinder<T> {
        void bind(T view);
    }

    /**
     * color is the full ARGB value being edited, and alpha mirrors its top byte as set by
     * setColor.
     */
    int alpha, color;
    /**
     * notifying is false only while setColor runs and true once it ends.
     */
    boolean notifying, resetVisible = true;
    EditText hexInput;
    TabHost tabHost;
    TextView alphaLabel, alphaBarLabel, redLabel, greenLabel, blueLabel, hueLabel, saturationLabel, brightnessLabel;
    SeekBar hue, saturation, brightness, alphaSeek, red, green, blue, alphaBar;
    RecentColorsManager recentColors;
    AppPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_picker);
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();
        // These tags are what gets saved as the selected tab and restored further down.
        tab("hsv", R.string.color_picker_hsv, R.id.colorPickerHsv);
        tab("rgb", R.string.color_picker_rgb, R.id.colorPickerRgb);
        tab("presets", R.string.color_picker_presets, R.id.colorPickerPresets);
        // Each channel call appends a row to its tab's container, so the call order is the
        // on-screen order: hue, saturation, brightness, then alpha.
        hue = channel(R.id.colorPickerHsv, R.string.color_picker_hue, new HueChangeListener(this), new HueFormatter(this));
        saturation = channel(R.id.colorPickerHsv, R.string.color_picker_saturation, new SaturationChangeListener(this), new PercentFormatter(this));
        brightness = channel(R.id.colorPickerHsv, R.string.color_picker_brightness, new BrightnessChangeListener(this), new PercentFormatter(this));
        alphaSeek = channel(R.id.colorPickerHsv, R.string.color_picker_alpha, new AlphaSliderListener(this), new PercentFormatter(this));
        red = channel(R.id.colorPickerRgb, R.string.color_picker_red, new RedChangeListener(this), new RawValueFormatter(this));
        green = channel(R.id.colorPickerRgb, R.string.color_picker_green, new GreenSliderListener(this), new RawValueFormatter(this));
        blue = channel(R.id.colorPickerRgb, R.string.color_picker_blue, new BlueSliderListener(this), new RawValueFormatter(this));
        alphaBar = channel(R.id.colorPickerRgb, R.string.color_picker_alpha, new AlphaBarListener(this), new RawValueFormatter(this));
        ViewGroup presets = (ViewGroup) findViewById(R.id.colorPickerPresets);
        for (int preset : PRESETS) {
            // Inflating against presets without attaching gives the swatch presets' layout params;
            // it is then added by hand after binding.
            FrameLayout swatch = (FrameLayout) getLayoutInflater().inflate(R.layout.color_picker_preset, presets, false);
            new BackgroundColorBinder(this, preset).bind(swatch);
            swatch.setOnLongClickListener(new PresetLongClickListener(this, preset));
            presets.addView(swatch);
        }
        preferences = new AppPreferences(this);
        recentColors = new RecentColorsManager(preferences, this, R.id.recentColor1, R.id.recentColor2, R.id.recentColor3);
        // The recent-colours manager calls setColor when it passes a colour back.
        recentColors.setUpdateColorCallback(this::setColor);
        hexInput = (EditText) findViewById(R.id.hexInput);
        findViewById(R.id.hexApply).setOnClickListener(new HexInputClickListener(this));
        new ResetButtonBinder(this).bind((Button) findViewById(R.id.colorPickerReset));
        new CancelButtonBinder(this).bind((Button) findViewById(R.id.colorPickerCancel));
        new ConfirmButtonBinder(this).bind((Button) findViewById(R.id.colorPickerConfirm));
        // Without the extra, white is used. The starting colour stays in colorPickerOld while
        // colorPickerPreview follows the edits.
        int initial = getIntent().getIntExtra(EXTRA_COLOR, Color.WHITE);
        new BackgroundColorBinder(this, initial).bind((FrameLayout) findViewById(R.id.colorPickerOld));
        // setColor must run after all eight sliders exist, because it sets every one of them.
        setColor(initial);
        // The saved tab is selected before the change listener is attached, so this switch is not
        // passed to TabChangeListener.
        tabHost.setCurrentTabByTag(preferences.getColorPickerSelectedTab());
        tabHost.setOnTabChangedListener(new TabChangeListener(this));
    }

    private void tab(String tag, int label, int content) {
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(getString(label)).setContent(content));
    }

    private SeekBar channel(int parentId, int name, ChannelListener listener, ValueFormatter formatter) {
        ViewGroup parent = (ViewGroup) findViewById(parentId);
        View row = getLayoutInflater().inflate(R.layout.color_picker_channel, parent, false);
        parent.addView(row);
        ((TextView) row.findViewById(R.id.channelName)).setText(name);
        TextView label = (TextView) row.findViewById(R.id.channelValue);
        SeekBar seekBar = (SeekBar) row.findViewById(R.id.channelSeek);
        // All bars run 0 to 255, one colour byte. Hue, saturation and brightness are scaled into
        // this range in setHsvMode.
        seekBar.setMax(255);
        listener.setLabel(label);
        seekBar.setOnSeekBarChangeListener(new ChannelSeekBarListener(this, listener, label, formatter));
        row.findViewById(R.id.channelMinus).setOnClickListener(new DecrementClickListener(this, seekBar));
        row.findViewById(R.id.channelPlus).setOnClickListener(new IncrementClickListener(this, seekBar));
        return seekBar;
    }

    /**
     * notifying is cleared before any slider moves, because setProgress calls the change
     * listeners. It is set again only after both slider sets and the preview are updated.
     */
    void setColor(int newColor) {
        color = newColor;
        alpha = Color.alpha(newColor);
        notifying = false;
        setHsvMode();
        setRgbMode();
        updatePreview(newColor);
        notifying = true;
    }

    void setHsvMode() {
        float[] hsv = toHsv(color);
        // Hue in degrees maps from 0-360 to 0-255, so 180 gives round(127.5) = 128. Saturation and
        // brightness are fractions scaled by 255, so 0.5 also gives 128.
        hue.setProgress(Math.round(hsv[0] * 255 / 360));
        saturation.setProgress(Math.round(hsv[1] * 255));
        brightness.setProgress(Math.round(hsv[2] * 255));
        // Both alpha bars show the same stored alpha.
        alphaSeek.setProgress(alpha);
    }

    void setRgbMode() {
        red.setProgress(Color.red(color));
        green.setProgress(Color.green(color));
        blue.setProgress(Color.blue(color));
        alphaBar.setProgress(alpha);
    }

    void updatePreview(int previewColor) {
        new BackgroundColorBinder(this, previewColor).bind((FrameLayout) findViewById(R.id.colorPickerPreview));
        // The label shows the colour as eight hex digits with alpha first; opaque red gives
        // #FFFF0000.
        new ContrastLabelBinder(this, String.format("#%08X", previewColor), previewColor)
                .bind((TextView) findViewById(R.id.colorPickerPreviewLabel));
    }

    void confirm() {
        // Saves the colour as recent and the open tab's tag before setting the result and closing.
        recentColors.newColor(color);
        preferences.setColorPickerSelectedTab(tabHost.getCurrentTabTag());
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_COLOR, color));
        finish();
    }

    float[] toHsv(int c) {
        // Color.colorToHSV fills hue in degrees from 0 to 360, and saturation and value from 0 to
        // 1.
        float[] hsv = new float[3];
        Color.colorToHSV(c, hsv);
        return hsv;
    }

    static int withAlpha(ColorPickerActivity activity, int c, int a) {
        // Keeps the RGB bytes and puts a into the top byte; a should be between 0 and 255. For
        // example, c = 0xFF00FF00 with a = 0x80 gives 0x8000FF00.
        return (c & 0x00ffffff) | (a << 24);
    }

    static int withHsv(ColorPickerActivity activity, float[] hsv, int a) {
        return Color.HSVToColor(a, hsv);
    }
}
