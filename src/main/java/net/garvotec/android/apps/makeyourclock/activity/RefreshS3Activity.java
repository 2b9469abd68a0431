/*
 * Re-fetches every design from the REST API and pushes each one back through
 * ShareActivity.updateDesignWithId, with a progress dialog. Clicking the button records the two
 * checkbox choices and shows the dialog. Creating the dialog starts a ProgressThread, which
 * downloads the design list and then each design's content. After each design, the thread posts
 * index, max and a name to the handler on the UI thread. The handler updates the dialog and, once
 * index reaches totalDesignsToBeLoaded, removes the dialog, finishes the activity and sets the
 * thread to STATE_DONE.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import net.garvotec.android.apps.makeyourclock.RestConfiguration;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.utils.HttpClient;
import net.garvotec.android.commons.R;
import net.garvotec.android.makeyourclock.utils.IdConverter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RefreshS3Activity extends Activity {
    /**
     * Created in onCreateDialog and updated only from the handler.
     */
    private ProgressDialog progressDialog;

    static final private int PROGRESS_DIALOG = 1;

    private ProgressThread progressThread;

    /**
     * Captured on the click before the thread starts, then read by the thread for every design.
     */
    private boolean updateThumbnails;

    private boolean updateHtml;

    /**
     * Written by the worker thread and read by the handler to decide when to finish. A value of 0
     * means any message ends the activity.
     */
    private int totalDesignsToBeLoaded;

    @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.refresh_s3);

      final CheckBox chUpdateThumbnails = (CheckBox) findViewById(R.id.chUpdateThumbnails);
      final CheckBox chUpdateHtml = (CheckBox) findViewById(R.id.chUpdateHtml);
      findViewById(R.id.bUpdateS3).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              // Both flags must be set before showDialog, because the thread reads them as soon as
              // it starts.
              updateThumbnails = chUpdateThumbnails.isChecked();
              updateHtml = chUpdateHtml.isChecked();
              showDialog(PROGRESS_DIALOG);
          }
      });
  }


    @Override
    protected Dialog onCreateDialog(int id) {
        // The thread is started here, so each time this dialog is created one refresh run begins.
        switch(id) {
            case PROGRESS_DIALOG:
                progressDialog = new ProgressDialog(RefreshS3Activity.this);
                progressDialog.setIndeterminate(true);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMessage(getResources().getString(R.string.loading));
                // Prepare and start the thread
                progressThread = new ProgressThread(handler);
                progressThread.start();               
                return progressDialog;
            default:
                return null;
        }
    }
    
    // Define the Handler that receives messages from the thread and update the progress
    final Handler handler = new Handler() {
        // Example: with 3 designs, the message after the third design carries index 3 and max 3,
        // so 3 >= 3 closes the dialog and finishes the activity.
        public void handleMessage(Message msg) {
            int total = msg.getData().getInt("index");
            // The bar stays indeterminate until the thread has stored a non-zero total.
            progressDialog.setIndeterminate(totalDesignsToBeLoaded == 0);
            progressDialog.setMessage(msg.getData().getString("designName"));
            progressDialog.setProgress(total);
            progressDialog.setMax(msg.getData().getInt("max"));
            if (total >= totalDesignsToBeLoaded) {
                removeDialog(PROGRESS_DIALOG);
                RefreshS3Activity.this.finish();
                // This stops the worker's while loop, which otherwise keeps passing through its
                // else branch.
                progressThread.setState(ProgressThread.STATE_DONE);
            }
        }
    };
    
    /** Nested thread that refreshes all designs and reports progress. */
    private class ProgressThread extends Thread {
        // Class constants defining state of the thread
        final static int STATE_DONE = 0;
        final static int STATE_RUNNING = 1;
        public static final String ROOT_ELEMENT_DESIGN = "design";
        
        /**
         * Written by the handler through setState and polled by the loop in run.
         */
        int mState;   // Current state
        /**
         * Number of designs already processed, sent as "index" in each progress message.
         */
        int index;    // Index for content (designs)
        Handler mHandler;  // Used for message transmitting with parent handler
        
        /** Constructor for the thread, references parent Handler */
        ProgressThread(Handler h) {
            mHandler = h;
        }
        
        public void run() {
            mState = STATE_RUNNING;   
            index = 0;
            String designsBaseUrl = RestConfiguration.BASE_URL + "designs";
                
            try {
                // Supplies the email and password passed with every design update.
                AppPreferences preferences = new AppPreferences(RefreshS3Activity.this);

                // request the design count
                String designCountUrl = designsBaseUrl + "/count";
                HttpClient.getUrlInt(designCountUrl);

                JSONObject loadedListJSON = HttpClient.getJsonArray(designsBaseUrl, ROOT_ELEMENT_DESIGN);
                try {
                    JSONArray loadedList = null;
                    try{
                    	// The list normally sits under "design" as an array. When that lookup
                    	// fails, "design" is read as a single object and wrapped in a one-element
                    	// array.
                    	loadedList = loadedListJSON.getJSONArray(ROOT_ELEMENT_DESIGN);
                    }
                    catch(JSONException e) {
                    	// when only one element in array
                    	loadedList = new JSONArray();
                        loadedList.put(loadedListJSON.getJSONObject(ROOT_ELEMENT_DESIGN));
                    }
                        totalDesignsToBeLoaded = loadedList.length();
                    
                    // An empty list sends index 0 with a total of 0, which the handler treats as
                    // done right away.
                    if(totalDesignsToBeLoaded == 0) {
                        sendLoadingEnd();
                        return;
                    }
                        
                    // iterate through designs to be loaded
                    while (mState == STATE_RUNNING) {
                        if (index < loadedList.length()) {
                            // do an iteration

                            JSONObject designMetaDataJsonObj = (JSONObject) loadedList.get(index);
                            
                        	long id = designMetaDataJsonObj.getLong("id");

                            // Each design's full content is fetched separately by id, after its
                            // metadata entry has been read.
                            String dataUrl = RestConfiguration.BASE_URL + "designs/" + id + "/content";
                            String jsonLoadedFromWeb = HttpClient.getStringContent(dataUrl);
                        	JSONObject designJson = new JSONObject(jsonLoadedFromWeb);

                            ShareActivity.updateDesignWithId(RefreshS3Activity.this, designJson, id, preferences.getEmail(),
                             preferences.getPassword(), updateThumbnails, updateHtml, null);

                            // Incremented before the message is sent, so "index" counts finished
                            // designs and reaches the total on the last one.
                            index++;

                            sendMessage(designMetaDataJsonObj.getString("name") + " (" + IdConverter.long2string(id) + ")");
                        } else {
                            // Reached once every design is done. An end message is sent on each
                            // pass until the handler switches the state to STATE_DONE.
                            sendLoadingEnd();
                        }
                    }
                } catch (final JSONException e) {
                    Log.e("MakeYourClock", "Error parsing JSON.", e);
                    // Both values are reset to 0 so the "Error" message satisfies 0 >= 0 and the
                    // handler closes the dialog.
                    index = 0;
                    totalDesignsToBeLoaded = 0;
                    sendMessage("Error");
                }
            } catch (Exception e) {
            	// Any other failure, such as a network error, also zeroes the total, so the end
            	// message finishes the activity.
            	totalDesignsToBeLoaded = 0;
            	sendLoadingEnd();
            }
        }

        /** Sends message to the Handler on parent thread. */
        private void sendMessage(String designName) {
            // Send message (with current value  for progress)
            Message msg = mHandler.obtainMessage();
            // The keys "index", "max" and "designName" must match the ones the handler reads.
            Bundle b = new Bundle();
            b.putInt("index", index);
            b.putInt("max", totalDesignsToBeLoaded);
            b.putString("designName", designName);
            msg.setData(b);
            mHandler.sendMessage(msg);
        }

        /** Set current state. */
        public void setState(int state) {
            // Called from the UI thread by the handler to end the loop.
            mState = state;
        }

        /** Sends message to the Handler on parent thread. */
        private void sendLoadingEnd() {
            // Always sends index 0 and max 0. This closes the dialog only when
            // totalDesignsToBeLoaded is 0, otherwise it has no effect.
            Message msg = mHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putInt("index", 0);
            b.putInt("max", 0);
            msg.setData(b);
            mHandler.sendMessage(msg);
        }
    }
}
