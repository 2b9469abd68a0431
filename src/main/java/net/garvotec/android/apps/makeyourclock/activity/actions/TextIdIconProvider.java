/*
 * Extends TextIconProvider with a label resource id. The nested SimpleTextIdIconProvider keeps
 * both ids passed to its constructor and returns them as given, with no lookup or check.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

/**
 * Provides an icon id together with the resource id of its label.
 */
public interface TextIdIconProvider extends TextIconProvider {

    public static class SimpleTextIdIconProvider implements TextIdIconProvider {
        private int iconId;

        private int labelId;

        public SimpleTextIdIconProvider(int iconId, int labelId) {
            this.iconId = iconId;
            this.labelId = labelId;
        }

        public int getIconId() {
            return iconId;
        }

        public int getLabelId() {
            return labelId;
        }
    }

    int getLabelId();
}
