/*
 * Maps codes to the callback classes for element properties dialogs, using two lookup tables. One
 * table is keyed by an element's own code and the other by its edit dialog code. getDialogCallback
 * tries the element code first and falls back to the edit dialog code, creating a new callback by
 * reflection on each call. isPropertiesEditorEnabled answers the same question without creating
 * anything.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.util.Log;

import net.garvotec.android.apps.makeyourclock.editor.elements.Element;
import net.garvotec.android.apps.makeyourclock.providers.ProVersionOnlyAddDialogCallback;
import net.garvotec.android.apps.makeyourclock.providers.weather.WeatherProvider;
import net.garvotec.android.apps.makeyourclock.providers.worldclock.WorldClockProvider;

public class DialogInterfacesFactory {

    /**
     * Matched against an element's own code; one callback class may be registered under several
     * codes.
     */
    private static CodeClassPair[] codeClassPairs = new CodeClassPair[] {
            new CodeClassPair(WorldClockProvider.ClockEditDialogCallback.class, "hh12mm", "hh24mm"),
            new CodeClassPair(WorldClockProvider.ClockVariantEditDialogCallback.class, "hour12", "hour24"),
            new CodeClassPair(WeatherProvider.WeatherCityLengthDialogCallback.class, "weather_city")
    };

    /**
     * Matched against an element's edit dialog code, and consulted only after the table above
     * yields nothing.
     */
    private static CodeClassPair[] dialogCodeClassPairs = new CodeClassPair[] {
            new CodeClassPair(WorldClockProvider.FreeTextEditDialogCallback.class, "ed.free.text"),
            new CodeClassPair(WorldClockProvider.CustomDateFormatEditDialogCallback.class, "ed.custom.date"),
            new CodeClassPair(ProVersionOnlyAddDialogCallback.class, "editDialogProOnly")
    };

    /**
     * Returns {@code true} if editor dialogs are supported for given element.
     *
     */
    public static boolean isPropertiesEditorEnabled(String code, String editDialogCode) {
       return (found(code, codeClassPairs) || found(editDialogCode, dialogCodeClassPairs));
    }

    /**
     * Scans every code of every pair. Because equals is called on the table entry, a null code
     * does not throw and simply finds no match.
     */
    private static boolean found(String code, CodeClassPair[] codeClassPairs) {
        for (CodeClassPair codeClassPair : codeClassPairs) {
            for (String s : codeClassPair.codes) {
                if (s.equals(code)) return true;
            }
        }
        return false;
    }

    /**
     * Builds and returns dialog callback object for a given element or null if element does not support options dialog.
     *

     * @param code           element code to search for
     * @param editDialogCode edit dialog code
     * @return dialog callback object for a given element or null if element does not support options dialog
     */
    public static Element.EditDialogCallback getDialogCallback(String code, String editDialogCode) {
        Element.EditDialogCallback retVal = null;
        if (code != null) {
            retVal = createDialogInstanceAccordingCode(code, codeClassPairs);
            // An element code match wins even when the edit dialog code would also match. For
            // example, code hh24mm always yields a ClockEditDialogCallback, whatever the edit
            // dialog code is.
            if (retVal != null) return retVal;
        }
        if (editDialogCode != null) {
            retVal = createDialogInstanceAccordingCode(editDialogCode, dialogCodeClassPairs);
        }
        return retVal;
    }

    /**
     * Returns a new instance of the first matching class through its no-argument constructor. If
     * construction fails, the error is logged and null is returned, so the caller treats the
     * element as having no dialog.
     */
    private static Element.EditDialogCallback createDialogInstanceAccordingCode(String code, CodeClassPair[] codeClassPairs) {
        for (CodeClassPair codeClassPair : codeClassPairs) {
            for (String s : codeClassPair.codes) {
                if (s.equals(code)) {
                    try {
                        return codeClassPair.aClass.newInstance();
                    } catch (Exception e) {
                        Log.w("MakeYourClock", "Unexpected error:", e);
                        return null;
                    }
                }
            }
        }
        return null;
    }

    private static class CodeClassPair {
        private Class<? extends Element.EditDialogCallback> aClass;
        private String[] codes;

        /**
         * Varargs let one callback class be registered under any number of codes.
         */
        public CodeClassPair(Class<? extends Element.EditDialogCallback> aClass, String... codes) {
            this.aClass = aClass;
            this.codes = codes;
        }
    }
}
