/*
 * Shares a short link to a published design through the system share chooser. The link is the
 * design id, converted to a string by IdConverter and appended to a fixed base address. The link
 * and the design name are formatted into the message text, and the name also fills the subject.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import net.garvotec.android.commons.R;
import net.garvotec.android.makeyourclock.utils.IdConverter;

public class ShareLinkAction implements View.OnClickListener {
    private Context context;
    private DesignInfoGetter designInfoGetter;
    private Resources resources;

    public ShareLinkAction(Context context, DesignInfoGetter designInfoGetter) {
        this.context = context;
        this.designInfoGetter = designInfoGetter;
        this.resources = context.getResources();
    }

    @Override
    public void onClick(View v) {

        final String designUrl = "http://r.linkhub.example/" + IdConverter.long2string(designInfoGetter.getDesignId());
        final String url = resources.getString(R.string.share_item_url_template,
                designInfoGetter.getDesignName(), designUrl);
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.share_item_url_subject,
                designInfoGetter.getDesignName()));
        intent.putExtra(Intent.EXTRA_TEXT, url);
        context.startActivity(Intent.createChooser(intent,
                resources.getString(R.string.share_item_chooser_title)));

    }

    /**
     * Supplies the id for the link and the name for the subject and text; both are read on every
     * click.
     */
    public interface DesignInfoGetter {
        long getDesignId();

        String getDesignName();
    }
}
