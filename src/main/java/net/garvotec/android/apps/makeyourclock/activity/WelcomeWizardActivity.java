/*
 * Builds a three-page first-run guide. onCreate collects the page views, the back and next buttons
 * and the page label, then gives them to separate click listeners. The back and next listeners get
 * the same buttons and label that showPage updates, and next also gets the agree checkbox. The
 * editor, help and gallery buttons each get a listener that holds only this activity. The page at
 * currentPage is drawn at the end.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import net.garvotec.android.makeyourclock.pro.R;

/**
 * The first-run guide: pages with back and next; finishing it with "agree" ticked ends the first run.
 */
public class WelcomeWizardActivity extends Activity {

    /**
     * Index into pages of the page on screen; it is 0 on a fresh create, so the guide opens on the
     * first page with back disabled.
     */
    int currentPage;
    View[] pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_wizard);
        pages = new View[]{findViewById(R.id.wizard_page_1), findViewById(R.id.wizard_page_2), findViewById(R.id.wizard_page_3)};
        Button back = (Button) findViewById(R.id.wizard_back);
        Button next = (Button) findViewById(R.id.wizard_next);
        TextView pageLabel = (TextView) findViewById(R.id.wizard_page_label);
        back.setOnClickListener(new WizardPreviousClickListener(this, back, next, pageLabel));
        next.setOnClickListener(new WizardNextClickListener(this, (CheckBox) findViewById(R.id.wizard_agree), back, next, pageLabel));
        findViewById(R.id.wizard_editor).setOnClickListener(new WizardEditorClickListener(this));
        findViewById(R.id.wizard_help).setOnClickListener(new WizardHelpClickListener(this));
        findViewById(R.id.wizard_gallery).setOnClickListener(new WizardGalleryClickListener(this));
        showPage(back, next, pageLabel, currentPage);
    }

    /**
     * Shows only the page at index page and adjusts the controls: with three pages and page 2,
     * back is enabled, next shows wizard_finish and the label is formatted with 3 and 3.
     */
    void showPage(Button back, Button next, TextView pageLabel, int page) {
        for (int i = 0; i < pages.length; i++) {
            pages[i].setVisibility(i == page ? View.VISIBLE : View.GONE);
        }
        back.setEnabled(page > 0);
        next.setText(page == pages.length - 1 ? R.string.wizard_finish : R.string.wizard_next);
        pageLabel.setText(getString(R.string.wizard_page_label, page + 1, pages.length));
    }
}
