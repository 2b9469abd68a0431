/*
 * Shows the theme entries from ThemeProviders in a list; the adapter builds one row per entry with
 * a name, a pick button and an uninstall button. The list is rebuilt in onResume, so an entry
 * uninstalled elsewhere is gone on return. A theme is chosen either by a row's pick button or
 * through onItemClick. onItemClick asks for confirmation and then leads to applyTheme, which
 * reuses ProviderPickClickListener for the matching entry.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import net.garvotec.android.apps.makeyourclock.contentproviders.ThemeProviders;
import net.garvotec.android.apps.makeyourclock.contentproviders.ThemeProviders.ContentProviderEntry;
import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Lists the built-in weather icons and the installed icon themes; one is picked (returned as contentProvider
 * and contentProviderName, none for the built-in icons) or uninstalled.
 */
public class PickThemeActivity extends Activity {

    interface ThemeApplyListener {
        void applyTheme();
    }

    /**
     * Adapter over a fixed entry list, where positions double as item ids. Every bind creates each
     * row's listeners anew, so a recycled view never keeps acting on its previous entry.
     */
    static class ThemeListHolder extends BaseAdapter {
        final PickThemeActivity activity;
        final List<ContentProviderEntry> entries;

        ThemeListHolder(PickThemeActivity activity, List<ContentProviderEntry> entries) {
            this.activity = activity;
            this.entries = entries;
        }

        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public ContentProviderEntry getItem(int position) {
            return entries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Only a fresh row is inflated; a recycled row is rebound below with the entry now at
            // this position.
            if (view == null) {
                view = activity.getLayoutInflater().inflate(R.layout.pick_theme_item, parent, false);
            }
            ContentProviderEntry entry = entries.get(position);
            TextView name = view.findViewById(R.id.themeName);
            name.setText(entry.name);
            name.setOnClickListener(new ThemePositionClickListener(this, position));
            view.findViewById(R.id.themePick).setOnClickListener(new ProviderPickClickListener(this, entry));
            view.findViewById(R.id.themeUninstall).setOnClickListener(new PackageUninstallClickListener(this, entry));
            // Entries without a package name hide the uninstall button; entries with one show it
            // again, because a recycled row may have had it hidden.
            view.findViewById(R.id.themeUninstall).setVisibility(entry.packageName != null ? View.VISIBLE : View.GONE);
            return view;
        }
    }

    private ListView list;
    private ThemeListHolder holder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pick_theme);
        list = findViewById(R.id.themeList);
        list.setEmptyView(findViewById(R.id.themeListEmpty));
        list.setOnItemClickListener(new ThemeItemClickListener(this));
    }

    /** Lists the themes again, e.g. after one was uninstalled. */
    @Override
    protected void onResume() {
        super.onResume();
        // A new adapter replaces the old one on every resume, so holder always matches what the
        // list shows; onItemClick and applyTheme both index into it.
        holder = new ThemeListHolder(this, ThemeProviders.findAll(this));
        list.setAdapter(holder);
    }

    /** Asks whether to use the theme at that position. */
    void onItemClick(int position) {
        DialogUtils.showOkDialog(this, R.string.pick_theme_title, R.string.pick_theme_apply,
                new ThemeApplyCallback(this, holder.getItem(position).contentProvider)::applyTheme);
    }

    /**
     * Picks every entry whose content provider equals the given authority. TextUtils.equals also
     * treats two nulls as equal, so a null authority matches an entry without a content provider.
     * The pick runs the normal click listener with a null view.
     */
    void applyTheme(String authority) {
        for (ContentProviderEntry entry : holder.entries) {
            if (TextUtils.equals(entry.contentProvider, authority)) {
                new ProviderPickClickListener(holder, entry).onClick(null);
            }
        }
    }
}
