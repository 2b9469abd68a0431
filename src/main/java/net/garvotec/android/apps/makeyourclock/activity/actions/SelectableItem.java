/*
 * Defines an identifiable item with a display name and an enabled flag. SimpleSelectableItem holds
 * the three values given to its constructor and returns them unchanged; of its fields, only
 * enabled is final.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

/**
 * Item that i simple selectable thing with name and id.
 */
public interface SelectableItem extends Identifiable {

    public String getName();

    public boolean isEnabled();

    class SimpleSelectableItem implements SelectableItem {
        private int id;
        private String name;
        private final boolean enabled;

        public SimpleSelectableItem(int id, String name, boolean enabled) {
            this.id = id;
            this.name = name;
            this.enabled = enabled;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }
    }
}
