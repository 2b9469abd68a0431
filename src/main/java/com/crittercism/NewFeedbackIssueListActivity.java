package com.crittercism;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.crittercism.app.Crittercism;

import crittercism.android.ac;
import crittercism.android.ad;
import crittercism.android.af;
import crittercism.android.ag;
import crittercism.android.ai;
import crittercism.android.aj;
import crittercism.android.ba;
import crittercism.android.bl;
import crittercism.android.bz;
import crittercism.android.ce;
import crittercism.android.ci;
import crittercism.android.cl;
import crittercism.android.l;
import crittercism.android.z;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Lists the latest and most common issues with a filter spinner, paging
 * links and a link to report a new issue. Uses IssueListAdapter to display
 * data.
 */
public class NewFeedbackIssueListActivity extends z {
	
	// ======== CLASS VARIABLES ========
	public bz adapter = null;
	Spinner filterSpinner = null;
	Crittercism crittercism = Crittercism.a();
	public Exception loadError = null;

	/**
	* Creates the header of this NewFeedbackIssueListView with the filter
	* label and spinner.
	* 
	* @return LinearLayout
	*/
	@Override
	protected final View a() {
		LinearLayout dataView = new LinearLayout(this);
		dataView.setId(1);
		dataView.setOrientation(LinearLayout.VERTICAL);
		dataView.setLayoutParams(new RelativeLayout.LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		// crittercism.a turns a size into pixels; the same helper sizes every dimension below.
		dataView.setPadding(0, 0, 0, this.crittercism.a(5));

		// Creates the main label
		TextView instrTV = new TextView(this);
		instrTV.setId(40);
		instrTV.setText("Filter by Issue Type:");
		instrTV.setTextColor(Color.BLACK);
		instrTV.setGravity(Gravity.CENTER);

		// Sizes and corner radii depend on Crittercism.h()
		if (Crittercism.h()) {
			instrTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.crittercism
				.a(15));
			instrTV.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, this.crittercism.a(25)));
			
			// This is the spinner container that gets filled with items later
			filterSpinner = new Spinner(this);
			filterSpinner.setBackgroundResource(android.R.drawable.btn_default);
			RelativeLayout.LayoutParams spinnerParams = new RelativeLayout.LayoutParams(
				getResources().getDisplayMetrics().widthPixels
					- this.crittercism.a(30),
				LayoutParams.WRAP_CONTENT);
			// Rule 14 centres the spinner horizontally and rule 3 places it below view 40, the
			// label; change the label ID and this placement breaks.
			spinnerParams.addRule(14);
			spinnerParams.addRule(3, 40);
			filterSpinner.setLayoutParams(spinnerParams);

			float[] radii = { this.crittercism.a(10), this.crittercism.a(10),
				this.crittercism.a(10), this.crittercism.a(10),
				this.crittercism.a(10), this.crittercism.a(10),
				this.crittercism.a(10), this.crittercism.a(10) };

			bl drawable = new bl(new RoundRectShape(
				radii, null, null));

			// getWidth is still 0 here because nothing has been laid out, so each gradient runs
			// along the y axis only.
			drawable.getPaint().setShader(
				new LinearGradient(0.0F, 0.0F, filterSpinner
					.getWidth(), this.crittercism.a(100),
					new int[] { -1644826, -16777216 }, new float[] { 0.0F,
						0.1F }, Shader.TileMode.REPEAT));
			
			drawable.a.setShader(new LinearGradient(
				0.0F, 0.0F, filterSpinner.getWidth(),
				this.crittercism.a(50), new int[] { -6710887,
					-16777216 }, new float[] { 0.0F, 0.1F },
					Shader.TileMode.REPEAT));
			filterSpinner.setBackgroundDrawable(drawable);
		} else {
			instrTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.crittercism
				.a(20));
			instrTV.setLayoutParams(new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, this.crittercism.a(50)));
			
			// This is the spinner container that gets filled with items later
			filterSpinner = new Spinner(this);
			filterSpinner.setBackgroundResource(android.R.drawable.btn_default);
			RelativeLayout.LayoutParams spinnerParams = new RelativeLayout.LayoutParams(
				getResources().getDisplayMetrics().widthPixels
					- this.crittercism.a(30),
				LayoutParams.WRAP_CONTENT);
			spinnerParams.addRule(14);
			spinnerParams.addRule(3, 40);
			filterSpinner.setLayoutParams(spinnerParams);

			float[] radii = { this.crittercism.a(20), this.crittercism.a(20),
				this.crittercism.a(20), this.crittercism.a(20),
				this.crittercism.a(20), this.crittercism.a(20),
				this.crittercism.a(20), this.crittercism.a(20) };

			bl drawable = new bl(new RoundRectShape(
				radii, null, null));

			drawable.getPaint().setShader(
				new LinearGradient(0.0F, 0.0F, filterSpinner
					.getWidth(), this.crittercism.a(100),
					new int[] { -1644826, -16777216 }, new float[] { 0.0F,
						0.1F }, Shader.TileMode.REPEAT));
			drawable.a.setShader(new LinearGradient(
				0.0F, 0.0F, filterSpinner.getWidth(),
				this.crittercism.a(50), new int[] { -6710887,
					-16777216 }, new float[] { 0.0F, 0.1F },
					Shader.TileMode.REPEAT));
			filterSpinner.setBackgroundDrawable(drawable);
		}
		
		// Spinner stays hidden until it is needed
		filterSpinner.setPrompt("Filter By Issue Type");
		// It is INVISIBLE, not GONE, so the label and spinner keep their layout space before
		// loading.
		filterSpinner.setVisibility(View.INVISIBLE);
		
		RelativeLayout headerView = new RelativeLayout(this);
		headerView.addView(instrTV);
		headerView.addView(filterSpinner);
		dataView.addView(headerView);

		return dataView;
	}

	
	/**
	 * Fills vector with labels and issue items interspersed with links to
	 * next or previous 20 issues and link to report a new issue
	 * 
	 * @param latestIssues
	 * @param commonIssues
	 */
	public final Vector buildItems(Vector latestIssues, Vector commonIssues) {
		// Stores and data to feed into the IssueListAdapter
		Vector items = new Vector();
		int k;
		
		// Start creating the label and issues for the displayed information
		if (j == 1) { // Only show latest issues on the first page
			items.add(new l("Latest Issues"));
			
			if (latestIssues.size() > 0) {
				for (int i = 0; i < Math.min(latestIssues.size(), 2); i++) {
					items.add((ci) latestIssues.get(i));
				}
			} else {
				items.add(new ce());
			}
		}

		// This pulls j back when it points past the end. For example, 45 issues with j=4 gives
		// (4-1)*20=60 > 45, so j becomes ceil(45/20)=3. With 40 issues and j=3, 40 > 40 is false,
		// so j stays 3 and the page comes out empty.
		if ((j - 1) * 20 > commonIssues.size()) {
			if (commonIssues.size() > 0) {
				// The sum uses 20.0D so the division is done in floating point; integer division
				// would round down before ceil.
				j = (int) Math.ceil(commonIssues.size() / 20.0D);
			} else {
				j = 1;
			}
		}
		
		items.add(new l("Most Common Issues"));
		
		if (commonIssues.size() > 0) {
			for (int i = (j - 1) * 20; i < Math.min(commonIssues.size(),
				j * 20); i++) {
				items.add((ci) commonIssues.get(i));
			}
		} else {
			items.add(new ce());
		}

		String infoLabel = new String();
		
		// Adds viewing info on labeland handles plurality
		if (commonIssues.isEmpty()) {
			infoLabel = "Viewing 0";
		} else {
			// For example, j=2 with 45 issues gives "Viewing 21-40 of 45".
			infoLabel = "Viewing "
					+ Integer.toString((j - 1) * 20 + 1)
					+ "-"
					+ Integer.toString(Math.min(
					commonIssues.size(), j * 20)) + " of "
					+ Integer.toString(commonIssues.size());
		}
		
		k = commonIssues.size();
		// Singular only when the total is exactly 1; 0 uses the plural.
		if (k != 1) {
			infoLabel += " issues.";
		} else {
			infoLabel += " issue.";
		}
		
		items.add(new l(infoLabel));

		// Adds option to go back if there is a previous section like this
		if (j > 1) {
			ba prevItem = new ba("Show Previous 20 Issues");
			prevItem.b = new ad(this);
			items.add(prevItem);
		}

		// Adds option to view next chunk of issue
		if (j * 20 < commonIssues.size()) {
			int nextChunk = j * 20;
			
			ba nextItem = new ba();
			nextItem.b = new ai(this);
			
			// Full next page only when more than 20 remain. For example, 45 issues on page 2 leave
			// 5, giving "Show Final 5 Issues".
			if (commonIssues.size() - nextChunk > 20) {
				nextItem.a = "Show Next 20 Issues";
				items.add(nextItem);
			} else {
				int leftoverIssues = commonIssues.size() - nextChunk;
				
				if (leftoverIssues > 1) {
					nextItem.a = "Show Final "
						+ Integer.toString(leftoverIssues)
						+ " Issues";
					items.add(nextItem);
				} else {
					nextItem.a = "Show Final Issue";
					items.add(nextItem);
				}
			}
		}
		
		// Adds option to report a new issue
		ba createNewItem = new ba(
			"Report a New Issue");
		createNewItem.b = new aj(this);
		items.add(createNewItem);

		// The list always ends with an empty label row.
		items.add(new l(""));
		return items;
	}

	@Override
	protected final void a(Vector issues, Exception e) {
		// Load finished: the pending loader reference is cleared. A failure keeps the previous
		// data and stores the error.
		this.l_2 = null;
		if (e == null) {
			// New issues are appended to e, not replacing it, before f and g are derived from it.
			this.e.addAll(issues);
			this.f = b(this.e);
			this.g = a(this.e);
			ListView listView = (ListView) findViewById(41);
			listView.setAdapter(this.adapter);
			listView.setOnItemClickListener(new af(this));

			// Fill spinner with drop down options
			ArrayList spinnerItems = new ArrayList();
			spinnerItems.add("Show All Issues");
			spinnerItems.add("App is Crashing");
			spinnerItems.add("App is Slow");
			spinnerItems.add("App Freezes");
			spinnerItems.add("Other");

			// Setup spinner adapter
      b spinAdapter =
      new b(this, spinnerItems);
			filterSpinner.setAdapter(spinAdapter);
			
			// Start handler for item selection
			filterSpinner.setOnItemSelectedListener(new ag(this));

			// Sets initial value and filters
			if (this.b().equals(new String())) {
				this.b("all");
			}
			
			this.a(this.m);
		} else {
			this.loadError = e;
			new Thread(new cl(e)).start();
			runOnUiThread(new ac(this));
		}
	}
	
	/**
	 * Sets up the list of issues and applies the selected filter.
	 * On the initial load the page and filter are reset; otherwise the
	 * spinner selection is restored and the adapter is filtered.
	 * 
	 * @param initialLoad
	 */
	@Override
	protected final void a(boolean initialLoad) {
		// The adapter gets fresh copies of f and g. Sharing them would let filtering change the
		// activity's lists.
		Vector items = new Vector();
		
		// Copy data to adapter
		((IssueListAdapter) this.adapter).sourceIssues.clear();
		((IssueListAdapter) this.adapter).sourceIssues = new Vector(this.g);
		((IssueListAdapter) this.adapter).visibleIssues.clear();
		((IssueListAdapter) this.adapter).visibleIssues = new Vector(this.f);

		// Reset events
		if (initialLoad) {
			j = 1;
			b("all");
			
			// Set Spinner to correct value
			filterSpinner.setSelection(0);

			items = buildItems(this.g, this.f);
			((IssueListAdapter) this.adapter).b();
			((IssueListAdapter) this.adapter).notifyDataSetChanged();
			((IssueListAdapter) this.adapter).c(items);
			((IssueListAdapter) this.adapter).notifyDataSetChanged();
			this.m = false;
		} else {
			items = buildItems(this.g, this.f);
			((IssueListAdapter) this.adapter).b();
			((IssueListAdapter) this.adapter).notifyDataSetChanged();
			((IssueListAdapter) this.adapter).c(items);
			((IssueListAdapter) this.adapter).notifyDataSetChanged();

			// Sets selected spinner value based on string
			if (this.b().equals("all")) {
				filterSpinner.setSelection(0);
			} else if (this.b().equals("crashes")) {
				filterSpinner.setSelection(1);
			} else if (this.b().equals("slow")) {
				filterSpinner.setSelection(2);
			} else if (this.b().equals("freezing")) {
				filterSpinner.setSelection(3);
			} else {
				filterSpinner.setSelection(4);
			}

			// Apply the current filter
			((IssueListAdapter) this.adapter).getFilter().filter(
				this.b());
		}
	} // end a

	// Activity for responses
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new IssueListAdapter(this, this, new Vector());
	}

	// Handles the back button
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Return results if back button is pressed
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back only sets RESULT_OK; the default handler still runs and closes the activity.
			setResult(RESULT_OK);
		}
		
		// Return other key events to default handler
		return super.onKeyDown(keyCode, event);
	} // end onKeyDown
	
}
