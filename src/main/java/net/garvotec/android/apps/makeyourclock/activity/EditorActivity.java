/*
 * Runs the clock design editor: onCreate builds the anchor toggles, wires every toolbar button to
 * an action object, then opens the named stored design or a blank one of the chosen size. Each
 * time a design arrives or its name changes, bindDesign rebinds the design-level controls to the
 * new ElementsGroup, because the anonymous bindings capture the group they were made for. Element
 * controls are rebound through the listener that bindElementOptions installs on the editor. Colour
 * areas start ColorPickerActivity with a request code. onActivityResult uses that code to find the
 * ColorChangeListener that should get the picked colour.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.garvotec.android.apps.makeyourclock.activity.actions.CategoryPickerClickListener;
import net.garvotec.android.apps.makeyourclock.activity.actions.DeleteDesignClickListener;
import net.garvotec.android.apps.makeyourclock.activity.actions.GalleryAction;
import net.garvotec.android.apps.makeyourclock.activity.actions.ShareClickListener;
import net.garvotec.android.apps.makeyourclock.activity.actions.EditPropertiesAction;
import net.garvotec.android.apps.makeyourclock.activity.actions.LoadButtonAction;
import net.garvotec.android.apps.makeyourclock.activity.actions.ManageActivityAction;
import net.garvotec.android.apps.makeyourclock.activity.actions.NewButtonAction;
import net.garvotec.android.apps.makeyourclock.activity.actions.ObjectDeleteButtonAction;
import net.garvotec.android.apps.makeyourclock.activity.actions.PickElementAction;
import net.garvotec.android.apps.makeyourclock.activity.actions.SaveDesignClickListener;
import net.garvotec.android.apps.makeyourclock.activity.fonts.FontEntry;
import net.garvotec.android.apps.makeyourclock.activity.fonts.FontManager;
import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.callbacks.DocumentNameGetter;
import net.garvotec.android.apps.makeyourclock.editor.callbacks.OnDocumentNameChangedListener;
import net.garvotec.android.apps.makeyourclock.editor.callbacks.OnElementGroupLoadedListener;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.apps.makeyourclock.editor.element.ElementsGroup;
import net.garvotec.android.apps.makeyourclock.editor.shapes.ConfigHolder;
import net.garvotec.android.apps.makeyourclock.editor.shapes.ElementContainer;
import net.garvotec.android.apps.makeyourclock.geometry.DesignAnchor;
import net.garvotec.android.apps.makeyourclock.geometry.EditorBackground;
import net.garvotec.android.apps.makeyourclock.geometry.ElementSource;
import net.garvotec.android.apps.makeyourclock.geometry.WidgetSize;
import net.garvotec.android.apps.makeyourclock.utils.ScreenUtils;
import net.garvotec.android.apps.makeyourclock.utils.SeekBarListener;
import net.garvotec.android.apps.makeyourclock.utils.SpinnerEnumDataUtils;
import net.garvotec.android.apps.makeyourclock.utils.TabHandling;
import net.garvotec.android.commons.components.ColorRectangle;
import net.garvotec.android.commons.dialogs.ColorPickerActivity;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * The design editor. Started with the extras "template.name" (a stored design to open) and
 * "widget.size" (the size of a new design).
 */
public class EditorActivity extends Activity implements DocumentNameGetter, OnDocumentNameChangedListener,
        OnElementGroupLoadedListener {

    /**
     * The design view from the layout, which every action and binding created in onCreate
     * receives.
     */
    Editor editor;
    View root;
    WidgetSize widgetSize;
    /**
     * Starts as the display density, which the new group in onCreate also gets. The aspect-ratio
     * box listener in bindElementOptions overwrites it with a height/width ratio.
     */
    double scale;
    /**
     * The editor handed to the anchor toggles in bindDesign; onCreate sets it to the same view as
     * editor.
     */
    Editor alignTarget;
    /**
     * Filled in DesignAnchor.values() order. The LinkedHashMap keeps that order, so it matches the
     * order the buttons were added to the anchor row.
     */
    final Map<DesignAnchor, ToggleButton> toggleButtons = new LinkedHashMap<DesignAnchor, ToggleButton>();
    /**
     * Null while the design has no stored name: at start without a valid "template.name", or until
     * documentNameChanged supplies one.
     */
    private String designName;
    /**
     * Set anew by each bindDesign. onActivityResult calls it for request code 0, the picker index
     * bindColor is given for the background area.
     */
    private ColorChangeListener backgroundColorBinding;

    /**
     * Returns the registry's design map under the key "Editor". onCreate passes this single map to
     * the save, load and delete actions, so all three use the same store.
     */
    public static DesignRegistry.DesignMap getDesignMap(Context context) {
        return DesignRegistry.getInstance().getDesignMap(context, "Editor");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run first, because every findViewById below reads from this layout.
        setContentView(R.layout.editor);
        root = findViewById(android.R.id.content);
        editor = (Editor) findViewById(R.id.editor);
        alignTarget = editor;
        // Density turns the design's size into screen pixels. The blank group below receives it as
        // its display density.
        scale = getResources().getDisplayMetrics().density;
        final String size = getIntent().getStringExtra("widget.size");
        // With no "widget.size" extra, the size comes from WidgetSize.chooseForContext for this
        // activity.
        widgetSize = size != null ? WidgetSize.valueOf(size) : WidgetSize.chooseForContext(this);
        final DesignRegistry.DesignMap designs = getDesignMap(this);

        final ViewGroup anchors = (ViewGroup) findViewById(R.id.elementsAnchor);
        // One toggle per DesignAnchor, with the anchor as its tag. bindAlignment later rebuilds
        // the anchor map from these tags, so each child of the row must be a ToggleButton tagged
        // with a DesignAnchor.
        for (DesignAnchor anchor : DesignAnchor.values()) {
            final ToggleButton button = new ToggleButton(this);
            button.setTag(anchor);
            anchors.addView(button);
            toggleButtons.put(anchor, button);
        }
        findViewById(R.id.btnNew).setOnClickListener(new NewButtonAction(this, editor, this, new EditorStyleProvider(this), this));
        findViewById(R.id.btnAdd).setOnClickListener(new CategoryPickerClickListener(this, editor));
        findViewById(R.id.btnSelect).setOnClickListener(new PickElementAction(this, editor));
        findViewById(R.id.btnEdit).setOnClickListener(new EditPropertiesAction(this, editor));
        findViewById(R.id.btnDeleteElement).setOnClickListener(new ObjectDeleteButtonAction(this, editor));
        // Up and down share one listener class; only the order of the two numbers differs.
        findViewById(R.id.btnUp).setOnClickListener(new ElementRangeClickListener(this, editor, 0, 1));
        findViewById(R.id.btnDown).setOnClickListener(new ElementRangeClickListener(this, editor, 1, 0));
        findViewById(R.id.btnSave).setOnClickListener(new SaveDesignClickListener(this, editor, designs, this, this, null));
        findViewById(R.id.btnLoad).setOnClickListener(new LoadButtonAction(this, editor, designs, this, this));
        findViewById(R.id.btnDeleteDesign).setOnClickListener(new DeleteDesignClickListener(this, editor, designs, this, this));
        findViewById(R.id.btnShare).setOnClickListener(new ShareClickListener(this, editor, this));
        findViewById(R.id.btnGallery).setOnClickListener(new GalleryAction(this));
        findViewById(R.id.btnManage).setOnClickListener(new ManageActivityAction(this));
        // The four shift buttons move by one unit along a single axis: x is -1 or +1 for left and
        // right, y is -1 or +1 for up and down.
        findViewById(R.id.btnShiftLeft).setOnClickListener(new EditorOffsetClickListener(editor, -1, 0));
        findViewById(R.id.btnShiftRight).setOnClickListener(new EditorOffsetClickListener(editor, 1, 0));
        findViewById(R.id.btnShiftUp).setOnClickListener(new EditorOffsetClickListener(editor, 0, -1));
        findViewById(R.id.btnShiftDown).setOnClickListener(new EditorOffsetClickListener(editor, 0, 1));
        // Bound once here, unlike the design controls, because EditorBooleanBinding reads through
        // the activity rather than a captured group.
        bindCheckBox(root, (CheckBox) findViewById(R.id.cbGrid), new EditorBooleanBinding(this));
        // Installs the element-selection listener before a design is loaded, so the first load
        // already updates the element panel.
        bindElementOptions();

        designName = getIntent().getStringExtra("template.name");
        // The name counts only if the design map holds it. Otherwise designName is reset to null,
        // so the blank design is not treated as saved under a stale name.
        if (designName != null && designs.contains(designName)) {
            // loadTemplateIntoEditor returns the loaded group; passing it to elementGroupChanged
            // binds the design controls to it.
            elementGroupChanged(LoadButtonAction.loadTemplateIntoEditor(designs, designName, editor));
        } else {
            designName = null;
            // A blank design gets the size chosen above and the density, and is installed before
            // bindDesign reads it back through editor.getElements().
            final ElementsGroup group = new ElementsGroup();
            group.setWidgetSize(widgetSize);
            group.setDisplayDensity((float) scale);
            editor.setElements(group);
            elementGroupChanged(group);
        }
    }

    /** Binds the design-level controls (size, background picture and colour, stretch, anchor) to the current design. */
    private void bindDesign() {
        final ElementsGroup group = editor.getElements();
        // The group's size replaces the field, so a loaded design's own size overrides the one
        // from the intent.
        widgetSize = group.getWidgetSize();
        final Spinner sizes = (Spinner) findViewById(R.id.spWidgetSize);
        final WidgetSize[] clockSizes = ScreenUtils.getClockSizes(this);
        sizes.setAdapter(SpinnerEnumDataUtils.createSpinnerAdapter(this, clockSizes));
        // The spinner shows only the sizes from ScreenUtils.getClockSizes. The selection is the
        // index SpinnerEnumDataUtils.indexOf finds for the current size in that array.
        sizes.setSelection(SpinnerEnumDataUtils.indexOf(clockSizes, widgetSize));
        sizes.setOnItemSelectedListener(new ShapeSpinnerListener(this, editor));
        // The spinner position maps to EditorBackground.values(); e.g. position 2 selects the
        // third constant, and the group's background is written back as that constant.
        bindSpinner(this, root, (Spinner) findViewById(R.id.spEditorBackground), new ReflectiveValueBinding(EditorBackground.values()) {
            public Object getSelectedValue() {
                return group.getEditorBackground();
            }

            public void setSelectedValue(Object v) {
                group.setEditorBackground((EditorBackground) v);
            }
        });
        // The stretch box reads and writes the captured group. After a new design loads it must be
        // rebound, which bindDesign does.
        bindCheckBox(root, (CheckBox) findViewById(R.id.cbStretch), new ValueBinding() {
            public void setValue(Object v) {
                group.setStretchDesign((Boolean) v);
            }

            public Object getValue() {
                return group.isStretchDesign();
            }
        });
        bindAlignment(root, root, R.id.elementsAnchor, alignTarget, group);
        // Picker index 0 must match the slot of backgroundColorBinding in onActivityResult's
        // lookup array.
        backgroundColorBinding = bindColor(this, 0, R.id.bgColorArea, 0, new EditorIntBinding(this));
    }

    /**
     * Updates the field and the current group. requestLayout lets the editor take the new size,
     * and invalidate redraws it.
     */
    void applyWidgetSize(WidgetSize size, Editor editor, float density) {
        widgetSize = size;
        editor.getElements().setWidgetSize(size);
        editor.getElements().setDisplayDensity(density);
        editor.requestLayout();
        editor.invalidate();
    }

    @Override
    public String getDocumentName() {
        return designName;
    }

    @Override
    public void documentNameChanged(String documentName) {
        // Rebinding after a rename keeps the controls on the editor's current group.
        designName = documentName;
        bindDesign();
    }

    @Override
    public void elementGroupChanged(ElementsGroup elementsGroup) {
        bindDesign();
    }

    /** Checks the toggle of the selected anchor and clears the others. */
    static void updateToggleSelection(ToggleButton previous, ToggleButton selected, Map<?, ToggleButton> buttons) {
        // Exactly the toggle identical to selected ends up checked; when selected is null, e.g.
        // the anchor has no button, all are cleared.
        for (ToggleButton button : buttons.values()) {
            button.setChecked(button == selected);
        }
    }

    /** Shows the anchor of the container on the anchor toggles and lets them change it. */
    static void bindAlignment(View content, View root, int anchorId, Editor target, ElementContainer container) {
        // Reads the buttons back from the views instead of toggleButtons, so it works for any
        // layout holding anchor toggles tagged with DesignAnchor values.
        final ViewGroup anchors = (ViewGroup) content.findViewById(anchorId);
        final Map<DesignAnchor, ToggleButton> buttons = new LinkedHashMap<DesignAnchor, ToggleButton>();
        for (int i = 0; i < anchors.getChildCount(); i++) {
            buttons.put((DesignAnchor) anchors.getChildAt(i).getTag(), (ToggleButton) anchors.getChildAt(i));
        }
        for (Map.Entry<DesignAnchor, ToggleButton> entry : buttons.entrySet()) {
            // Every listener gets the same map, so a click can check its own toggle and clear the
            // rest.
            entry.getValue().setOnClickListener(new EditorToggleClickListener(container, buttons, entry.getKey(), target));
        }
        // Starts with the container's current anchor checked.
        updateToggleSelection(null, buttons.get(container.getDesignAnchor()), buttons);
    }

    /** A value that a control shows and edits. */
    public interface ValueBinding {
        void setValue(Object value);

        Object getValue();
    }

    /** Receives a colour picked from the recent colours. */
    public interface UpdateColorCallback {
        void newColorValue(int color);
    }

    /** A choice among fixed values, shown by a spinner; its value is the position of the choice. */
    public abstract static class ReflectiveValueBinding implements ValueBinding {
        /**
         * The spinner shows these in order, so an adapter position is also an index into this
         * array.
         */
        final Object[] choices;

        public ReflectiveValueBinding(Object[] choices) {
            this.choices = choices;
        }

        public abstract Object getSelectedValue();

        public abstract void setSelectedValue(Object value);

        @Override
        public void setValue(Object position) {
            // The position must be an Integer within choices: with three choices, setValue(1)
            // stores choices[1]; a position of 3 throws ArrayIndexOutOfBoundsException.
            setSelectedValue(choices[(Integer) position]);
        }

        @Override
        public Object getValue() {
            // Returns the position SpinnerEnumDataUtils.indexOf finds for the current value within
            // choices.
            return SpinnerEnumDataUtils.indexOf(choices, getSelectedValue());
        }
    }

    static void bindCheckBox(View root, CheckBox checkBox, ValueBinding binding) {
        // The old listener is removed first, because setChecked fires an attached
        // OnCheckedChangeListener. Without this, showing the value would write it back through the
        // previous binding. The binding's value must be a Boolean.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked((Boolean) binding.getValue());
        // The new listener gets the editor found under root, not the activity's field.
        checkBox.setOnCheckedChangeListener(new EditorCheckChangeListener(binding, (Editor) root.findViewById(R.id.editor)));
    }

    static void bindSpinner(EditorActivity activity, View root, Spinner spinner, ReflectiveValueBinding binding) {
        // Detached while the adapter and selection change, so the old listener cannot receive a
        // selection meant for the new binding.
        spinner.setOnItemSelectedListener(null);
        spinner.setAdapter(SpinnerEnumDataUtils.createSpinnerAdapter(activity, binding.choices));
        // The binding's value is a position, so it must be within the adapter built from
        // binding.choices.
        spinner.setSelection((Integer) binding.getValue());
        spinner.setOnItemSelectedListener(new EditorItemSelectedListener(activity, binding, activity.editor));
    }

    static void bindNumber(EditorActivity activity, int valueId, Integer minusId, Integer plusId, Element item,
            SeekBar seekBar, View root, ValueBinding binding, Integer max) {
        // The short form has no minimum, no linked bar, no aspect box and no scale.
        bindNumber(activity, valueId, minusId, plusId, item, seekBar, root, binding, null, max, null, null, null);
    }

    /** With a linked bar and a checked aspect box, moving this bar moves the linked one by the scale. */
    static void bindNumber(EditorActivity activity, int valueId, Integer minusId, Integer plusId, Element item,
            SeekBar seekBar, View root, ValueBinding binding, Integer min, Integer max, SeekBar linked,
            CheckBox aspectLock, SeekBarListener.ValueProvider scale) {
        seekBar.setOnSeekBarChangeListener(null);
        // The max is set before the progress because SeekBar clamps progress to its max. Setting
        // progress first could cut a value above the old max.
        if (max != null) {
            seekBar.setMax(max);
        }
        // The bar and the text field named by valueId both show the binding's value, which must be
        // an Integer.
        seekBar.setProgress((Integer) binding.getValue());
        ((TextView) activity.findViewById(valueId)).setText(String.valueOf(binding.getValue()));
        // One listener holds the minimum, the aspect box, the linked bar and the scale. The minus
        // and plus buttons below get that same listener, so a step runs through the same path as
        // dragging.
        final EditorSeekBarListener listener = new EditorSeekBarListener(activity, min, aspectLock, linked, scale,
                binding, valueId, item, activity.editor);
        seekBar.setOnSeekBarChangeListener(listener);
        // Minus and plus buttons are optional; a null id leaves the bar without them.
        if (minusId != null) {
            root.findViewById(minusId).setOnClickListener(new SeekBarDecrementListener(activity, seekBar, listener));
        }
        if (plusId != null) {
            root.findViewById(plusId).setOnClickListener(new SeekBarIncrementListener(activity, seekBar, listener));
        }
    }

    TabHandling tabs;
    TextStyleBinder textStyleBinding;
    /**
     * One ColorChangeListener per colour area. onActivityResult looks them up by picker index, so
     * each binding's position there must match the index given to bindColor.
     */
    ColorChangeListener firstColorBinding, shadowColorBinding, secondColorBinding, hourHandColorBinding,
            minuteHandColorBinding, hourTickColorBinding, minuteTickColorBinding;

    /** Receives a colour picked for one colour area. */
    public interface ColorChangeListener {
        void onColorChanged(int color);
    }

    /** Binds the font spinner to the font face of a text; choosing "Custom font" offers the fonts of the font manager. */
    class TextStyleBinder extends ReflectiveValueBinding {
        /**
         * The text element whose font face and custom font name are read and written.
         */
        final ConfigHolder element;

        TextStyleBinder(ConfigHolder element, View fontRow, View textStyleRow, View fontSizeRow, ScrollView scrollView) {
            // The choices are all ElementSource values, so the spinner position indexes
            // ElementSource.values().
            super(ElementSource.values());
            this.element = element;
        }

        public Object getSelectedValue() {
            return element.getFontFace();
        }

        public void setSelectedValue(Object value) {
            // The list dialog opens only on a switch to CUSTOM, not when CUSTOM is already set.
            // Re-selecting it therefore does not ask again.
            if (value == ElementSource.CUSTOM && element.getFontFace() != value) {
                // Names are copied in list order, so the dialog's "which" index is also the index
                // in names.
                final List<FontEntry> fonts = new FontManager(EditorActivity.this).getFonts();
                final CharSequence[] names = new CharSequence[fonts.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = fonts.get(i).name;
                }
                new AlertDialog.Builder(EditorActivity.this).setTitle(R.string.editor_font_face_custom).setItems(names, (dialog, which) -> {
                    element.setCustomFontName(names[which].toString());
                    // The font name arrives after setSelectedValue has returned, so the editor is
                    // refreshed and redrawn here.
                    editor.refresh();
                    editor.invalidate();
                }).show();
            }
            // The face changes at once, even while the dialog is still open. A dismissed dialog
            // leaves CUSTOM with the earlier custom font name.
            element.setFontFace((ElementSource) value);
        }
    }

    /** Shows the option tabs that fit the selected element; the aspect box keeps the size ratio of that moment. */
    private void bindElementOptions() {
        // Button ids and tab ids are listed in the same order, so the nth button stands for the
        // nth tab.
        tabs = new TabHandling(this, new int[]{R.id.tabButtonTuning, R.id.tabButtonAlign, R.id.tabButtonShapeOptions,
                R.id.tabButtonResize, R.id.tabButtonColor, R.id.tabButtonAnalogClock, R.id.tabButtonText, R.id.tabButtonFormat},
                new int[]{R.id.tabTuning, R.id.tabAlign, R.id.tabShapeOptions, R.id.tabResize, R.id.tabColor,
                        R.id.tabAnalogClock, R.id.tabText, R.id.tabFormat});
        final CheckBox aspect = (CheckBox) findViewById(R.id.cbAspectRatio);
        final SeekBar width = (SeekBar) findViewById(R.id.sbWidth);
        final SeekBar height = (SeekBar) findViewById(R.id.sbHeight);
        // On each change of the box, scale becomes height/width of the bar positions. E.g. width
        // 200 and height 100 give 0.5. A width of 0 gives Infinity or NaN, since this is double
        // division.
        aspect.setOnCheckedChangeListener((box, checked) -> scale = (double) height.getProgress() / width.getProgress());
        // The binder gets every control of the element panel. The editor calls it when an element
        // is selected, and it fills or hides the panel for that element.
        editor.setOnElementSelectedListener(new ElementEditorBinder(new EditorPanel(this), aspect,
                findViewById(R.id.llElementOptions), (TextView) findViewById(R.id.tvElementLabel),
                (CheckBox) findViewById(R.id.cbLockCoords), findViewById(R.id.btnEdit),
                (TextView) findViewById(R.id.tvLineWidthTitle), (TextView) findViewById(R.id.tvLineWidthLabel),
                (Spinner) findViewById(R.id.spShape), (TextView) findViewById(R.id.tvShapeLabel), findViewById(R.id.btnRotate),
                (Spinner) findViewById(R.id.spBackground), (TextView) findViewById(R.id.tvBackgroundLabel), width, height,
                (Spinner) findViewById(R.id.spNumberFormat), (TextView) findViewById(R.id.tvNumberFormatLabel),
                (Spinner) findViewById(R.id.spStringFormat), (TextView) findViewById(R.id.tvStringFormatLabel),
                (CheckBox) findViewById(R.id.cbNoUnitLetter), (CheckBox) findViewById(R.id.cbNoDegreeSign),
                (SeekBar) findViewById(R.id.sbFontSize), (CheckBox) findViewById(R.id.cbTextShadow),
                (CheckBox) findViewById(R.id.cbBold), findViewById(R.id.llFont), findViewById(R.id.llTextStyle),
                findViewById(R.id.llFontSize), (ScrollView) findViewById(R.id.svEditor), (Spinner) findViewById(R.id.spFont),
                (Button) findViewById(R.id.btnFonts)));
        // Asks the editor for a selection report now that the listener is set, so the panel starts
        // out matching the editor.
        editor.updateSelection();
    }

    void hideOptions(TextView label, View panel, TabHandling tabs) {
        // Clears the label and removes the panel from the layout, so it takes no space.
        label.setText(null);
        panel.setVisibility(View.GONE);
    }

    void scrollTo(int x, int y) {
        // A 1 by 1 pixel rectangle at (x, y) asks the enclosing scroll views to bring that point
        // into view.
        editor.requestRectangleOnScreen(new android.graphics.Rect(x, y, x + 1, y + 1));
    }

    /** Shows the colour of the binding in the area; a click on it opens the picker, whose result comes back under pickerIndex. */
    static ColorChangeListener bindColor(EditorActivity activity, int pickerIndex, int areaId, int labelResId, ValueBinding binding) {
        final ColorRectangle area = (ColorRectangle) activity.findViewById(areaId);
        // The binding's value must be an Integer colour.
        area.setColor((Integer) binding.getValue());
        // A click opens the picker with pickerIndex as request code; the result comes back through
        // onActivityResult.
        area.setOnClickListener(new ColorPickClickListener(activity, binding, pickerIndex));
        // The caller must keep the returned listener in the field for its area, or the picked
        // colour is lost.
        return new ColorRectangleListener(activity, binding, area);
    }

    static void updateColorTab(EditorActivity activity, boolean enabled, int[] areaIds) {
        for (int id : areaIds) {
            // Hidden areas use GONE, so they take no space in the colour tab.
            activity.findViewById(id).setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public Editor getEditor() {
        return editor;
    }

    void showColorPicker(Integer color, int index) {
        // The index becomes the request code, so onActivityResult routes the result by it.
        startActivityForResult(new Intent(this, ColorPickerActivity.class).putExtra(ColorPickerActivity.EXTRA_COLOR, color), index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Separate from the colour lookup below. 913 is beyond that array's length, so only this
        // branch handles it. The long extra is narrowed to int for setInternetId.
        if (requestCode == 913 && resultCode == RESULT_OK) {
            editor.getElements().setInternetId((int) data.getLongExtra("internetId", 0));
        }
        // Array slot equals picker index: code 0 goes to the background, 9 to firstColorBinding.
        // Slots 2 and 8 are null, so results with those codes are dropped.
        final ColorChangeListener[] byIndex = {backgroundColorBinding, secondColorBinding, null, shadowColorBinding, minuteHandColorBinding,
                hourHandColorBinding, minuteTickColorBinding, hourTickColorBinding, null, firstColorBinding};
        // The colour goes only to a bound listener and only after OK. A cancelled picker changes
        // nothing, and a missing extra gives 0.
        if (resultCode == RESULT_OK && requestCode < byIndex.length && byIndex[requestCode] != null) {
            byIndex[requestCode].onColorChanged(data.getIntExtra(ColorPickerActivity.EXTRA_COLOR, 0));
        }
    }
}
