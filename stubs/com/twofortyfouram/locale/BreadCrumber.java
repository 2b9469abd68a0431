/*
 * Stand-in for the Locale plug-in SDK's BreadCrumber (com.twofortyfouram.locale), which no registry serves.
 * It builds the title of a plug-in screen from the host's breadcrumb extra and the plug-in's name.
 */
package com.twofortyfouram.locale;

import android.content.Context;
import android.content.Intent;

public final class BreadCrumber {

    private static final String EXTRA_BREADCRUMB = "com.twofortyfouram.locale.intent.extra.BREADCRUMB";

    public static CharSequence generateBreadcrumb(final Context context, final Intent intent, final String currentCrumb) {
        final String breadcrumb = intent == null ? null : intent.getStringExtra(EXTRA_BREADCRUMB);
        return breadcrumb == null ? currentCrumb : breadcrumb + " > " + currentCrumb;
    }
}
