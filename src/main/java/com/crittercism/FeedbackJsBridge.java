/*
 * Lets JavaScript in the feedback page call into NewFeedbackCreateActivity: sendFeedback stores
 * the text on the activity, and both methods post a runnable to its UI thread.
 */
package com.crittercism;

import crittercism.android.ae;

public final class FeedbackJsBridge {
  public final NewFeedbackCreateActivity activity;

  public FeedbackJsBridge(NewFeedbackCreateActivity activity) {
    this.activity = activity;
  }
  
  public final void popupAlert() {
    this.activity.runOnUiThread(new crittercism.android.a(this));
  }

  public final void sendFeedback(String feedback) {
    this.activity.feedbackText = feedback;

    String line = "FEEDBACK: " + feedback;
    this.activity.runOnUiThread(new ae(this));
  }
}
