/*
 * Shows a dialog that lets the user pick an element category in the editor. On click it gathers
 * the editor's elements, reduces them to a sorted set of distinct categories, and feeds these to
 * an adapter that draws each row with text and an icon. Choosing a row goes to an element picker
 * listener together with the elements, the category group and the pro-license flag.
 * itemsInCategory turns the elements of one category into selectable items whose enabled state
 * follows their full-version flag.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import net.garvotec.android.apps.makeyourclock.activity.EditorActivity;
import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.apps.makeyourclock.geometry.ElementModel;
import net.garvotec.android.apps.makeyourclock.utils.ProLicenseChecker;
import net.garvotec.android.makeyourclock.pro.R;

public class CategoryPickerClickListener implements View.OnClickListener {

	EditorActivity activity;

	Resources resources;

	/**
	 * Screen density, read once at construction and passed to the adapter.
	 */
	float density;

    final Editor editor;

    /**
     * Replaced by a newly built dialog on every click.
     */
    AlertDialog categoryDialog;

	public CategoryPickerClickListener(EditorActivity activity, Editor editor) {
		this.activity = activity;
        this.editor = editor;
		this.density = activity.getResources().getDisplayMetrics().density;
		this.resources = activity.getResources();
	}

	@Override
	public void onClick(View v) {
		// Checked on each click rather than at construction, so a license change takes effect the
		// next time the dialog opens.
		final boolean isPro = ProLicenseChecker.isPro(activity);

		// get the elements from editor
		final Collection<Element> toCategorize = editor
				.getElementsProvider().getElements();
		// create category group to be able to create adapter later
		final CategoryGroup categoryGroup = buildCategoryGroup(toCategorize);

		// The enabled override is true, so every category row is drawn enabled whatever its own
		// flag says.
		CategoryAdapter adapter = new CategoryAdapter(categoryGroup.models, true, density,
				resources);

		// ElementPickerClickListener handles the chosen row. It receives this listener, the full
		// element collection, the category group and the license flag.
		categoryDialog = new AlertDialog.Builder(activity).setTitle(
				activity.getResources()
                        .getString(R.string.editor_pick_category)).setAdapter(
				adapter, new ElementPickerClickListener
				(this, toCategorize, categoryGroup, isPro)).create();

        categoryDialog.show();
	}

    /**
     * Collects, in iteration order, the elements whose model is the very same instance as the
     * given category (compared by reference) and wraps them in an ElementList. Elements with a
     * null model match only a null category.
     */
    final ElementList itemsInCategory(final Collection<Element> toCategorize,
                                      final ElementModel category) {
        Iterator<Element> elements;
        final Collection<String> elementIds = new ArrayList<String>();
        final Collection<Element> matchingElements = new ArrayList<Element>();

        elements = toCategorize.iterator();
        while (elements.hasNext()) {
            Element element = elements.next();
            if (element.getModel() != category) {
                continue;
            }
            elementIds.add(element.getElementMeaning());
            matchingElements.add(element);
        }

        // The id list grows in step with the match list, so its size is the match count and sizes
        // the array exactly.
        return new ElementList(matchingElements.toArray(new Element[elementIds.size()]));
    }

    /**
     * Returns the distinct categories in the TreeSet's natural ordering, with titles resolved from
     * each category's label resource at the same index. The set both removes duplicates and sorts,
     * so ElementModel must be Comparable. For example, elements with models B, A, B yield two
     * categories: A, then B.
     */
    private CategoryGroup buildCategoryGroup(final Collection<Element> toCategorize) {
        Iterator<Element> elementsIterator;
        Iterator<ElementModel> categoriesIterator;
        Set<ElementModel> categoriesSet;
        ElementModel model;

        categoriesSet = new TreeSet<ElementModel>();

        elementsIterator = toCategorize.iterator();
        while (elementsIterator.hasNext()) {
            Element element = elementsIterator.next();
            // Elements without a model are logged and grouped under OTHER, so a category still
            // appears for them.
            if (element.getModel() == null) {
                Log.w("MakeYourClock", "Element " + element.getElementMeaning()
                        + " does not have category assigned");
                categoriesSet.add(ElementModel.OTHER);
                continue;
            }
            categoriesSet.add(element.getModel());
        }

        final String[] titles = new String[categoriesSet.size()];
        final ElementModel[] categories = new ElementModel[categoriesSet.size()];

        categoriesIterator = categoriesSet.iterator();
        // The index advances with the iterator, keeping titles[i] as the label of categories[i].
        for (int i = 0; categoriesIterator.hasNext(); i++) {
            model = categoriesIterator.next();
            titles[i] = activity.getResources().getString(model.getLabelRes());
            categories[i] = model;
        }

        return new CategoryGroup(titles, categories);
    }

    /*
		 * this adapter can have items of different subclasses. Items that
		 * are not enabled are shown with a grayed out icon.
		 */
    class CategoryAdapter extends BaseAdapter {

        /**
         * Rows in display order. A NumberedItem's number is used as a string resource id.
         */
        private Identifiable[] items;

        /**
         * When true, every SelectableItem row is shown enabled regardless of its own flag.
         */
        private boolean enabledOverride;

        private final float density;

        public CategoryAdapter(Identifiable[] items, boolean enabledOverride,
                               float density, Resources resources) {
            this.items = items;
            this.enabledOverride = enabledOverride;
            this.density = density;
        }

        /**
         * Dropdown rows and normal rows share one layout built by loadView.
         */
        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            return loadView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return loadView(position, convertView, parent);
        }

        /**
         * Reuses a recycled row when one is given, taking its cached ViewHolder from the tag.
         * Otherwise it inflates the row layout and caches the label and icon views in a new
         * holder.
         */
        public View loadView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(
                        R.layout.spinner_icon_item, parent, false);
                holder = new ViewHolder();

                holder.label = (TextView) convertView
                        .findViewById(R.id.spinner_icon_item_text);
                holder.icon = (ImageView) convertView
                        .findViewById(R.id.spinner_icon_item_icon);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final Identifiable item = items[position];

            // Items that are neither a SelectableItem nor a NumberedItem show "?" and stay
            // enabled.
            String text = "?";
            boolean enabled = true;
            if (item instanceof SelectableItem) {
                text = ((SelectableItem) item).getName();
                enabled = ((SelectableItem) item).isEnabled() || enabledOverride;
            } else if (item instanceof NumberedItem) {
                text = resources.getString(((NumberedItem) item).getNumber());
            }

            // Strips a leading "($)" marker and the surrounding whitespace. For example, "($)
            // Weather" becomes "Weather".
            if (text.startsWith("($)")) {
                text = text.substring(3).trim();
            }

            holder.label.setEnabled(enabled);
            holder.label.setText(text);

            // A negative id hides the icon; any other id is used as a drawable resource.
            if (item.getId() >= 0) {
                holder.icon.setVisibility(View.VISIBLE);
                if (enabled) {
                    holder.icon.setImageResource(item.getId());
                } else {
                    // Disabled rows get a grayscale copy of the icon. The drawable must be a
                    // BitmapDrawable or the cast fails. The copy is drawn through a
                    // zero-saturation color matrix into an RGB_565 bitmap, which has no alpha
                    // channel.
                    final Bitmap originalBitmap = ((BitmapDrawable) resources
                            .getDrawable(item.getId())).getBitmap();
                    final Bitmap gray = Bitmap.createBitmap(
                            originalBitmap.getWidth(),
                            originalBitmap.getHeight(),
                            Bitmap.Config.RGB_565);
                    final Canvas c = new Canvas(gray);
                    final Paint paint = new Paint();
                    final ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    final ColorMatrixColorFilter f = new ColorMatrixColorFilter(
                            cm);
                    paint.setColorFilter(f);
                    // draw the bitmap to the canvas
                    c.drawBitmap(originalBitmap, 0, 0, paint);
                    holder.icon.setImageBitmap(gray);
                }
            } else {
                holder.icon.setVisibility(View.GONE);
            }

            return convertView;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        /**
         * Cached on the row's tag so that recycled rows skip findViewById.
         */
        private class ViewHolder {
            public TextView label;
            public ImageView icon;
        }
    }

    /**
     * Holds the categories in display order. The titles argument is accepted but not kept.
     */
    class CategoryGroup {
		ElementModel[] models;

		public CategoryGroup(String[] titles, ElementModel[] models) {
			this.models = models;
		}
	}

    /**
     * Pairs each element with a SelectableItem at the same index: the icon comes from the element
     * type, the name from its meaning, and the item is enabled only when the element is not
     * full-version-only.
     */
    class ElementList {
		Element[] elements;
		Identifiable[] items;

		public ElementList(Element[] elements) {
			this.elements = elements;
			this.items = new SelectableItem[elements.length];
			for (int i = 0; i < elements.length; i++) {
				items[i] = new SelectableItem.SimpleSelectableItem(
						elements[i].getType().getIconRes(), elements[i].getElementMeaning(),
						!elements[i].isFullVersionOnly());
			}
		}
	}

}
