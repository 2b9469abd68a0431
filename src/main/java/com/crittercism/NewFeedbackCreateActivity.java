/*
 * Shows a form for filing a bug, idea or question in a WebView and reports the outcome to the
 * calling activity through a result intent. onCreate picks the page from the "category" extra,
 * registers FeedbackJsBridge so the page can hand text back, and shows a progress dialog while the
 * page loads. The static accessors expose the private state to code outside the class. A
 * SendFeedbackTask reports back through onFeedbackResult, which either finishes with the saved
 * feedback or records whether the failure came from the network before posting a UI update.
 */
package com.crittercism;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.crittercism.app.Crittercism;

import crittercism.android.ao;
import crittercism.android.bi;
import crittercism.android.ce;
import crittercism.android.cf;
import crittercism.android.m;
import crittercism.android.o;
import crittercism.android.t;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class NewFeedbackCreateActivity extends Activity {
  /**
   * Built once when the class loads; each page path in onCreate is appended to it.
   */
  private static final String baseUrl = cf.a() + "/mobile/";
  /**
   * Package-private so that FeedbackJsBridge.sendFeedback can write the page's text straight into
   * it.
   */
  String feedbackText = new String();
  private WebView webView = null;
  private AlertDialog dialog = null;
  private boolean internetFailed = false;
  private SendFeedbackTask sendTask = null;
  private String category = new String();
  private JSONObject feedback = new JSONObject();
  private ProgressDialog progressDialog = null;
  
  /**
   * The "userChanges" extra is a JSON string: {"empty":true} when ce.a returns null for the saved
   * feedback, otherwise {"empty":false,"feedback":{...}}. JSON errors are swallowed, so the intent
   * is still built with whatever keys were already set.
   */
  private Intent buildResultIntent(boolean hasInternetFailed) {
    Intent newIntent = new Intent();
    
    JSONObject userChanges = new JSONObject();
    try {
      if (ce.a(this.feedback) == null) {
        userChanges.put("empty", true);
      } else {
        userChanges.put("empty", false);
        userChanges.put("feedback", this.feedback);
      }
    } catch (Exception e) {
    }
    
    newIntent.putExtra("activity", "NewFeedbackCreateActivity");
    newIntent.putExtra("internetFail", hasInternetFailed);
    newIntent.putExtra("userChanges", userChanges.toString());

    return newIntent;
  }

  public static AlertDialog getDialog(NewFeedbackCreateActivity activity) {
    return activity.dialog;
  }

  public static void setDialog(NewFeedbackCreateActivity activity, AlertDialog dialog) {
    activity.dialog = dialog;
  }

  public static void setSendTask(NewFeedbackCreateActivity activity, SendFeedbackTask sendTask) {
    activity.sendTask = sendTask;
  }

  // Shows a message with either a "Back to App" or an "OK" button
  public static void showAlert(NewFeedbackCreateActivity activity, boolean backToApp, String message) {
    // Both branches store the dialog in the field so that onPause can dismiss it.
    if (backToApp) {
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setMessage(message).setNeutralButton("Back to App", new t(activity));
      activity.dialog = builder.create();
      activity.dialog.show();
    } else {
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setMessage(message).setNeutralButton("OK", new o(activity));
      activity.dialog = builder.create();
      activity.dialog.show();
    }
  }

  public static String getFeedbackText(NewFeedbackCreateActivity activity) {
    return activity.feedbackText;
  }

  public static String getCategory(NewFeedbackCreateActivity activity) {
    return activity.category;
  }

  public static SendFeedbackTask getSendTask(NewFeedbackCreateActivity activity) {
    return activity.sendTask;
  }

  public static ProgressDialog getProgressDialog(NewFeedbackCreateActivity activity) {
    return activity.progressDialog;
  }

  /**
   * Always reports internetFail as true.
   */
  public static Intent buildFailureIntent(NewFeedbackCreateActivity activity) {
    return activity.buildResultIntent(true);
  }

  public static WebView getWebView(NewFeedbackCreateActivity activity) {
    return activity.webView;
  }

  public static boolean isInternetFailed(NewFeedbackCreateActivity activity) {
    return activity.internetFailed;
  }

	/**
	 * Counts as a success only when there is no exception and the result has "success" set to
	 * true. A missing key or a JSONException counts as failure. For example,
	 * {"success":true,"responseObject":{"feedback":{...}}} with e null saves that feedback and
	 * finishes.
	 */
	public final void onFeedbackResult(JSONObject result, Exception e) {
		this.sendTask = null;
		boolean success = false;
		JSONObject feedback = new JSONObject();
		JSONObject responseObject = new JSONObject();
    try {
      success = false;
      // result must not be null: only JSONException is caught here.
      if (result.has("success")) {
        success = result.getBoolean("success");
      }
      if (result.has("responseObject")) {
        responseObject = result.getJSONObject("responseObject");
        if (responseObject.has("feedback")) {
          feedback = responseObject.getJSONObject("feedback");
        }
      }
    }
    catch (JSONException e1) {
      success = false;
    }

    if ((e == null) && (success)) {
      this.feedback = feedback;
      // Success and a plain failure both use RESULT_CANCELED, so the caller tells outcomes apart
      // by the intent extras, not by the code.
      setResult(RESULT_CANCELED, buildResultIntent(false));
			finish();
		} else {
      // Any earlier feedback is dropped, so a later result intent reports empty.
      this.feedback = new JSONObject();
      
      if (e != null) {
        String line = "EXCEPTION sending data: " + e.getClass().getName();
        
        this.internetFailed = false;
        // Only bi or IOException marks a network failure. Any other exception is handed to a
        // background thread, and the flag stays false.
        if ((e instanceof bi) || (e instanceof IOException)) {
          this.internetFailed = true;
        } else {
          new Thread(new a(e)).start();
        }
        
        runOnUiThread(new m(this));
      } else {
        // There was no exception but the server did not confirm, so the activity finishes with
        // internetFail set to true.
        setResult(RESULT_CANCELED, buildResultIntent(true));
        finish();
      }
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Bundle extras;
		String appID;
		String url;
		String tempURL;

		super.onCreate(savedInstanceState);

		// Get extras
		extras = getIntent().getExtras();
		appID = Crittercism.a().e();
		// The launching intent must carry the extras and a "category" value. Without them,
		// getExtras or equals throws.
		this.category = extras.getString("category");
		
		// Setup webview.
		this.webView = new WebView(this);
		// Enable Javascript
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setWebViewClient(new crittercism.android.e(this));
		// Form URL based on category type
		tempURL = new String();
		url = new String();
		// For example, "bug" gives baseUrl+"issue_add/<appID>?platform=android" and "idea" gives
		// baseUrl+"idea_add/?platform=android". Any other category leaves tempURL empty, giving
		// baseUrl+"?platform=android".
		if (this.category.equals("bug")) { // Submits a bug
			url = baseUrl + "issue_add/" + appID;
		} else { // Submits an idea or question
			if (this.category.equals("idea")) {
				tempURL = "idea_add/";
			} else if (this.category.equals("question")) {
				tempURL = "question_add/";
			}
			url = baseUrl + tempURL;
		}
		
		// Add the platform parameter
		url += "?platform=android";
		
		// Bind the Javascript Interface
		this.webView.addJavascriptInterface(new FeedbackJsBridge(this),
																				"feedbackCreateInterface");
		
		// Load webview
		this.webView.loadUrl(url);
		setContentView(this.webView);
		// The dialog is indeterminate and kept in a field so that onPause can dismiss it.
		this.progressDialog = ProgressDialog.show(this, "", ao.a(29), true);
	}

	// Handles the back button
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns RESULT_OK with internetFail false and the current feedback, and still
		// passes the key to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK, buildResultIntent(false));
			finish();
		}
		
		// Return other key events to default handler
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// Both dialogs are dismissed here so that neither outlives the activity's window.
		if (this.dialog != null) {
			this.dialog.dismiss();
		}

		if (this.progressDialog != null) {
			if (this.progressDialog.isShowing()) {
				this.progressDialog.hide();
			}
			this.progressDialog.dismiss();
		}

		super.onPause();
	}
}
