/*
 * Reconfigures the element options panel each time the editor reports a new selection.
 * elementSelected tests the selected element against a series of interfaces one after another, not
 * as exclusive branches, so an element that implements several of them gets several groups of
 * controls shown and bound. Each control is tied to the element through a small ValueBinding
 * object handed to one of EditorActivity's bind helpers. Some of those bindings are also stored in
 * fields of the activity. All tab selections happen between tabs.beginUpdate and tabs.endUpdate,
 * and the view fields are supplied once and reused for every selection.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import net.garvotec.android.apps.makeyourclock.activity.actions.ElementEditors;
import net.garvotec.android.apps.makeyourclock.worldclock.analog.AnalogClockElement;
import net.garvotec.android.apps.makeyourclock.editor.element.DesignAnchorHolder;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.apps.makeyourclock.editor.shapes.Bounded;
import net.garvotec.android.apps.makeyourclock.editor.shapes.ConfigHolder;
import net.garvotec.android.apps.makeyourclock.editor.shapes.ElementContainer;
import net.garvotec.android.apps.makeyourclock.editor.shapes.ElementHolder;
import net.garvotec.android.apps.makeyourclock.editor.shapes.FlagHolder;
import net.garvotec.android.apps.makeyourclock.editor.shapes.Indexed;
import net.garvotec.android.apps.makeyourclock.editor.shapes.ModelProperty;
import net.garvotec.android.apps.makeyourclock.editor.shapes.ResizeToggleElement;
import net.garvotec.android.apps.makeyourclock.editor.shapes.SecondColorElement;
import net.garvotec.android.apps.makeyourclock.editor.shapes.Sizable;
import net.garvotec.android.apps.makeyourclock.editor.callbacks.OnElementSelectedListener;
import net.garvotec.android.apps.makeyourclock.geometry.RectangleBackground;
import net.garvotec.android.apps.makeyourclock.geometry.RectangleStyle;
import net.garvotec.android.apps.makeyourclock.geometry.TextAlignment;
import net.garvotec.android.apps.makeyourclock.geometry.TextKind;
import net.garvotec.android.apps.makeyourclock.providers.ElementLabels;
import net.garvotec.android.apps.makeyourclock.utils.ScreenUtils;
import net.garvotec.android.apps.makeyourclock.utils.TabHandling;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Holds the views that the panel shows, hides and rebinds; they are read again on every call to
 * elementSelected.
 */
class ElementEditorBinder implements OnElementSelectedListener {
    /**
     * Gives access to the activity, whose root view, tabs, bind helpers and stored binding fields
     * every selection goes through.
     */
    final EditorPanel editor;
    final CheckBox aspectRatioBox;
    final View optionsPanel;
    final TextView elementLabel;
    final CheckBox lockCoordsBox;
    final View editButton;
    final TextView lineWidthLabel;
    final TextView lineWidthValue;
    final Spinner shapeSpinner;
    final TextView shapeLabel;
    final View rotateButton;
    final Spinner backgroundSpinner;
    final TextView backgroundLabel;
    final SeekBar widthSeek;
    final SeekBar heightSeek;
    final Spinner numberFormatSpinner;
    final TextView numberFormatLabel;
    final Spinner stringFormatSpinner;
    final TextView stringFormatLabel;
    final CheckBox noUnitLetterBox;
    final CheckBox noDegreeSignBox;
    final SeekBar fontSizeSeek;
    final CheckBox textShadowBox;
    final CheckBox boldBox;
    final View fontRow;
    final View textStyleRow;
    final View fontSizeRow;
    final ScrollView optionsScroll;
    final Spinner fontSpinner;
    final Button fontsButton;

    /**
     * Stores each view reference as given; nothing is looked up or checked here, so a null
     * argument shows up only when elementSelected uses it, except elementLabel, which is
     * null-checked there.
     */
    ElementEditorBinder(EditorPanel editor, CheckBox aspectRatioBox, View optionsPanel, TextView elementLabel, CheckBox lockCoordsBox, View editButton, TextView lineWidthLabel, TextView lineWidthValue, Spinner shapeSpinner, TextView shapeLabel, View rotateButton, Spinner backgroundSpinner, TextView backgroundLabel, SeekBar widthSeek, SeekBar heightSeek, Spinner numberFormatSpinner, TextView numberFormatLabel, Spinner stringFormatSpinner, TextView stringFormatLabel, CheckBox noUnitLetterBox, CheckBox noDegreeSignBox, SeekBar fontSizeSeek, CheckBox textShadowBox, CheckBox boldBox, View fontRow, View textStyleRow, View fontSizeRow, ScrollView optionsScroll, Spinner fontSpinner, Button fontsButton) {
        this.editor = editor;
        this.aspectRatioBox = aspectRatioBox;
        this.optionsPanel = optionsPanel;
        this.elementLabel = elementLabel;
        this.lockCoordsBox = lockCoordsBox;
        this.editButton = editButton;
        this.lineWidthLabel = lineWidthLabel;
        this.lineWidthValue = lineWidthValue;
        this.shapeSpinner = shapeSpinner;
        this.shapeLabel = shapeLabel;
        this.rotateButton = rotateButton;
        this.backgroundSpinner = backgroundSpinner;
        this.backgroundLabel = backgroundLabel;
        this.widthSeek = widthSeek;
        this.heightSeek = heightSeek;
        this.numberFormatSpinner = numberFormatSpinner;
        this.numberFormatLabel = numberFormatLabel;
        this.stringFormatSpinner = stringFormatSpinner;
        this.stringFormatLabel = stringFormatLabel;
        this.noUnitLetterBox = noUnitLetterBox;
        this.noDegreeSignBox = noDegreeSignBox;
        this.fontSizeSeek = fontSizeSeek;
        this.textShadowBox = textShadowBox;
        this.boldBox = boldBox;
        this.fontRow = fontRow;
        this.textStyleRow = textStyleRow;
        this.fontSizeRow = fontSizeRow;
        this.optionsScroll = optionsScroll;
        this.fontSpinner = fontSpinner;
        this.fontsButton = fontsButton;
    }

    /**
     * Called with the newly selected element, or with null when nothing is selected. Several
     * groups are shown or hidden only inside their own interface block: the size controls for a
     * Sizable and the format spinners and check boxes for a ConfigHolder. For an element that
     * fails the outer test, those groups keep whatever visibility the previous selection left.
     */
    @Override
    public void elementSelected(final Element element) {

        final TabHandling tabs = editor.activity.tabs;
        // Opens the batch of tab changes that the endUpdate call at the end of this method closes;
        // every tabs.select below falls inside it.
        tabs.beginUpdate();
        // Cleared on every selection, before the size bindings are made, so the width and height
        // link set for the previous element never carries over.
        aspectRatioBox.setChecked(false);
        // configure panel for given element type
        if (null != element) {
            // Called before any control below reads the element, so every bound value is read
            // after the reset.
            element.reset();
            optionsPanel.setVisibility(View.VISIBLE);

            String label = ElementLabels.getLabel(editor.activity.getResources(), element);
            // The label view is optional; when it is absent the label text is still computed but
            // is not shown.
            if (null != elementLabel) {
                elementLabel.setText(label);
            }
            // Every non-null element starts on the tuning tab; later blocks may select further
            // tabs for the interfaces the element implements.
            tabs.select(R.id.tabButtonTuning);

            // Every element's position can be locked.
            EditorActivity.bindCheckBox(editor.activity.root, lockCoordsBox, new ElementFlagBinding(this, element));

            // Scrolls the activity so that the element's offset position comes into view.
            editor.activity.scrollTo(element.getOffsetX(), element.getOffsetY());
        } else {
            // With no selection, the activity hides the label and the options panel. Every
            // instanceof test below is false for null, so none of those blocks bind anything.
            editor.activity.hideOptions(elementLabel, optionsPanel, tabs);
        }
        // The edit button appears only for a non-null element whose code and text are reported as
        // available.
        if (null != element && ElementEditors.getLauncher(element.getCode(), element.getText()) != null) {
            editButton.setVisibility(View.VISIBLE);
        } else {
            editButton.setVisibility(View.GONE);
        }
        // A container selection also switches to the align tab and becomes the target of the
        // alignment toggles.
        if (element instanceof ElementContainer) {
            ElementContainer container = (ElementContainer) element;
            tabs.select(R.id.tabButtonAlign);
            EditorActivity.bindAlignment(editor.activity.findViewById(android.R.id.content), editor.activity.root, R.id.elementsAnchor, editor.activity.alignTarget, container);
        } else {
            // With nothing or another element selected, the toggles point back at the design.
            EditorActivity.bindAlignment(editor.activity.findViewById(android.R.id.content), editor.activity.root, R.id.elementsAnchor, editor.activity.alignTarget, editor.activity.editor.getElements());
        }
        // The shadow check box is looked up by id on each selection and rebound to the newly
        // selected element's shadow flag.
        if (element instanceof FlagHolder) {
            tabs.select(R.id.tabButtonShapeOptions, true);
            FlagHolder shadowElement = (FlagHolder) element;
            EditorActivity.bindCheckBox(editor.activity.root, (CheckBox) editor.activity.findViewById(R.id.cbShapeShadow), new ShapeShadowBinding(this, shadowElement));

            // The line-width controls are shown or hidden only inside this FlagHolder block.
            // For any other element, their visibility is left as the previous selection set it.
            final SeekBar lineWidthSeek = (SeekBar) editor.activity.findViewById(R.id.sbLineWidth);
            // An element that is Indexed but not a FlagHolder never reaches this test, so it gets
            // no line-width control. The two nulls sit where the size bindings pass minus and plus
            // button ids, so line width has only its seek bar.
            if (element instanceof Indexed) {
                final Indexed lineWidthElement = (Indexed) element;
                lineWidthLabel.setVisibility(View.VISIBLE);
                lineWidthSeek.setVisibility(View.VISIBLE);
                lineWidthValue.setVisibility(View.VISIBLE);
                EditorActivity.bindNumber(editor.activity, R.id.tvLineWidthLabel, null, null,
                        element, lineWidthSeek, editor.activity.root, new GroupIntBinding(this, lineWidthElement), null);

            } else {
                lineWidthValue.setVisibility(View.GONE);
                lineWidthLabel.setVisibility(View.GONE);
                lineWidthSeek.setVisibility(View.GONE);
            }
        }
        // The shape spinner and its label are hidden for every other element, including null, so
        // they never stay visible from an earlier selection.
        if (element instanceof ElementHolder) {
            shapeSpinner.setVisibility(View.VISIBLE);
            shapeLabel.setVisibility(View.VISIBLE);
            ElementHolder shapeElement = (ElementHolder) element;
            // The spinner's items are every RectangleBackground value, in declaration order.
            EditorActivity.bindSpinner(editor.activity, editor.activity.root, shapeSpinner, new RectangleBackgroundBinding(this, RectangleBackground.values(), shapeElement));
        } else {
            shapeSpinner.setVisibility(View.GONE);
            shapeLabel.setVisibility(View.GONE);
        }
        if (element instanceof DesignAnchorHolder) {
            rotateButton.setVisibility(View.VISIBLE);
            // A new listener replaces the previous one on each selection, so the button always
            // acts on the element that is selected now.
            rotateButton.setOnClickListener(new ElementSelectClickListener(this, element));
        } else {
            rotateButton.setVisibility(View.GONE);
        }
        // The two log calls only trace which branch ran; they have no effect on the panel.
        if (element instanceof ModelProperty) {
            Log.v("MakeYourClock", "&&&& Element is instance of ShapeBackgroundCapableElement....");
            backgroundSpinner.setVisibility(View.VISIBLE);
            backgroundLabel.setVisibility(View.VISIBLE);
            ModelProperty sbce = (ModelProperty) element;
            // The spinner's items are every RectangleStyle value, in declaration order.
            EditorActivity.bindSpinner(editor.activity, editor.activity.root, backgroundSpinner, new ShapeBackgroundBinding(this, RectangleStyle.values(), sbce));
        } else {
            Log.d("MakeYourClock", "&&&& Element is NOT instance of ShapeBackgroundCapableElement....");
            backgroundSpinner.setVisibility(View.GONE);
            backgroundLabel.setVisibility(View.GONE);
        }

        // Width and height each get their own binding, and each call also receives the other
        // axis's seek bar, the aspect-ratio box and a screen provider. The two numbers passed
        // after the binding are 1 and 400 for width on a phone, or 1 and 600 when
        // ScreenUtils.isTablet is true. Height gets 1 and 200, or 1 and 300, so a tablet gets 1.5
        // times the phone value on each axis.
        if (element instanceof Sizable) {
            Sizable resEl = (Sizable) element;
            tabs.select(R.id.tabButtonResize);
            ScreenWidthProvider wl = new ScreenWidthProvider(this);
            ScreenScaleProvider hl = new ScreenScaleProvider(this);
            boolean tablet = ScreenUtils.isTablet(editor.activity);
            EditorActivity.bindNumber(editor.activity, R.id.tvWidth, R.id.sbWidthMinus, R.id.sbWidthPlus,
                    element, widthSeek, editor.activity.root, new ElementWidthBinding(this, resEl), 1, tablet ? 600 : 400, heightSeek, aspectRatioBox, wl);
            EditorActivity.bindNumber(editor.activity, R.id.tvHeight, R.id.sbHeightMinus, R.id.sbHeightPlus,
                    element, heightSeek, editor.activity.root, new ResizeHeightBinding(this, resEl), 1, tablet ? 300 : 200, widthSeek, aspectRatioBox, hl);

            TextView tvHeight = (TextView) editor.activity.findViewById(R.id.tvHeight);
            TextView tvHeightLabel = (TextView) editor.activity.findViewById(R.id.tvHeightLabel);
            TextView tvWidth = (TextView) editor.activity.findViewById(R.id.tvWidth);
            TextView tvWidthLabel = (TextView) editor.activity.findViewById(R.id.tvWidthLabel);
            Button sbWidthPlus = (Button) editor.activity.findViewById(R.id.sbWidthPlus);
            Button sbWidthMinus = (Button) editor.activity.findViewById(R.id.sbWidthMinus);
            Button sbHeightPlus = (Button) editor.activity.findViewById(R.id.sbHeightPlus);
            Button sbHeightMinus = (Button) editor.activity.findViewById(R.id.sbHeightMinus);
            // Shown by default for every Sizable element; the ResizeToggleElement branch below
            // hides it again.
            aspectRatioBox.setVisibility(View.VISIBLE);

            // Each axis's seek bar, plus and minus buttons, value and label follow that axis's own
            // flag, and only the width side also toggles the llWidth row. For example,
            // heightAdjustable false with widthAdjustable true hides the five height views and the
            // aspect-ratio box, while every width view stays visible.
            if (element instanceof ResizeToggleElement) {
                final boolean heightAdjustable = ((ResizeToggleElement) element).isHeightAdjustable();
                final boolean widthAdjustable = ((ResizeToggleElement) element).isWidthAdjustable();
                aspectRatioBox.setVisibility(View.GONE);
                heightSeek.setVisibility(heightAdjustable ? View.VISIBLE : View.GONE);
                sbHeightPlus.setVisibility(heightAdjustable ? View.VISIBLE : View.GONE);
                sbHeightMinus.setVisibility(heightAdjustable ? View.VISIBLE : View.GONE);
                tvHeight.setVisibility(heightAdjustable ? View.VISIBLE : View.GONE);
                tvHeightLabel.setVisibility(heightAdjustable ? View.VISIBLE : View.GONE);

                widthSeek.setVisibility(widthAdjustable ? View.VISIBLE : View.GONE);
                sbWidthPlus.setVisibility(widthAdjustable ? View.VISIBLE : View.GONE);
                sbWidthMinus.setVisibility(widthAdjustable ? View.VISIBLE : View.GONE);
                tvWidth.setVisibility(widthAdjustable ? View.VISIBLE : View.GONE);
                tvWidthLabel.setVisibility(widthAdjustable ? View.VISIBLE : View.GONE);
                editor.activity.findViewById(R.id.llWidth).setVisibility(widthAdjustable ? View.VISIBLE : View.GONE);
            } else {
                editor.activity.findViewById(R.id.llWidth).setVisibility(View.VISIBLE);
                heightSeek.setVisibility(View.VISIBLE);
                tvWidth.setVisibility(View.VISIBLE);
                tvWidthLabel.setVisibility(View.VISIBLE);

                widthSeek.setVisibility(View.VISIBLE);
                tvHeight.setVisibility(View.VISIBLE);
                tvHeightLabel.setVisibility(View.VISIBLE);

                sbWidthPlus.setVisibility(View.VISIBLE);
                sbWidthMinus.setVisibility(View.VISIBLE);
                sbHeightPlus.setVisibility(View.VISIBLE);
                sbHeightMinus.setVisibility(View.VISIBLE);
            }
        }

        // Switches on the first and shadow color areas and binds them, keeping the returned
        // bindings in the activity's fields. No call in this method passes false for these two
        // areas.
        if (element instanceof Bounded) {
            Bounded colorElement = (Bounded) element;
            tabs.select(R.id.tabButtonColor);
            EditorActivity.updateColorTab(this.editor.activity, true, new int[]{R.id.firstColorColorArea,
                    R.id.shadowColorColorArea});
            editor.activity.firstColorBinding = EditorActivity.bindColor(this.editor.activity, 9, R.id.firstColorColorArea,
                    0, new FirstColorBinding(this, colorElement));
            editor.activity.shadowColorBinding = EditorActivity.bindColor(this.editor.activity, 3, R.id.shadowColorColorArea,
                    R.string.editor_shadow_color, new ShadowColorBinding(this, colorElement));
        }
        // Unlike the first and shadow colors, the second color area is switched off for every
        // element that is not a SecondColorElement, including a null selection.
        if (element instanceof SecondColorElement) {
            EditorActivity.updateColorTab(this.editor.activity, true, new int[]{R.id.secondColorColorArea});
            final SecondColorElement scElement = (SecondColorElement) element;
            tabs.select(R.id.tabButtonColor);
            editor.activity.secondColorBinding = EditorActivity.bindColor(this.editor.activity, 1, R.id.secondColorColorArea,
                    R.string.editor_second_color, new SecondColorBinding(this, scElement));
        } else {
            EditorActivity.updateColorTab(this.editor.activity, false, new int[]{R.id.secondColorColorArea});
        }
        // Binds six seek bars, for the hand and tick line widths and the hour and minute radii,
        // each without plus or minus buttons. It then binds four color areas, storing each binding
        // in the activity.
        if (element instanceof AnalogClockElement) {
            tabs.select(R.id.tabButtonAnalogClock);
            final AnalogClockElement analogClock = (AnalogClockElement) element;

            SeekBar hourHandLineWidthSeek = (SeekBar) editor.activity.findViewById(R.id.sbHourHandLineWidth);
            EditorActivity.bindNumber(editor.activity, R.id.tvHourHandLineWidth, null, null, element,
                    hourHandLineWidthSeek, editor.activity.root, new HourHandLineWidthBinding(this, analogClock), null);
            SeekBar minuteHandLineWidthSeek = (SeekBar) editor.activity.findViewById(R.id.sbMinuteHandLineWidth);
            EditorActivity.bindNumber(editor.activity, R.id.tvMinuteHandLineWidth, null, null, element,
                    minuteHandLineWidthSeek, editor.activity.root, new MinuteHandLineWidthBinding(this, analogClock), null);

            SeekBar hourTickLineWidthSeek = (SeekBar) editor.activity.findViewById(R.id.sbHourTickLineWidth);
            EditorActivity.bindNumber(editor.activity, R.id.tvHourTickLineWidth, null, null, element,
                    hourTickLineWidthSeek, editor.activity.root, new HourTickLineWidthBinding(this, analogClock), null);
            SeekBar minuteTickLineWidthSeek = (SeekBar) editor.activity.findViewById(R.id.sbMinuteTickLineWidth);
            EditorActivity.bindNumber(editor.activity, R.id.tvMinuteTickLineWidth, null, null,
                    element, minuteTickLineWidthSeek, editor.activity.root, new MinuteTickLineWidthBinding(this, analogClock), null);

            SeekBar hourRadiusSeek = (SeekBar) editor.activity.findViewById(R.id.sbHourRadius);
            EditorActivity.bindNumber(editor.activity, R.id.tvHourRadius, null, null,
                    element, hourRadiusSeek, editor.activity.root, new HourRadiusBinding(this, analogClock), null);
            SeekBar minuteRadiusSeek = (SeekBar) editor.activity.findViewById(R.id.sbMinuteRadius);
            EditorActivity.bindNumber(editor.activity, R.id.tvMinuteRadius, null, null,
                    element, minuteRadiusSeek, editor.activity.root, new MinuteRadiusBinding(this, analogClock), null);
            // Each color binding is stored in its own activity field, matching the color area id
            // passed alongside it.
            editor.activity.minuteHandColorBinding = EditorActivity.bindColor(this.editor.activity, 4, R.id.minuteHandColorArea,
                    0, new MinuteHandColorBinding(this, analogClock));
            editor.activity.hourHandColorBinding = EditorActivity.bindColor(this.editor.activity, 5, R.id.hourHandColorArea,
                    0, new ShapeIntBinding(this, analogClock));
            editor.activity.hourTickColorBinding = EditorActivity.bindColor(this.editor.activity, 7, R.id.hourTickColorArea,
                    0, new ShapeSizeBinding(this, analogClock));
            editor.activity.minuteTickColorBinding = EditorActivity.bindColor(this.editor.activity, 6, R.id.minutesTickColorArea,
                    0, new ShapeOffsetBinding(this, analogClock));
        }
        // The text tab, format spinners, font size, four check boxes and the font spinner are all
        // bound to the same ConfigHolder.
        if (element instanceof ConfigHolder) {
            tabs.select(R.id.tabButtonText, true);
            ConfigHolder textElement = (ConfigHolder) element;
            // The format decides which format spinners are shown. The unit-letter and degree-sign boxes are offered
            // only for NUMBER. Any other value leaves visibility as it was.
            switch (textElement.getFormattingCapability()) {
                case NUMBER:
                    tabs.select(R.id.tabButtonFormat);
                    numberFormatSpinner.setVisibility(View.VISIBLE);
                    numberFormatLabel.setVisibility(View.VISIBLE);
                    stringFormatSpinner.setVisibility(View.GONE);
                    stringFormatLabel.setVisibility(View.GONE);
                    noUnitLetterBox.setVisibility(View.VISIBLE);
                    noDegreeSignBox.setVisibility(View.VISIBLE);
                    break;
                case STRING:
                    tabs.select(R.id.tabButtonFormat);
                    numberFormatSpinner.setVisibility(View.GONE);
                    numberFormatLabel.setVisibility(View.GONE);
                    stringFormatSpinner.setVisibility(View.VISIBLE);
                    stringFormatLabel.setVisibility(View.VISIBLE);
                    noUnitLetterBox.setVisibility(View.GONE);
                    noDegreeSignBox.setVisibility(View.GONE);
                    break;
                case BOTH:
                    tabs.select(R.id.tabButtonFormat);
                    numberFormatSpinner.setVisibility(View.VISIBLE);
                    numberFormatLabel.setVisibility(View.VISIBLE);
                    stringFormatSpinner.setVisibility(View.VISIBLE);
                    stringFormatLabel.setVisibility(View.VISIBLE);
                    noUnitLetterBox.setVisibility(View.GONE);
                    noDegreeSignBox.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            // Unlike the size seek bars, the font size passes one extra number after the binding,
            // 150, and no partner seek bar or aspect-ratio box.
            EditorActivity.bindNumber(editor.activity, R.id.tvFontSize, R.id.sbFontSizeMinus, R.id.sbFontSizePlus,
                    element, fontSizeSeek, editor.activity.root, new ElementIntBinding(this, textElement), 150);
            // The unit-letter and degree-sign boxes are bound for every format, even when the
            // switch above has hidden them.
            EditorActivity.bindCheckBox(editor.activity.root, noUnitLetterBox, new ElementFlagBinding2(this, textElement));
            EditorActivity.bindCheckBox(editor.activity.root, noDegreeSignBox, new ElementVisibleBinding(this, textElement));
            EditorActivity.bindCheckBox(editor.activity.root, textShadowBox, new ElementToggleBinding(this, textElement));
            EditorActivity.bindCheckBox(editor.activity.root, boldBox, new ElementBooleanBinding(this, textElement));

            // A new TextStyleBinder, an inner object of the activity, is created for each text
            // selection and stored in textStyleBinding before the font spinner is bound to it. The
            // activity field therefore refers to the binder of the most recent text element.
            editor.activity.textStyleBinding = editor.activity.new TextStyleBinder(textElement, fontRow, textStyleRow, fontSizeRow,
                    optionsScroll);
            EditorActivity.bindSpinner(editor.activity, editor.activity.root, fontSpinner, editor.activity.textStyleBinding);
            fontsButton.setOnClickListener(new FontManagerClickListener(this));

            // The number-format spinner is filled from TextAlignment values and the string-format
            // spinner from TextKind values. Both spinners are bound whatever visibility the format
            // switch chose.
            EditorActivity.bindSpinner(editor.activity, editor.activity.root, numberFormatSpinner,
                    new ImageSettingBinding(this, TextAlignment.values(), textElement));
            EditorActivity.bindSpinner(editor.activity, editor.activity.root, stringFormatSpinner,
                    new TextSettingBinding(this, TextKind.values(), textElement));
        }
        // Closes the batch opened at the top; it must stay the last step, after every tab
        // selection above.
        tabs.endUpdate();
    }
}
