/*
 * Extends TextIconProvider with a label given as a String rather than a resource id. The nested
 * SimpleTextTextIconProvider keeps the icon id and label from its constructor and returns them
 * unchanged, null included.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

/**
 * Simple interface defining two things - icon id and text.
 */
public interface TextTextIconProvider extends TextIconProvider {
    public static class SimpleTextTextIconProvider implements TextTextIconProvider {
        private int iconId;

        private String label;

        public SimpleTextTextIconProvider(int iconId, String label) {
            this.iconId = iconId;
            this.label = label;
        }

        public int getIconId() {
            return iconId;
        }

        public String getLabel() {
            return label;
        }
    }

    String getLabel();
}
