/*
 * Sends the user's feedback JSON off the UI thread and hands a summary back to
 * NewFeedbackCreateActivity.onFeedbackResult. doInBackground wraps the reply from
 * Crittercism.a().b as {"success","requestObject","responseObject"}. Any exception is kept in a
 * field and passed along with that summary in onPostExecute.
 */
package com.crittercism;

import android.os.AsyncTask;

import com.crittercism.app.Crittercism;

import org.json.JSONObject;

public final class SendFeedbackTask extends AsyncTask {
  private NewFeedbackCreateActivity activity;
  private Exception error = null;
  private JSONObject requestObject = new JSONObject();

  public SendFeedbackTask(NewFeedbackCreateActivity activity, JSONObject userChanges) {
    this.activity = activity;
    this.requestObject = userChanges;
  }
  
  /**
   * Succeeds only when the reply is non-null and its integer "success" equals 1: {"success":1}
   * gives true, while {"success":0} or a missing key gives false. The summary stores it as a
   * boolean.
   */
  private JSONObject requestFeedback() {
    boolean success = true;
    JSONObject result = new JSONObject();
    JSONObject responseObject = new JSONObject();
    try {
      Crittercism crittercism = Crittercism.a();
      responseObject = crittercism.b(this.requestObject);

      String line = "responseObject = " + responseObject.toString();
      if ((responseObject == null) || (!responseObject.has("success")) || (responseObject.getInt("success") != 1)) {
        success = false;
      }
     } catch (Exception e) {
       success = false;
       this.error = e;
     }

    try {
      result.put("success", success);
      result.put("requestObject", this.requestObject);
      result.put("responseObject", responseObject);
    } catch (Exception e) {
    }
    return result;
  }

  @Override
  public final void onPreExecute() {
  }

  @Override
  protected final Object doInBackground(Object[] args) {
    return requestFeedback();
  }

  @Override
  public final void onPostExecute(Object result) {
    JSONObject resultObject = (JSONObject) result;
    this.activity.onFeedbackResult(resultObject, this.error);
  }
}
