/*
 * Lists the text conversions a user can pick for string elements; each constant delegates
 * formatString to its own StringFormatter. getResourceId supplies the spinner label. The
 * case-changing conversions turn null or whitespace-only input into an empty string, while
 * DO_NOTHING returns its input as given, null included.
 */
package net.garvotec.android.apps.makeyourclock.model.enums;

import net.garvotec.android.apps.makeyourclock.utils.SpinnerEnumDataUtils;
import net.garvotec.android.commons.R;

public enum StringFormatting implements SpinnerEnumDataUtils.ResourceIdProvider {
    DO_NOTHING(R.string.editor_string_conversion_no_conversion, new StringFormatter() {
        @Override
        public String formatString(String string) {
            return string;
        }
    }),
    FIRST_UPPER(R.string.editor_string_conversion_first_uppercase, new StringFormatter() {
        @Override
        public String formatString(String string) {
            // Null, empty and blank input all yield "" before charAt is reached, so charAt(0)
            // below cannot fail.
            if (string == null || string.trim().length() == 0) {
                return "";
            } else {
                // When text starts with a non-letter, only the first letter found is uppercased
                // and the rest is left untouched, e.g. "12 monday" becomes "12 Monday".
                if (!Character.isLetter(string.charAt(0))) {
                    for (int i = 0; i < string.length(); i++) {
                        if (Character.isLetter(string.charAt(i))) {
                            return string.substring(0, i) + Character.toUpperCase(string.charAt(i)) + string.substring(i + 1);
                        }
                    }
                    return string; // no letters
                } else {
                    // A leading letter triggers full normalisation: "hELLO wORLD" becomes "Hello
                    // world".
                    return string.substring(0, 1).toUpperCase() + string.substring(1).toLowerCase();
                }
            }
        }
    }),
    UPPERCASE(R.string.editor_string_conversion_uppercase, new StringFormatter() {
        @Override
        public String formatString(String string) {
            // Blank input collapses to "" rather than being returned with its whitespace.
            return string != null && string.trim().length() != 0 ? string.toUpperCase() : "";
        }
    }),
    LOWERCASE(R.string.editor_string_conversion_lowercase, new StringFormatter() {
        @Override
        public String formatString(String string) {
            return string != null && string.trim().length() != 0 ? string.toLowerCase() : "";
        }
    });

    private int resourceId;
    private StringFormatter stringFormatter;

    StringFormatting(int resourceId, StringFormatter stringFormatter) {
        this.resourceId = resourceId;
        this.stringFormatter = stringFormatter;
    }

    @Override
    public int getResourceId() {
        return resourceId;
    }

    public String formatString(String string) {
        return stringFormatter.formatString(string);
    }

    interface StringFormatter {
        String formatString(final String string);
    }
}
