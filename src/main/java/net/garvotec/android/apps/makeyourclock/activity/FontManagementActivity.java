/*
 * Manages custom fonts: a list of FontManager's fonts, each row with a delete button, plus a
 * folder browser that adds a TTF file. The adapter shows the list FontManager returns, so changes
 * go through FontManager and are followed by notifyDataSetChanged. Browsing starts in the last
 * folder a font was added from.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.garvotec.android.apps.makeyourclock.activity.fonts.FontEntry;
import net.garvotec.android.apps.makeyourclock.activity.fonts.FontManager;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Lists the custom fonts; adds a TTF file picked from a folder, deletes one.
 */
public class FontManagementActivity extends Activity {
    /**
     * Created in onCreate before the adapter, because FontRow's constructor reads the font list
     * from it.
     */
    FontManager fonts;
    FontRow adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.font_management_activity);
        fonts = new FontManager(this);
        adapter = new FontRow(this);
        ((ListView) findViewById(R.id.fontList)).setAdapter(adapter);
        findViewById(R.id.fontAddButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each add starts at FontManager's last used folder.
                browse(new File(fonts.getLastUsedDir()));
            }
        });
        // The result is set to OK up front, so closing the screen in any way reports OK to the
        // caller.
        setResult(RESULT_OK);
    }

    /** Shows the parent, the subfolders and the TTF files of a folder: a folder opens, a file is added. */
    void browse(final File dir) {
        // entries and names are parallel lists: the dialog's "which" index picks a label from
        // names and the matching File from entries.
        final List<File> entries = new ArrayList<File>();
        List<String> names = new ArrayList<String>();
        // A ".." item leads to the parent folder, and only when there is one; the root has none.
        if (dir.getParentFile() != null) {
            entries.add(dir.getParentFile());
            names.add("..");
        }
        // listFiles returns null when the folder cannot be listed. The dialog then shows only
        // "..", or nothing at the root.
        File[] files = dir.listFiles();
        if (files != null) {
            // Sorted by path. Folders and files are mixed, and folders are marked with a trailing
            // "/".
            Arrays.sort(files);
            for (File file : files) {
                // The extension test ignores case, so "A.TTF" counts; other files are left out.
                if (file.isDirectory() || file.getName().toLowerCase().endsWith(".ttf")) {
                    entries.add(file);
                    names.add(file.getName() + (file.isDirectory() ? "/" : ""));
                }
            }
        }
        new AlertDialog.Builder(this).setTitle(dir.getPath()).setItems(names.toArray(new String[0]),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        File picked = entries.get(which);
                        if (picked.isDirectory()) {
                            // Picking a folder opens a new dialog for it, so the user walks the
                            // tree one dialog at a time.
                            browse(picked);
                        } else {
                            // The folder is remembered only when a font is added, not when a
                            // folder is opened.
                            fonts.setLastUsedDir(dir.getPath());
                            fonts.addFont(new FontEntry(picked.getPath()));
                            // Redraws the rows from the list the adapter was given.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }).show();
    }

    /** Makes the list's rows: the font's name and its delete button. */
    static final class FontRow extends ArrayAdapter<FontEntry> {
        final FontManagementActivity activity;

        FontRow(FontManagementActivity activity) {
            super(activity, R.layout.font_row, R.id.fontName, activity.fonts.getFonts());
            this.activity = activity;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The base adapter inflates or reuses the row; the name is then set from the font
            // entry itself.
            View row = super.getView(position, convertView, parent);
            ((TextView) row.findViewById(R.id.fontName)).setText(getItem(position).name);
            // Rows are reused, so the delete listener is replaced each time to act on the font now
            // at this position.
            row.findViewById(R.id.fontDeleteButton).setOnClickListener(new FontDeleteClickListener(this, getItem(position)));
            return row;
        }
    }
}
