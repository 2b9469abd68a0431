/*
 * Writes a named design to external storage and offers it through a send chooser. sendByEmail
 * parses the stored design, adds its name, and encodes the indented JSON with
 * ShareActivity.encodeDesign. It writes the result to a .mycw file in a folder named after the
 * package, and the intent carries that file as a stream plus device details in the body. When
 * external storage is not mounted, or writing fails, the user gets a message dialog instead; a
 * JSON error is only logged.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import net.garvotec.android.apps.makeyourclock.activity.ShareActivity;
import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;
import net.garvotec.android.makeyourclock.pro.R;

import org.json.JSONException;
import org.json.JSONObject;

class EmailDesignSender implements DesignPicker.Listener {

    final SendDesignClickListener owner;

    EmailDesignSender(SendDesignClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void sendByEmail(String name) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                // The JSON constructor throws JSONException if the stored text is not a JSON
                // object, which lands in the outer catch with only a log line.
                JSONObject jsonObject = new JSONObject(owner.designMap.getDesign(name, null));
                jsonObject.put("name", name);
                File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), owner.activity.getPackageName());
                // mkdirs returns false when the folder already exists, so the result is only
                // logged and writing goes ahead either way.
                boolean dirCreated = directory.mkdirs();
                Log.d("MakeYourClock", "Dir " + directory.getAbsolutePath() + " created: " + dirCreated);

                // A design named "Night" becomes Night.mycw in that folder, replacing any earlier
                // file of that name.
                File destinationFile = new File(directory, name + ".mycw");
                Log.d("MakeYourClock", "Writing to file " + destinationFile.getAbsolutePath());
                FileOutputStream fos = null;
                PrintWriter pw = null;
                try {
                    fos = new FileOutputStream(destinationFile);
                    Log.d("MakeYourClock", "FileOutputStream opened...");
                    pw = new PrintWriter(fos);
                    Log.d("MakeYourClock", "PrintWriter opened...");
                    pw.println(ShareActivity.encodeDesign(jsonObject.toString(4)));
                    Log.d("MakeYourClock", "Content written...");
                    pw.flush();
                    Log.d("MakeYourClock", "Stream flushed...");

                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    // The body records model, OS release, display build and screen density, for
                    // example "Phone: <model>/<release>/<display>/2.0".
                    i.putExtra(Intent.EXTRA_TEXT, "Phone: " + Build.MODEL + "/" + Build.VERSION.RELEASE + "/" + Build.DISPLAY + "/" + owner.activity.getResources().getDisplayMetrics().density);
                    i.putExtra(Intent.EXTRA_SUBJECT, "Make Your Clock Design: '" + name + "'");
                    i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(destinationFile));
                    owner.activity.startActivity(Intent.createChooser(i, owner.activity.getResources().getString(R.string.send_design_by_email_action_chooser_title)));

                } catch (Exception e) {
                    Log.w("MakeYourClock", "Error writing file: ", e);
                    DialogUtils.showFormattedMessage(owner.activity, R.string.send_design_by_email_action_error_saving_title, R.string.send_design_by_email_action_error_saving_body, e.toString());
                } finally {
                    // Closing the PrintWriter also closes fos; the second close is then harmless,
                    // and any IOException from it is only logged.
                    if (pw != null) {
                        pw.close();
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            Log.w("MakeYourClock", "Error closing file ", e);
                        }
                    }
                }


            } catch (JSONException e) {
                Log.w("MakeYourClock", "Unexpected JSON error ", e);
            }
        } else {
            DialogUtils.showFormattedMessage(owner.activity, R.string.send_design_by_email_action_no_media_mounted_title, R.string.send_design_by_email_action_no_media_mounted_body);
        }
    }
}
