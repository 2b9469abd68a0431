/*
 * Hosts the gallery lists in a ViewPager under a size spinner. One BitmapCache2 serves all
 * previews, and the implemented interfaces give fragments the chosen size, the save-and-finish
 * mode and the gallery user id. The size comes from the "widgetSize" extra or from the device. A
 * spinner change goes through loadGallery, which rebuilds the pager only when the size really
 * changes. A successful result from a child screen is passed through to this activity's caller.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.Arrays;

import net.garvotec.android.apps.makeyourclock.activity.gallery.BitmapCache2;
import net.garvotec.android.apps.makeyourclock.activity.gallery.DesignRenderer;
import net.garvotec.android.apps.makeyourclock.activity.gallery.DesignsListFragment;
import net.garvotec.android.apps.makeyourclock.activity.gallery.GalleryPagerAdapter;
import net.garvotec.android.apps.makeyourclock.activity.gallery.Labeled;
import net.garvotec.android.apps.makeyourclock.geometry.WidgetSize;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;
import net.garvotec.android.apps.makeyourclock.utils.ScreenUtils;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * The online gallery: a spinner of widget sizes and a pager of its lists (trending, top, just in, editors' pick
 * and the user's own designs). Started for a result, it returns the first design saved from a detail screen.
 */
public class WebGalleryActivity extends FragmentActivity implements BitmapCache2.CacheProvider, Labeled,
        DesignsListFragment.FinishAfterSaveProvider, GalleryPagerAdapter.UserIdProvider {

    /** Size code of the gallery shown, e.g. "4x2". */
    String selectedName;
    private BitmapCache2 cache;
    private ViewPager pager;
    /**
     * The size the pager was last built for; null until the first loadGallery, so that first call
     * always builds.
     */
    private String loadedName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cache = new BitmapCache2(this, new DesignRenderer(this));
        selectedName = getIntent().getStringExtra("widgetSize");
        // Without the extra, the size chosen for this device is used.
        if (selectedName == null) {
            selectedName = WidgetSize.chooseForContext(this).getTemplateName();
        }
        setContentView(R.layout.web_gallery);
        WidgetSize[] sizes = ScreenUtils.getClockSizes(this);
        String[] names = new String[sizes.length];
        for (int i = 0; i < sizes.length; i++) {
            names[i] = sizes[i].getTemplateName();
        }
        Spinner spinner = (Spinner) findViewById(R.id.webGallerySize);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // A size not among this device's sizes gives index -1, which is clamped to the first
        // entry; selectedName itself stays as given.
        spinner.setSelection(Math.max(0, Arrays.asList(names).indexOf(selectedName)));
        spinner.setOnItemSelectedListener(new GallerySelectionListener(this, names));
        pager = (ViewPager) findViewById(R.id.webGalleryPager);
        pager.setOnPageChangeListener(new GalleryPageChangeListener(this));
        loadGallery(selectedName);
    }

    /** A new pager adapter detaches the lists and attaches them again, so each reloads for the size. */
    void loadGallery(String name) {
        // The same name as last time does nothing, so selecting the current size again keeps the
        // loaded lists and their pages.
        if (!name.equals(loadedName)) {
            loadedName = name;
            pager.setAdapter(new GalleryPagerAdapter(this, getSupportFragmentManager()));
        }
    }

    /** Shows the size and tab in the title; the user's own tab without an account offers the account screen. */
    void updateView() {
        int page = pager.getCurrentItem();
        setTitle(selectedName + " " + pager.getAdapter().getPageTitle(page));
        // The last page is treated as the user's own designs. A stored user id of 0 or less shows
        // the account dialog each time this runs on that page.
        if (page == pager.getAdapter().getCount() - 1 && getGalleryUserId() <= 0) {
            DialogUtils.showFormattedDialog(this, new ManageRedirectClickListener(this),
                    R.string.web_gallery_no_account_title, R.string.web_gallery_no_account_body);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 1 is forwarded unchanged and closes the gallery, so
        // the caller receives the saved design.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public BitmapCache2 getCache() {
        return cache;
    }

    @Override
    public String getLabel() {
        return selectedName;
    }

    @Override
    public boolean shouldFinishAfterSave() {
        // Only an activity started for a result has a caller to return a design to.
        return getCallingActivity() != null;
    }

    @Override
    public long getGalleryUserId() {
        // Read from preferences on every call, so an id stored after this screen opened is seen at
        // once.
        return new AppPreferences(this).getUserId();
    }
}
