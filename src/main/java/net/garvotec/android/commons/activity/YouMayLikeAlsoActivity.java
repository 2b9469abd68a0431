/*
 * Decides when a promotion screen is due and shows it. createIntentIfDue compares the current time
 * with the deadline held by the caller's DeadlineStorage, pushing that deadline a week ahead each
 * time it returns an intent. The screen's button opens the market page of this package name plus
 * ".pro" and then closes the screen.
 */
package net.garvotec.android.commons.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import net.garvotec.android.commons.R;

/**
 * Cross-promotion screen offering the full version's market page; shown at most once a week.
 */
public class YouMayLikeAlsoActivity extends Activity {

    /** Keeps the time after which the screen may be shown again. */
    public abstract static class DeadlineStorage {
        public abstract long getDeadline();

        public abstract void setDeadline(long deadline);
    }

    /** Returns the screen's intent when its deadline has passed, and sets the next one; else null. */
    public static Intent createIntentIfDue(Context context, DeadlineStorage storage) {
        long now = System.currentTimeMillis();
        // A package whose name already ends in ".pro" never gets the screen, and neither does any
        // call made before the stored deadline.
        if (context.getPackageName().endsWith(".pro") || now < storage.getDeadline()) {
            return null;
        }
        // The deadline moves before the intent is returned, so a caller that never starts the
        // intent still waits the full 604800000 ms, which is one week.
        storage.setDeadline(now + 7 * 24 * 3600 * 1000L);
        return new Intent(context, YouMayLikeAlsoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.you_may_like_also);
        findViewById(R.id.ymla_go_to_market).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=" + getPackageName() + ".pro")));
                // finish runs right after the market view is started, so this screen is left
                // behind it.
                finish();
            }
        });
    }
}
