package net.garvotec.android.apps.makeyourclock.editor.shapes;

/**
 * Position through the setLeft2/getLeft2 and setTop2/getTop2 pairs.
 */
public interface Bounded {


    void setLeft2(int left);

    void setTop2(int top);

    int getLeft2();

    int getTop2();

}
