package net.garvotec.android.apps.makeyourclock.activity;

public class ShareActivity {

    /**
     * A shared design file holds the design's JSON text as it is, which ItemDownloadTask reads back.
     */
    public static String encodeDesign(String json) {
        return json;
    }
}
