package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.content.DialogInterface;
import android.app.AlertDialog;

import java.util.Collection;

import net.garvotec.android.makeyourclock.pro.R;

/**
 * Second step of picking: after a category is chosen, it lists that category's elements.
 */
class ElementPickerClickListener implements DialogInterface.OnClickListener {

    final CategoryPickerClickListener owner;
    final Collection items;
    final CategoryPickerClickListener.CategoryGroup choices;
    final boolean allowEdit;

    ElementPickerClickListener(CategoryPickerClickListener owner, Collection items, CategoryPickerClickListener.CategoryGroup choices, boolean allowEdit) {
        this.owner = owner;
        this.items = items;
        this.choices = choices;
        this.allowEdit = allowEdit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // here we already know the category
        // show dialog with elements in particular category
        final CategoryPickerClickListener.ElementList category = owner.itemsInCategory(items, choices.models[which]);

        // which indexes choices.models, so the category dialog must list its items in that
        // array's order.
        CategoryPickerClickListener.CategoryAdapter adapter = owner.new CategoryAdapter(category.items, allowEdit, owner.density, owner.resources);
        // PickerItemClickListener gets the same element list, so its which indexes
        // category.elements.
        AlertDialog builder = new AlertDialog.Builder(owner.activity)
                .setTitle(owner.activity.getResources().getString(R.string.editor_pick_object))
                .setAdapter(adapter, new PickerItemClickListener(ElementPickerClickListener.this, category))
                .setOnCancelListener(new PickerCancelListener(ElementPickerClickListener.this))
                .create();

        // show the created dialog
        // we will re-show the dialog on cancel
        builder.show();
    }
}
