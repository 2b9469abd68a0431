package net.garvotec.android.apps.makeyourclock.activity;

import android.support.v4.app.FragmentActivity;

public class ItemDetailActivity extends FragmentActivity {
}
