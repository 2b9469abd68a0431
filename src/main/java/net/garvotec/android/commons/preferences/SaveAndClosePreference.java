/*
 * A preference row whose click does nothing itself but call the one listener set on it, so the
 * screen holding it decides what saving and closing means.
 */
package net.garvotec.android.commons.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * A preference that acts as a "save and close" button: a click calls its listener.
 */
public class SaveAndClosePreference extends Preference {

    public interface OnSaveAndCloseListener {
        void onSaveAndClose();
    }

    private OnSaveAndCloseListener listener;

    public SaveAndClosePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSaveAndCloseListener(OnSaveAndCloseListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onClick() {
        // With no listener set, a click is ignored.
        if (listener != null) {
            listener.onSaveAndClose();
        }
    }
}
