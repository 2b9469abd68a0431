/*
 * Shows one gallery design on a two-page ViewPager: a detail page, then, when the author has a
 * positive id, a page of that author's designs. The design's fields come from intent extras. If
 * its JSON is missing, ContentLoadTask fetches it through BitmapCache2. The task starts only from
 * the ad listener, so the save button stays disabled until the ad has loaded or failed and the
 * content is known. The accessors below answer the detail fragment, the gallery page and the save
 * flow from the same fields.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import net.garvotec.android.apps.makeyourclock.activity.actions.ShareRequestSender;
import net.garvotec.android.apps.makeyourclock.activity.detail.ItemDetailFragment;
import net.garvotec.android.apps.makeyourclock.activity.gallery.BitmapCache2;
import net.garvotec.android.apps.makeyourclock.activity.gallery.DesignRenderer;
import net.garvotec.android.apps.makeyourclock.activity.gallery.DesignsListFragment;
import net.garvotec.android.apps.makeyourclock.activity.gallery.GalleryPageFragment;
import net.garvotec.android.apps.makeyourclock.activity.gallery.GalleryPagerAdapter;
import net.garvotec.android.apps.makeyourclock.activity.utils.DesignSaveDialog;
import net.garvotec.android.makeyourclock.pro.R;

import org.json.JSONObject;

/**
 * A gallery design's detail page, and on the next page the other designs of its author. Saving, which waits for
 * the ad, stores it into the local designs as derived from it.
 */
public class ItemDetailActivity extends FragmentActivity implements ItemDetailFragment.ItemDetailHost,
        BitmapCache2.CacheProvider, GalleryPagerAdapter.UserIdProvider, DesignsListFragment.FinishAfterSaveProvider {

    /**
     * Zero when the intent has no "design.id"; ContentLoadTask then does not fetch.
     */
    long designId;
    String designName;
    /**
     * The design content; null until parsed from the intent or fetched, and it stays null if
     * parsing fails.
     */
    JSONObject json;
    /**
     * Tells the save dialog and the gallery page whether to finish after the first save.
     */
    boolean finishWithResult;
    private String author;
    private String description;
    private long authorId;
    private long lastUpdated;
    private BitmapCache2 cache;
    private ViewPager pager;
    /**
     * Replaced by the fragment the pager actually shows, see instantiateItem, so showImages
     * reaches the visible page.
     */
    private ItemDetailFragment detail = new ItemDetailFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        designId = intent.getLongExtra("design.id", 0);
        designName = intent.getStringExtra("design.name");
        author = intent.getStringExtra("design.author");
        authorId = intent.getLongExtra("design.authorId", 0);
        description = intent.getStringExtra("design.description");
        lastUpdated = intent.getLongExtra("design.lastUpdatedOn", 0);
        finishWithResult = intent.getBooleanExtra("finish.after.firstSave", false);
        json = parse(intent.getStringExtra("jsonContent"));
        cache = new BitmapCache2(this, new DesignRenderer(this));
        setContentView(R.layout.item_detail_activity);
        setTitle(designName);
        pager = (ViewPager) findViewById(R.id.itemDetailPager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // The author page exists only for a positive author id; otherwise the pager has
                // one page.
                return authorId > 0 ? 2 : 1;
            }

            @Override
            public Fragment getItem(int position) {
                return position == 0 ? detail : new GalleryPageFragment();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter may reuse a fragment already held by the fragment manager,
                // e.g. after a restore, instead of calling getItem. Taking the returned item keeps
                // detail on the live fragment.
                Object item = super.instantiateItem(container, position);
                if (position == 0) {
                    detail = (ItemDetailFragment) item;
                }
                return item;
            }
        });
        pager.setOnPageChangeListener(new ItemDetailPageChangeListener(this));
        findViewById(R.id.itemDetailShare).setOnClickListener(new ShareRequestSender(this, new ItemDetailInfoSource(this)));
        // Saving stays off until ContentLoadTask has the JSON.
        findViewById(R.id.itemDetailSave).setEnabled(false);
        AdView ad = new AdView(this);
        ((ViewGroup) findViewById(R.id.itemDetailAd)).addView(ad);
        // The method reference binds to a task created on this line. Since an AsyncTask can be
        // executed only once, the content loads at most once through this listener.
        ad.setAdListener(new ItemDetailAdListener(this, new ContentLoadTask()::execute));
        ad.loadAd(new AdRequest.Builder().build());
    }

    /** Continues once the ad has loaded or failed. */
    void onAdReady(Runnable next) {
        next.run();
    }

    void onPageChanged() {
        // Page 0 shows the design name, the author page shows the author.
        setTitle(pager.getCurrentItem() == 0 ? designName : author);
    }

    private static JSONObject parse(String content) {
        try {
            // Missing or malformed content gives null rather than an exception.
            return content == null ? null : new JSONObject(content);
        } catch (Exception e) {
            return null;
        }
    }

    /** Fetches the design's content if the gallery had none cached, then shows the preview and allows saving. */
    private class ContentLoadTask extends AsyncTask<Object, Object, Object> {
        @Override
        protected Object doInBackground(Object... params) {
            // Fetches only when the intent gave no content and the id is positive. The fetched
            // text goes through the same parse, so bad content also ends as null.
            if (json == null && designId > 0) {
                cache.prefetch(designId);
                json = parse(cache.getJson(designId));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the UI thread after the fetch, so the preview updates whether or not content
            // arrived.
            detail.showImages();
            // Saving is enabled only with content; without it the button stays disabled.
            if (json != null) {
                findViewById(R.id.itemDetailSave).setEnabled(true);
                // The dialog receives the author id as text. Its second argument is the inverse of
                // finishWithResult.
                findViewById(R.id.itemDetailSave).setOnClickListener(v -> DesignSaveDialog.show(ItemDetailActivity.this,
                        !finishWithResult, String.valueOf(authorId), new DerivedDesignSaver(ItemDetailActivity.this)));
            }
        }
    }

    @Override
    public CharSequence getDescription() {
        return description;
    }

    @Override
    public CharSequence getAuthor() {
        return author;
    }

    @Override
    public long getDesignId() {
        return designId;
    }

    @Override
    public long getOwnerId() {
        return authorId;
    }

    @Override
    public long getDerivedFromId() {
        // The id of the design this one came from, read from the JSON "derivedFrom" key; 0 when
        // there is no JSON or no key.
        return json == null ? 0 : json.optLong("derivedFrom", 0);
    }

    @Override
    public JSONObject getDesignJson() {
        return json;
    }

    @Override
    public String getSharedAs() {
        // The design is shared under the name it was opened with.
        return designName;
    }

    @Override
    public long getLastUpdated() {
        return lastUpdated;
    }

    @Override
    public BitmapCache2 getCache() {
        return cache;
    }

    @Override
    public long getGalleryUserId() {
        // The author page lists designs of the design's author, the same id that decides the page
        // count.
        return authorId;
    }

    @Override
    public boolean shouldFinishAfterSave() {
        return finishWithResult;
    }
}
