package net.garvotec.android.apps.makeyourclock.editor.shapes;

import net.garvotec.android.apps.makeyourclock.geometry.ElementSource;
import net.garvotec.android.apps.makeyourclock.geometry.ValueType;
import net.garvotec.android.apps.makeyourclock.geometry.TextAlignment;
import net.garvotec.android.apps.makeyourclock.geometry.TextKind;

/**
 * Settings for an element. Note the types: setPosition takes an ElementSource, setSize takes a
 * TextAlignment and setBorder takes a TextKind. The matching getters return those same types.
 */
public interface ConfigHolder {

    ValueType getStyle();

    String getTitle();

    boolean isLocked();

    boolean isHidden();

    void setPosition(ElementSource elementSource);

    void setSize(TextAlignment textAlignment);

    void setBorder(TextKind textKind);

    void setVisible(boolean visible);

    void setAlpha(int alpha);

    void setName(String name);

    void setEnabled(boolean enabled);

    void setOutlined(boolean outlined);

    void setShadowed(boolean shadowed);

    int getDensity();

    boolean isFixed();

    boolean isAnimated();

    ElementSource getPosition();

    TextAlignment getSize();

    TextKind getBorder();
}
