/*
 * Lets the user add an element to the editor through two chained list dialogs. A click builds a
 * category list from the editor's available elements, and picking a category opens a second list
 * holding only that category's elements. The chosen element is cloned, then either handed to a
 * properties dialog found through DialogInterfacesFactory or added to the editor directly.
 * Cancelling the second dialog shows the stored category dialog again. Both lists are drawn by the
 * inner IconTextListAdapter, which fills one icon-and-label row per provider.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

import net.garvotec.android.apps.makeyourclock.activity.EditorActivity;
import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.elements.Element;
import net.garvotec.android.apps.makeyourclock.model.enums.ElementCategory;
import net.garvotec.android.commons.R;

public class AddButtonAction implements View.OnClickListener {

    /**
     * Kept in a field so the item dialog's cancel listener can reopen it; a new one replaces it on
     * every click.
     */
    private AlertDialog categoryPicker;
    private EditorActivity editorActivity;
    private final Editor editor;

    public AddButtonAction(EditorActivity editorActivity, Editor editor) {
        this.editorActivity = editorActivity;
        this.editor = editor;
    }


    @Override
    public void onClick(View v) {
        // Fetched once per click and captured as final, so both dialog listeners filter the same
        // collection.
        final Collection<Element> elements = editor.getElementsProvider().getAvailableElements();

        final ExtractedCategories extractedCategories = extractCategories(elements);

        ListAdapter adapter = new IconTextListAdapter(extractedCategories.categories);

        // Only created here and shown at the end of the method, so the field is assigned before
        // any listener that reads it can run.
        categoryPicker = new AlertDialog.Builder(editorActivity)
                .setTitle(editorActivity.getResources().getString(R.string.editor_pick_category))
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // The clicked position indexes the same categories array that fed the
                        // adapter, so row i selects categories[i].
                        final ExtractedItems extractedItems = extractItemsForCategory(elements, extractedCategories.categories[item]);
                        ListAdapter adapter = new IconTextListAdapter(extractedItems.textIconProviders);
                        new AlertDialog.Builder(editorActivity)
                                .setTitle(editorActivity.getResources().getString(R.string.editor_pick_object))
                                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int item) {
                                        try {
                                            // Cloning leaves the provider's template element
                                            // untouched, so adding the same kind twice gives two
                                            // separate elements. If cloning is refused, control
                                            // goes to the catch below and nothing is added.
                                            Element element = (Element) extractedItems.elements[item].clone();
                                            // is there an options dialog for this element?
                                            Element.EditDialogCallback dialogCallback = DialogInterfacesFactory.getDialogCallback(element.getCode(), element.getEditDialogCode());
                                            // A null callback means neither the element code nor
                                            // its edit dialog code is registered in the factory.
                                            if (dialogCallback != null) {
                                                // configure element using properties dialog
                                                dialogCallback.showDialog(editorActivity, editor, element, true);
                                            } else {
                                                // add right away
                                                editor.addElement(element);
                                            }
                                        } catch (CloneNotSupportedException e) {
                                            Log.w("MakeYourClock", "Error occurred when cloning element", e);
                                            // silently fail
                                        }
                                    }
                                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Backing out of the element list returns the user to the category
                                // list instead of ending the whole flow.
                                categoryPicker.show();
                            }
                        }).create().show();
                    }
                }).create();

        categoryPicker.show();
    }

    /**
     * Collects, in iteration order, the elements whose category is the given one, compared by
     * identity, together with their meanings. Both arrays line up by index; if nothing matches,
     * both are zero-length and the dialog shows no rows.
     */
    private ExtractedItems extractItemsForCategory(Collection<Element> elements, ElementCategory elementCategory) {
        Collection<String> items = new ArrayList<String>();
        Collection<Element> elementsArray = new ArrayList<Element>();
        for (Element e : elements) {
            if (e.getCategory() == elementCategory) {
                items.add(e.getElementMeaning());
                elementsArray.add(e);
            }
        }
        return new ExtractedItems(items.toArray(new String[items.size()]), elementsArray.toArray(new Element[items.size()]));
    }

    /**
     * Gathers the distinct categories in the TreeSet's natural ordering, with duplicates
     * collapsed. It then resolves each category's display name from its string resource. An
     * element with no category is logged and counted as OTHER.
     */
    private ExtractedCategories extractCategories(Collection<Element> elements) {
        Set<ElementCategory> categories = new TreeSet<ElementCategory>();
        for (Element e : elements) {
            if (e.getCategory() == null) {
                Log.w("MakeYourClock", "Element " + e.getElementMeaning() + " does not have category assigned");
                categories.add(ElementCategory.OTHER);
            } else {
                categories.add(e.getCategory());
            }
        }
        String[] catNames = new String[categories.size()];
        ElementCategory[] elementCategories = new ElementCategory[categories.size()];
        // A single counter walks the sorted set, so a category and its name share the same index
        // in both arrays.
        int i = 0;
        for (ElementCategory e : categories) {
            catNames[i] = editorActivity.getResources().getString(e.getResourceId());
            elementCategories[i] = e;
            i++;
        }
        return new ExtractedCategories(catNames, elementCategories);
    }

    /**
     * Holds the sorted categories, whose indices match the rows of the category dialog.
     */
    private class ExtractedCategories {
        private ElementCategory[] categories;

        public ExtractedCategories(String[] names, ElementCategory[] categories) {
            this.categories = categories;
        }
    }

    /**
     * Pairs each element with a row provider at the same index, so the item dialog's clicked
     * position selects the element to clone.
     */
    private class ExtractedItems {
        private Element[] elements;
        private TextIconProvider[] textIconProviders;

        public ExtractedItems(String[] texts, Element[] elements) {
            this.elements = elements;
            textIconProviders = new TextTextIconProvider[elements.length];
            for (int i = 0; i < elements.length; i++) {
                // Each row shows the element's icon resource and its meaning text.
                textIconProviders[i] = new TextTextIconProvider.SimpleTextTextIconProvider(elements[i].getIconType().getIconResourceId(), elements[i].getElementMeaning());
            }
        }
    }

    /**
     * Shared by both dialogs. It keeps a ViewHolder in each row view's tag, so reused rows skip
     * the findViewById lookups.
     */
    private class IconTextListAdapter extends BaseAdapter {

        private TextIconProvider[] textIconProviders;

        public IconTextListAdapter(TextIconProvider[] textIconProviders) {
            this.textIconProviders = textIconProviders;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        /**
         * A reused view already carries its holder in its tag; a new one is inflated from
         * spinner_icon_item and tagged once. The label comes from a string for a
         * TextTextIconProvider or from a resource id for a TextIdIconProvider. The icon is set
         * from getIconId for every provider.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = editorActivity.getLayoutInflater().inflate(R.layout.spinner_icon_item, null);
                holder = new ViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.spinner_icon_item_text);
                holder.icon = (ImageView) convertView.findViewById(R.id.spinner_icon_item_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            TextIconProvider provider = textIconProviders[position];
            if (provider instanceof TextTextIconProvider) {
                holder.label.setText(((TextTextIconProvider) provider).getLabel());
            }
            if (provider instanceof TextIdIconProvider) {
                holder.label.setText(((TextIdIconProvider) provider).getLabelId());
            }
            holder.icon.setImageResource(provider.getIconId());
            return convertView;
        }

        @Override
        public int getCount() {
            return textIconProviders.length;
        }

        @Override
        public Object getItem(int position) {
            return textIconProviders[position];
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id.
            return position;
        }

        private class ViewHolder {
            public ImageView icon;
            public TextView label;
        }
    }
}
