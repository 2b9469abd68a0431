/*
 * Passes both ad outcomes, loaded or failed to load, to the activity's onAdReady with the same
 * runnable. The caller's next step therefore runs whether or not an ad arrives. The failure code
 * is only logged.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class ItemDetailAdListener extends AdListener {
    final ItemDetailActivity activity;
    final Runnable listener;

    ItemDetailAdListener(ItemDetailActivity activity, Runnable listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.d("MakeYourClock", "onAdFailedToLoad called: " + i);
        super.onAdFailedToLoad(i);
        activity.onAdReady(listener);
    }

    @Override
    public void onAdLoaded() {
        Log.d("MakeYourClock", "onAdLoaded called");
        super.onAdLoaded();
        activity.onAdReady(listener);
    }
}
