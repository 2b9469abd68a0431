package com.crittercism;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import crittercism.android.bz;

import java.util.Vector;

public final class IssueListAdapter extends bz implements Filterable {
	final NewFeedbackIssueListActivity activity;
	private Filter filter = null;
	public Vector visibleIssues = null;
	public Vector sourceIssues = null;
	
	/**
	 * Constructor set up issues for use with Adapter
	 * @param issueListActivity
	 * @param context
	 * @param object
	 */
	public IssueListAdapter(NewFeedbackIssueListActivity issueListActivity, Context context,
			Vector object) {
		super(context, object);
		this.activity = issueListActivity;
		// Copies are taken at construction. The activity replaces them in its a(boolean) method,
		// so f and g must already be set when this runs.
		this.visibleIssues = new Vector(this.activity.f);
		this.sourceIssues = new Vector(this.activity.g);
	} // end IssueListAdapter
	
	/**
	 * Returns the issue filter, creating it on first use
	 */
	@Override
	public final Filter getFilter() {
		// One filter instance is made lazily and reused for every call.
		if (filter == null) {
			filter = new c(this);
		}
		return filter;
	} // end getFilter
}
