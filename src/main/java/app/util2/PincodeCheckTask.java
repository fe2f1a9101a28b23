/*
 * Runnable that checks whether a pincode appears in the postcode list saved earlier by
 * PostcodeManager.downloadPostcodes, and reports the answer through the callback. It reads the
 * whole JSON file into a string, scans its objects for a matching pincode, and records the outcome
 * in the owner's shared pincodeValid flag.
 */
package app.util2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONArray;

public final class PincodeCheckTask implements Runnable {
  public final PostcodeManager owner;
  public final String pincode;
  public final PostcodeManager.PincodeCallback callback;

  public PincodeCheckTask(PostcodeManager paramPostcodeManager, String paramString, PostcodeManager.PincodeCallback paramPincodeCallback) {
    this.owner = paramPostcodeManager;
    this.pincode = paramString;
    this.callback = paramPincodeCallback;
  }
  
  @Override
  public final void run() {
    File file = new File(this.owner.context.getFilesDir() + "/postcode/postcode.json");
    String str;
    try {
      FileInputStream stream = new FileInputStream(file);
      BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
      StringBuilder localStringBuilder = new StringBuilder();
      String line = reader.readLine();
      for (; line != null; line = reader.readLine()) {
        localStringBuilder.append(line);
        localStringBuilder.append("\n");
      }
      str = localStringBuilder.toString();
    } catch (IOException e) {
      e.printStackTrace();
      // A missing or unreadable file produces the text NA. That text fails JSON parsing, so the
      // check reports false.
      str = "NA";
    }
    // The flag is reset before scanning so that the result of an earlier check cannot carry into
    // this one.
    this.owner.pincodeValid = false;
    try {
      JSONArray localJSONArray = new JSONArray(str);
      for (int i = 0; i < localJSONArray.length(); i++) {
        // Stored pincodes are read as ints and compared as decimal text. Input with leading zeros
        // or spaces therefore never matches.
        if (Integer.toString(localJSONArray.getJSONObject(i).getInt("pincode")).equals(this.pincode))
        {
          this.owner.pincodeValid = true;
          this.callback.onResult(true);
          break;
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // The callback fires exactly once per run: true inside the loop on a match, or false here,
    // including after any parse error.
    if (!this.owner.pincodeValid) {
      this.callback.onResult(false);
    }
  }
}
