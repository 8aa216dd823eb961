/*
 * Releases a stored offline license on an AsyncTask worker thread and reports success or a session
 * error to a JavaScript void callback.
 */
package com.valsafen.android.internal.cache;

import android.os.AsyncTask;

import com.valsafen.android.internal.bridge.BridgeErrorType;
import com.valsafen.android.internal.bridge.VoidCallback;
import com.valsafen.exoplayer2.drm.OfflineLicenseHelper;

public class LicenseReleaseTask extends AsyncTask<Void, Void, Boolean> {

  private final byte[] licenseKeyId;
  private final OfflineLicenseHelper licenseHelper;
  private final VoidCallback callback;

  public LicenseReleaseTask(
      byte[] licenseKeyId,
      OfflineLicenseHelper licenseHelper,
      VoidCallback javaScriptCallbackFactory) {
    this.licenseHelper = licenseHelper;
    this.licenseKeyId = licenseKeyId;
    this.callback = javaScriptCallbackFactory;
  }

  @Override
  public Boolean doInBackground(Void... voids) {
    // Any exception from the release becomes false, which onPostExecute reports as SESSION_ERROR
    // with a fixed message.
    try {
      licenseHelper.releaseLicense(licenseKeyId);
    } catch (Exception ignored) {
      return false;
    }
    return true;
  }

  @Override
  public void onPostExecute(Boolean result) {
    if (result) {
      callback.onSucces();
    } else {
      callback.onError(BridgeErrorType.SESSION_ERROR, "Unable to release cached license.");
    }
  }
}
