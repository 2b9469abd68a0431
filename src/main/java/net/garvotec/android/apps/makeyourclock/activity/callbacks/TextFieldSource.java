package net.garvotec.android.apps.makeyourclock.activity.callbacks;

public interface TextFieldSource {
    String getLabel();
    String getValue();
}
