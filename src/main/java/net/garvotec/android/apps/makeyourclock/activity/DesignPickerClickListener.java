/*
 * Builds and shows the design picker dialog for the configure screen. On each tap it gathers the
 * design names, loads a thumbnail for each one, and wires three dialog listeners that share this
 * object as their owner. One listener downloads more designs, one cancels, and one selects the
 * tapped design using the same name array.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

import net.garvotec.android.apps.makeyourclock.activity.utils.DesignArrayAdapter;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.makeyourclock.pro.R;

class DesignPickerClickListener implements View.OnClickListener {

    final ConfigureActivity activity;
    final AppPreferences appSettings;

    DesignPickerClickListener(ConfigureActivity activity, AppPreferences appSettings) {
        this.activity = activity;
        this.appSettings = appSettings;
    }

    @Override
    public void onClick(View view) {
        List<String> files = ConfigureActivity.getDesignNames(activity, activity.designs);
        // This array fixes the order for everything that follows. The thumbnails, the adapter rows
        // and DesignSelectListener all index into it, so row n of the list is always items[n].
        String[] items = files.toArray(new String[]{});
        Bitmap[] thumbnails = ConfigureActivity.loadDesignBitmaps(activity, items);
        DesignArrayAdapter adapter = new DesignArrayAdapter(activity, R.layout.listitem, items, thumbnails);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.cfg_category_options).setPositiveButton(R.string.cfg_download_more_designs, new DesignDownloadListener(this)).setNegativeButton(R.string.button_cancel, new DesignCancelListener(this)).setAdapter(adapter, new DesignSelectListener(this, items));
        builder.show();
    }

}
