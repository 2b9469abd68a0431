/*
 * Exercises EditorActivity through its buttons and dialogs the way a user would. open builds a
 * fresh activity for a widget size and an optional design name. click and ok press a view or the
 * latest dialog's positive button and then drain the main looper, and choose picks a list item.
 * The activity field always holds the screen opened last, so helpers act on it, and open may be
 * called twice in a test to reopen. Designs persist in the "Editor" design map reached through
 * store(), which the load and delete tests fill before reopening.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.Spinner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.garvotec.android.apps.makeyourclock.activity.actions.SelectableItem;
import net.garvotec.android.apps.makeyourclock.activity.fonts.FontEntry;
import net.garvotec.android.apps.makeyourclock.activity.fonts.FontManager;
import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.element.ClockFormatElement;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.apps.makeyourclock.editor.element.ElementsGroup;
import net.garvotec.android.apps.makeyourclock.geometry.DesignAnchor;
import net.garvotec.android.apps.makeyourclock.geometry.EditorBackground;
import net.garvotec.android.apps.makeyourclock.geometry.ElementModel;
import net.garvotec.android.apps.makeyourclock.geometry.ElementSource;
import net.garvotec.android.apps.makeyourclock.geometry.WidgetSize;
import net.garvotec.android.apps.makeyourclock.shapes.elements.RectangleElement;
import net.garvotec.android.apps.makeyourclock.utils.ScreenUtils;
import net.garvotec.android.commons.dialogs.ColorPickerActivity;
import net.garvotec.android.makeyourclock.pro.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

    EditorActivity activity;

    Editor open(String size, String name) {
        // The size is an enum constant name such as "SIZE_4X2"; a null template name opens an
        // empty design.
        Intent intent = new Intent().putExtra("widget.size", size).putExtra("template.name", name);
        activity = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        // Returns the new screen's editor view; the activity field is replaced on every call.
        return activity.editor;
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        // Idling after each click lets dialogs and posted work appear before the next assertion.
        idle();
    }

    AlertDialog dialog() {
        // Returns the most recent dialog, or null before any has been shown.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    void ok() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Clicks the first list item of the latest dialog whose item or its name equals the given one. */
    void choose(Object item) {
        ListAdapter adapter = dialog().getListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object o = adapter.getItem(i);
            // Items may be plain values, such as enum constants and strings, or SelectableItems
            // matched by their getName. The first match wins.
            if (o.equals(item) || o instanceof SelectableItem && ((SelectableItem) o).getName().equals(item)) {
                shadowOf(dialog()).clickOnItem(i);
                idle();
                return;
            }
        }
        // Failing with the item's name makes a missing list entry visible in the test report.
        throw new AssertionError(item + " not listed");
    }

    Element add(ElementModel category, String name) {
        // Two dialogs follow: the category list, then the elements of that category. The element
        // added becomes the selection.
        click(R.id.btnAdd);
        choose(category);
        choose(name);
        return activity.editor.getSelectedElement();
    }

    private DesignRegistry.DesignMap store() {
        return EditorActivity.getDesignMap(activity);
    }

    @Test
    public void newDesignKeepsSizeAndAsksOnlyWhenNotEmpty() {
        Editor editor = open("SIZE_2X1", null);
        assertEquals(WidgetSize.SIZE_2X1, editor.getElements().getWidgetSize());
        click(R.id.btnNew);
        // With an empty design, the new button clears at once without asking.
        assertNull(dialog());
        add(ElementModel.SHAPE, "Rectangle");
        click(R.id.btnNew);
        // With an element present it asks first. OK empties the design but keeps its widget size
        // and the display density.
        ok();
        assertTrue(editor.isEmpty());
        assertEquals(WidgetSize.SIZE_2X1, editor.getElements().getWidgetSize());
        assertEquals(activity.getResources().getDisplayMetrics().density, editor.getElements().getDisplayDensity(), 0.001);
    }

    @Test
    public void addsClonesAndOpensTheElementsEditDialog() {
        Editor editor = open("SIZE_4X2", null);
        Element rectangle = add(ElementModel.SHAPE, "Rectangle");
        assertTrue(rectangle instanceof RectangleElement);
        click(R.id.btnAdd);
        AlertDialog categories = dialog();
        choose(ElementModel.SHAPE);
        // Cancelling the element list returns to the same category dialog, still showing, rather
        // than ending the add flow.
        dialog().cancel();
        idle();
        assertSame(categories, dialog());
        assertTrue(categories.isShowing());
        add(ElementModel.SHAPE, "Free text");
        // Free text opens its edit dialog before it is added, so the rectangle is still selected.
        assertSame(rectangle, editor.getSelectedElement());
        ((EditText) dialog().findViewById(R.id.value)).setText("Hello");
        ok();
        List<Element> elements = new ArrayList<Element>(editor.getElements().getElements());
        assertEquals(2, elements.size());
        // The new text is the second element, holds the typed text as text2 and becomes the
        // selection.
        assertEquals("Hello", ((ClockFormatElement) elements.get(1)).getText2());
        assertSame(elements.get(1), editor.getSelectedElement());
        // None of the provider's elements is one of the design's objects; the provider works on
        // its own instances.
        for (Element e : editor.getElementsProvider().getElements()) {
            assertFalse(elements.contains(e));
        }
    }

    private void touch(Editor editor, int action, int x, int y) {
        // The design is drawn centred in the editor, so design coordinates are shifted by half the
        // spare space. For example, an editor 480 px wide holding a 294 dp design at density 1.5
        // (441 px) gives ox = (480 − 441) / 2 = 19 after integer division.
        int ox = (editor.getWidth() - (int) (editor.getElements().getWidgetSize().getWidthPx() * editor.getElements().getDisplayDensity())) / 2;
        int oy = (editor.getHeight() - (int) (editor.getElements().getWidgetSize().getHeightPx() * editor.getElements().getDisplayDensity())) / 2;
        // Both event times and the meta state are 0.
        editor.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, ox + x, oy + y, 0));
    }

    @Test
    public void touchSelectsAndDragsUnlessLocked() {
        Editor editor = open("SIZE_4X2", null);
        Element box = add(ElementModel.SHAPE, "Rectangle");
        int x = box.getBounds().centerX(), y = box.getBounds().centerY(), left = box.getLeft();
        // The point (1,1) lies outside the new rectangle, so touching it leaves nothing selected.
        touch(editor, MotionEvent.ACTION_DOWN, 1, 1);
        assertNull(editor.getSelectedElement());
        touch(editor, MotionEvent.ACTION_DOWN, x, y);
        assertSame(box, editor.getSelectedElement());
        // A drag moves the element by the pointer's delta, 5 pixels here.
        touch(editor, MotionEvent.ACTION_MOVE, x + 5, y);
        assertEquals(left + 5, box.getLeft());
        box.setLockCoords(true);
        // Locked coordinates ignore further drags, so left stays at the earlier +5.
        touch(editor, MotionEvent.ACTION_MOVE, x + 9, y);
        assertEquals(left + 5, box.getLeft());
    }

    @Test
    public void selectsReordersShiftsAndDeletes() {
        Editor editor = open("SIZE_4X2", null);
        Element first = add(ElementModel.SHAPE, "Rectangle");
        Element second = add(ElementModel.SHAPE, "Circle");
        click(R.id.btnSelect);
        // The select list names elements by their meaning.
        choose(first.getElementMeaning());
        assertSame(first, editor.getSelectedElement());
        click(R.id.btnUp);
        // Up moves the selected element one step toward the end of the list, and Down brings it
        // back to the front.
        assertSame(first, new ArrayList<Element>(editor.getElements().getElements()).get(1));
        click(R.id.btnDown);
        assertSame(first, editor.getElements().getElements().iterator().next());
        int left = second.getLeft();
        click(R.id.btnShiftRight);
        // Each shift-right press moves by one pixel.
        assertEquals(left + 1, second.getLeft());
        click(R.id.btnDeleteElement);
        // Deleting waits for confirmation; the element count is unchanged until OK.
        assertEquals(2, editor.getElements().getElements().size());
        ok();
        assertFalse(editor.getElements().getElements().contains(first));
        assertNull(editor.getSelectedElement());
    }

    @Test
    public void designSettingsChangeTheGroup() {
        Editor editor = open("SIZE_4X2", null);
        ElementsGroup group = editor.getElements();
        ((CheckBox) activity.findViewById(R.id.cbStretch)).performClick();
        assertTrue(group.isStretchDesign());
        ((CheckBox) activity.findViewById(R.id.cbGrid)).performClick();
        assertTrue(editor.isGridVisible());
        ((Spinner) activity.findViewById(R.id.spEditorBackground)).setSelection(EditorBackground.WOODEN_TILE.ordinal());
        idle();
        assertEquals(EditorBackground.WOODEN_TILE, group.getEditorBackground());
        activity.toggleButtons.get(DesignAnchor.TOP_LEFT).performClick();
        assertEquals(DesignAnchor.TOP_LEFT, group.getDesignAnchor());
        // The anchor toggles act as one group: checking TOP_LEFT clears CENTER.
        assertTrue(activity.toggleButtons.get(DesignAnchor.TOP_LEFT).isChecked());
        assertFalse(activity.toggleButtons.get(DesignAnchor.CENTER).isChecked());
        ((Spinner) activity.findViewById(R.id.spWidgetSize)).setSelection(
                Arrays.asList(ScreenUtils.getClockSizes(activity)).indexOf(WidgetSize.SIZE_2X2));
        idle();
        assertEquals(WidgetSize.SIZE_2X2, group.getWidgetSize());
        click(R.id.bgColorArea);
        // The background colour comes from ColorPickerActivity, started for a result.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ColorPickerActivity.class.getName(), pick.getComponent().getClassName());
        // The returned ARGB value is stored on the group unchanged.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(ColorPickerActivity.EXTRA_COLOR, 0x80ff0000));
        assertEquals(0x80ff0000, group.getBackgroundColor());
    }

    @Test
    public void anchorTogglesSetTheSelectedTextsAnchorAndWithNothingSelectedTheDesigns() {
        Editor editor = open("SIZE_4X2", null);
        add(ElementModel.SHAPE, "Free text");
        ok();
        ClockFormatElement text = (ClockFormatElement) editor.getSelectedElement();
        activity.toggleButtons.get(DesignAnchor.CENTER).performClick();
        assertEquals(DesignAnchor.CENTER, text.getDesignAnchor());
        // Touching the empty corner clears the selection, so the next toggle applies to the
        // design.
        touch(editor, MotionEvent.ACTION_DOWN, 1, 1);
        activity.toggleButtons.get(DesignAnchor.BOTTOM_RIGHT).performClick();
        assertEquals(DesignAnchor.BOTTOM_RIGHT, editor.getElements().getDesignAnchor());
        // The text keeps its own anchor when the design's anchor changes.
        assertEquals(DesignAnchor.CENTER, text.getDesignAnchor());
    }

    @Test
    public void customFontOffersTheFontManagersFontsAndStoresTheChosenOne() throws Exception {
        Editor editor = open("SIZE_4X2", null);
        // Registers a font file from the app's assets with FontManager before the text element is
        // added.
        new FontManager(activity).addFont(new FontEntry(new File("src/main/assets/Clockopia.ttf").getAbsolutePath()));
        add(ElementModel.SHAPE, "Free text");
        ok();
        ((Spinner) activity.findViewById(R.id.spFont)).setSelection(ElementSource.CUSTOM.ordinal());
        idle();
        choose("Clockopia");
        // The text is the only element, so it is index 0 of the JSON elements array.
        JSONObject text = editor.getElements().toJson().getJSONArray("elements").getJSONObject(0);
        assertEquals("CUSTOM", text.getString("fontFace"));
        assertEquals("Clockopia", text.getString("customFontName"));
    }

    @Test
    public void savesAsksBeforeOverwritingRefusesAnEmptyNameAndShares() throws Exception {
        Editor editor = open("SIZE_4X2", null);
        add(ElementModel.SHAPE, "Rectangle");
        click(R.id.btnSave);
        ((EditText) dialog().findViewById(R.id.value)).setText("  ");
        ok();
        assertEquals(activity.getString(R.string.editor_template_name_must_not_be_empty),
                shadowOf(dialog()).getMessage().toString());
        assertFalse(store().contains("  "));

        click(R.id.btnSave);
        ((EditText) dialog().findViewById(R.id.value)).setText("Mine");
        ok();
        // Saving stores the design's JSON under the name, and that name becomes the document name.
        JSONObject saved = store().getJSONObject("Mine");
        assertEquals(editor.getElements().toJson().getJSONArray("elements").length(), saved.getJSONArray("elements").length());
        assertEquals("Mine", activity.getDocumentName());

        add(ElementModel.SHAPE, "Circle");
        click(R.id.btnSave);
        // A second save offers the current document name.
        assertEquals("Mine", ((EditText) dialog().findViewById(R.id.value)).getText().toString());
        ok();
        // Saving over an existing name asks first. After the first OK the stored design still has
        // one element; only the confirming OK writes both.
        assertEquals(1, new JSONObject(store().getDesign("Mine", null)).getJSONArray("elements").length());
        ok();
        assertEquals(2, new JSONObject(store().getDesign("Mine", null)).getJSONArray("elements").length());

        click(R.id.btnShare);
        // Sharing starts after a confirmation dialog, and ShareActivity gets the document name as
        // designName.
        ok();
        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("Mine", share.getStringExtra("designName"));
        shadowOf(activity).receiveResult(share, Activity.RESULT_OK, new Intent().putExtra("internetId", 42L));
        // The internetId from the share result is stored on the group.
        assertEquals(42, editor.getElements().getInternetId());
    }

    @Test
    public void loadsAStoredDesignFromTheListOrTheStartExtra() throws Exception {
        open("SIZE_4X2", null);
        ElementsGroup design = new ElementsGroup();
        // The stored design is 3x2, unlike the open 4x2, so the assertion shows that loading
        // replaces the size.
        design.setWidgetSize(WidgetSize.SIZE_3X2);
        design.getElements().add(new RectangleElement("Box"));
        store().putDesign("Other", design.toJson());
        click(R.id.btnLoad);
        choose("Other");
        assertEquals(WidgetSize.SIZE_3X2, activity.editor.getElements().getWidgetSize());
        assertEquals(1, activity.editor.getElements().getElements().size());
        assertEquals("Other", activity.getDocumentName());

        Editor editor = open("SIZE_4X2", "Other");
        assertEquals(WidgetSize.SIZE_3X2, editor.getElements().getWidgetSize());
        // A design named by the start extra overrides the widget.size extra; the activity's
        // widgetSize follows the design.
        assertEquals(WidgetSize.SIZE_3X2, activity.widgetSize);
    }

    @Test
    public void deletesTheOpenDesignAfterConfirming() {
        open("SIZE_4X2", null);
        store().putDesign("Gone", new ElementsGroup().toJson());
        Editor editor = open("SIZE_4X2", "Gone");
        add(ElementModel.SHAPE, "Rectangle");
        click(R.id.btnDeleteDesign);
        // Deleting asks first; the stored design stays until OK.
        assertTrue(store().contains("Gone"));
        ok();
        assertFalse(store().contains("Gone"));
        assertTrue(editor.isEmpty());
        // After deleting, the editor is empty, unsaved elements included, and has no document
        // name.
        assertNull(activity.getDocumentName());
    }
}
