/*
 * Registers memory-usage elements for the clock editor and refreshes their values from
 * MakeYourClockApp when asked. The constructor builds four elements for the SD card and then four
 * for internal memory: a percentage circle, a pie chart, a percentage text and a free-space text,
 * all in the MEMORY category. updateElement hands an updatable element one text callback and one
 * visual callback. The text callback fills text elements according to their code, and the visual
 * callback sets the percent of circles and pie charts according to their code.
 */
package net.garvotec.android.apps.makeyourclock.providers.others;

import android.content.res.Resources;
import android.graphics.Rect;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.editor.elements.Element;
import net.garvotec.android.apps.makeyourclock.editor.elements.ElementsGroup;
import net.garvotec.android.apps.makeyourclock.editor.elements.TextElement;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.UpdatableElement;
import net.garvotec.android.apps.makeyourclock.model.enums.ElementCategory;
import net.garvotec.android.apps.makeyourclock.model.enums.FormattingCapabilities;
import net.garvotec.android.apps.makeyourclock.model.enums.NumberFormatting;
import net.garvotec.android.apps.makeyourclock.model.enums.StringFormatting;
import net.garvotec.android.apps.makeyourclock.providers.ElementsProvider;
import net.garvotec.android.apps.makeyourclock.providers.UpdatableElementProvider;
import net.garvotec.android.apps.makeyourclock.providers.shapes.elements.AbstractPercentDisplayingElement;
import net.garvotec.android.apps.makeyourclock.providers.shapes.elements.PercentCircleElement;
import net.garvotec.android.apps.makeyourclock.providers.shapes.elements.PieChartElement;
import net.garvotec.android.commons.R;

public class OtherElementsProvider extends ElementsProvider implements UpdatableElementProvider {

    /**
     * The callbacks choose an element's data source by comparing its code with these exact
     * strings, so the eight values must stay distinct from each other.
     */
    private static final String CODE_INTERNAL_MEMORY_PERCENTAGE_CIRCLE = "space_internal_memory";
    private static final String CODE_INTERNAL_MEMORY_PERCENTAGE_PIE_CHART = "space_internal_memory_pie";
    private static final String CODE_INTERNAL_MEMORY_PERCENTAGE = "space_internal_memory_pct";
    private static final String CODE_INTERNAL_MEMORY_FREE_SPACE_VALUE = "space_internal_memory_free_space";
    private static final String CODE_SD_CARD_FREE_SPACE_VALUE = "sd_card_free_space";
    private static final String CODE_SD_CARD_PERCENTAGE_PIE_CHART = "space_sd_card_pie";
    private static final String CODE_SD_CARD_PERCENTAGE_CIRCLE = "space_sd_card";
    private static final String CODE_SD_CARD_PERCENTAGE = "space_sd_card_pct";
    /**
     * These are binary units, so one GB is 1073741824 bytes, which still fits in the int
     * arithmetic on the right-hand side.
     */
    private static final long GB = 1024 * 1024 * 1024;
    private static final long MB = 1024 * 1024;
    private static final long KB = 1024;

    public OtherElementsProvider(Resources resources) {

        addCircleIndicator(resources, CODE_SD_CARD_PERCENTAGE_CIRCLE, R.string.space_sd_card_circle);
        addPieChartIndicator(resources, CODE_SD_CARD_PERCENTAGE_PIE_CHART, R.string.space_sd_card_pie);
        addElement(resources, CODE_SD_CARD_PERCENTAGE, R.string.space_sd_card_pct, R.string.hundred_percent,
                FormattingCapabilities.NUMBER, "editDialogProOnly", NumberFormatting.PERCENT, null, true, ElementCategory.MEMORY);
        addElement(resources, CODE_SD_CARD_FREE_SPACE_VALUE, R.string.space_sd_card_free_space_value, R.string.ninety_nine_mb,
                FormattingCapabilities.NUMBER, "editDialogProOnly", true, ElementCategory.MEMORY);

        addCircleIndicator(resources, CODE_INTERNAL_MEMORY_PERCENTAGE_CIRCLE, R.string.space_internal_memory_circle);
        addPieChartIndicator(resources, CODE_INTERNAL_MEMORY_PERCENTAGE_PIE_CHART, R.string.space_internal_memory_pie);
        addElement(resources, CODE_INTERNAL_MEMORY_PERCENTAGE, R.string.space_internal_memory_pct, R.string.hundred_percent,
                FormattingCapabilities.NUMBER, "editDialogProOnly", NumberFormatting.PERCENT, null, true, ElementCategory.MEMORY);
        addElement(resources, CODE_INTERNAL_MEMORY_FREE_SPACE_VALUE, R.string.space_internal_memory_free_space_value,
                R.string.ninety_nine_mb, FormattingCapabilities.NUMBER, "editDialogProOnly", true, ElementCategory.MEMORY);

    }

    /**
     * Builds a 60x60 pie chart at the origin, marked full-version only and using the pro-only edit
     * dialog, and adds it to the inherited element collection. Its percent stays at the element
     * default of 100 until UpdateVisualElementsCallback sets it.
     */
    private void addPieChartIndicator(Resources resources, String code, int elementName) {
        PieChartElement el = new PieChartElement();
        el.setCategory(ElementCategory.MEMORY);
        el.setFullVersionOnlyElement(true);
        el.setCode(code);
        el.setElementMeaning(resources.getString(elementName));
        el.setBounds(new Rect(0, 0, 60, 60));
        el.setEditDialogCode("editDialogProOnly");
        getAvailableElements().add(el);
    }

    /**
     * Same setup as addPieChartIndicator, but for a circle, and the element is also returned to
     * the caller after it has been added.
     */
    private PercentCircleElement addCircleIndicator(Resources resources, String elementCode, int elementName) {
        PercentCircleElement spaceSdElement;
        spaceSdElement = new PercentCircleElement();
        spaceSdElement.setCategory(ElementCategory.MEMORY);
        spaceSdElement.setFullVersionOnlyElement(true);
        spaceSdElement.setCode(elementCode);
        spaceSdElement.setElementMeaning(resources.getString(elementName));
        spaceSdElement.setBounds(new Rect(0, 0, 60, 60));
        spaceSdElement.setEditDialogCode("editDialogProOnly");
        getAvailableElements().add(spaceSdElement);
        return spaceSdElement;
    }

    /**
     * Only UpdatableElement instances are refreshed, and other elements are left untouched. A
     * fresh pair of callbacks is made on each call, passed text first and then visual, and the
     * element applies them as its own updateElement defines.
     */
    @Override
    public void updateElement(Element e) {
        if (e instanceof UpdatableElement) {
            ((UpdatableElement) e).updateElement(
                    new UpdateTextElementsCallback(), new UpdateVisualElementsCallback());
        }
    }

    // Picks the largest fitting unit and rounds to the nearest value of it
    private String formatFreeSpace(long freeSpace, NumberFormatting numberFormatting) {
        String out;
        // The comparisons are strict, so exactly 1024 bytes stays in the byte branch as "1024B"
        // and exactly one GB falls through to the MB branch.
        if (freeSpace > GB) {

            // The value is divided as a double, so the formatter does the rounding. For
            // example, 1.3 GB stays 1.3 before formatting.
            double value = freeSpace / (double) GB;
            out = numberFormatting.formatNumber(value) + "GB";
        } else if (freeSpace > MB) {
            double value = (freeSpace + MB / 2) / (double) MB;
            out = numberFormatting.formatNumber(value) + "MB";
        } else if (freeSpace > KB) {
            // Adding half a unit before the integer division rounds to the nearest value: 1536
            // bytes gives (1536 + 512) / 1024 = 2 kB, while 1535 bytes gives 1 kB.
            int value = (int) ((freeSpace + KB / 2) / KB);
            out = numberFormatting.formatNumber(value) + "kB";
        } else {
            // At or below 1024 bytes the count is cast to int and shown without rounding, and
            // negative values also end up here.
            out = numberFormatting.formatNumber((int) freeSpace) + "B";
        }
        return out;
    }

    /**
     * Supplies the current text for the four memory text elements.
     */
    private class UpdateTextElementsCallback extends ElementsGroup.UpdateTextCallback {

        @Override
        public String createText(TextElement e, StringFormatting capitalization, NumberFormatting numberFormatting) {
            // The element's code is compared with the four text codes, and an element with any
            // other code keeps its existing text. A null code throws at equals. The new text is
            // written into the element through setText, and the method itself returns null.
            String code = e.getCode();
            if (code.equals(CODE_SD_CARD_FREE_SPACE_VALUE)) {
                e.setText(formatFreeSpace(MakeYourClockApp.getSdCardFreeSpace(), numberFormatting));
            } else if (code.equals(CODE_INTERNAL_MEMORY_FREE_SPACE_VALUE)) {
                e.setText(formatFreeSpace(MakeYourClockApp.getInternalMemoryFreeSpace(), numberFormatting));
            } else if (code.equals(CODE_INTERNAL_MEMORY_PERCENTAGE)) {
                // Percentages are formatted with the element's own NumberFormatting and get no
                // unit suffix here.
                e.setText(numberFormatting.formatNumber(MakeYourClockApp.getInternalMemoryPercent()));
            } else if (code.equals(CODE_SD_CARD_PERCENTAGE)) {
                e.setText(numberFormatting.formatNumber(MakeYourClockApp.getSdCardPercent()));
            }
            return null;
        }

    }

    private class UpdateVisualElementsCallback implements ElementsGroup.UpdateCallback {

        @Override
        public void forwardProcessing(Element e) {
            // Only percent-displaying shapes are changed. The SD card codes read getSdCardPercent,
            // the internal memory codes read getInternalMemoryPercent, and any other code leaves
            // the percent as it was.
            if (e instanceof AbstractPercentDisplayingElement) {
                String code = ((AbstractPercentDisplayingElement) e).getCode();
                if (code.equals(CODE_SD_CARD_PERCENTAGE_CIRCLE) || code.equals(CODE_SD_CARD_PERCENTAGE_PIE_CHART)) {
                    ((AbstractPercentDisplayingElement) e).setPercent(MakeYourClockApp.getSdCardPercent());
                }
                if (code.equals(CODE_INTERNAL_MEMORY_PERCENTAGE_CIRCLE) || code.equals(CODE_INTERNAL_MEMORY_PERCENTAGE_PIE_CHART)) {
                    ((AbstractPercentDisplayingElement) e).setPercent(MakeYourClockApp.getInternalMemoryPercent());
                }
            }
        }
    }
}
