/*
 * Lists the text case options, each pairing a label resource with a StringFunction that convert
 * applies to the text. The uppercase and lowercase functions map null or blank input to an empty
 * string, while no-conversion returns its input unchanged.
 */
package net.garvotec.android.apps.makeyourclock.geometry;

import net.garvotec.android.apps.makeyourclock.utils.SpinnerEnumDataUtils.ResourceIdProvider;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Text conversion options (no conversion, uppercase, lowercase, First Upper)
 */
public enum TextKind implements ResourceIdProvider {
    DO_NOTHING(R.string.editor_string_conversion_no_conversion, new NoConversion()),
    FIRST_UPPER(R.string.editor_string_conversion_first_uppercase, new FirstUpperConversion()),
    UPPERCASE(R.string.editor_string_conversion_uppercase, new UpperCaseConversion()),
    LOWERCASE(R.string.editor_string_conversion_lowercase, new LowerCaseConversion());

    private int nameRes;
    private StringFunction function;

    TextKind(int nameRes, StringFunction function) {

        this.nameRes = nameRes;
        this.function = function;
    }

    @Override
    public int getResourceId() {
        return nameRes;
    }

    /**
     * The result depends entirely on the entry's function, so null handling varies from entry to
     * entry.
     */
    public String convert(final String text) {
        return function.apply(text);
    }

    interface StringFunction {
        String apply(String seed);
    }


}
