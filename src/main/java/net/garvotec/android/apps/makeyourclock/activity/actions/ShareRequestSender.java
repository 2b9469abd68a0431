package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import net.garvotec.android.makeyourclock.pro.R;
import net.garvotec.android.makeyourclock.utils.IdConverter;

/**
 * It submits intent to Android to share link for a specific element from the gallery.
 */
public class ShareRequestSender implements View.OnClickListener {

    private Context context;
    private Resources resources;
    /**
     * Supplies the name and the id that make up the shared link.
     */
    private DesignIdentitySource item;

    /**
     * Creates an instance ot the class.
     *
     * @param context        context (usually activity) that can service an {@link android.content.Intent#ACTION_SEND} intent.
     * @param designProvider object that provides relevant name and ID source
     *                       of the post that we can send.
     */
    public ShareRequestSender(Context context, DesignIdentitySource designProvider) {
        this.context = context;
        item = designProvider;
        this.resources = context.getResources();
    }

    /**
     * Sends a plain-text link to the item in the gallery. The item name goes in the subject.
     */
    @Override
    public void onClick(View v) {

        // The link is the gallery base URL followed by the item id in base 62 (IdConverter).
        String url = "http://gallery.widgetstudio.example/" + IdConverter.long2string(item.getDesignId());
        // The template takes the name as its first argument and the URL as its second, so the
        // resource must use that order.
        String shareUrl = resources.getString(R.string.share_item_url_template, item.getDesignName(), url);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.share_item_url_subject, item.getDesignName()));
        intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        // The chooser asks for a target app each time instead of using a default.
        context.startActivity(Intent.createChooser(intent, resources.getString(R.string.share_item_chooser_title)));
    }

    /**
     * It represents an item that has an id and a name and can be shared.
     */
    public interface DesignIdentitySource {
        public String getDesignName();

        /**
         * The id is a long here, unlike the int id of Identifiable.
         */
        public long getDesignId();

    }
}
