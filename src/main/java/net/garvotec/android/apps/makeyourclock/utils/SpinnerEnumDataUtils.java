package net.garvotec.android.apps.makeyourclock.utils;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ArrayAdapter;

public class SpinnerEnumDataUtils {

    /**
     * Compares by identity, which is exact for enum constants. Returns -1 if there is no match.
     */
    public static int indexOf(Object[] objects, Object widgetSize) {
        for (int i = 0; i < objects.length; i++) {
            if (objects[i] == widgetSize) {
                return i;
            }
        }
        return -1;
    }

    public interface ResourceIdProvider {
        int getResourceId();
    }

    public interface IconProvider {
        int getIcon();
    }
    
    /**
     * Creates a strings adapter for supplied values implementing
     * {@link ResourceIdProvider} interface.
     *
     * @param context     context used to resolve the string resources
     * @param inValues    values to be used
     * @return adapter with the resolved strings
     */
    public static ArrayAdapter<String> createSpinnerAdapter(Context context,
                                                            final Object[] inValues) {
        ArrayAdapter<String> result;

        // The adapter's item order follows inValues, but values that don't implement
        // ResourceIdProvider are skipped. Adapter positions then differ from array indexes, so
        // indexOf on the same array agrees with them only when every value implements it.
        result = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item);
        result.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Resources res = context.getResources();
        for (Object obj : inValues) {
            if (obj instanceof ResourceIdProvider) {
                result.add(res.getString(((ResourceIdProvider) obj).getResourceId()));
            }
        }

        return result;
    }
}
