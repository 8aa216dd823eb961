/*
 * Downloads an offline license on an AsyncTask worker thread and reports the returned key id
 * bytes, or a failure, to a JavaScript callback from onPostExecute.
 */
package com.valsafen.android.internal.cache;

import android.os.AsyncTask;

import com.valsafen.android.internal.bridge.BridgeErrorType;
import com.valsafen.android.internal.bridge.JavaScriptCallbackInterface;
import com.valsafen.exoplayer2.drm.DrmInitData;
import com.valsafen.exoplayer2.drm.OfflineLicenseHelper;

public class LicenseDownloadTask extends AsyncTask<Void, Void, byte[]> {

  private final DrmInitData drmInitializer;
  private final OfflineLicenseHelper licenseHelper;
  private final JavaScriptCallbackInterface callback;

  public LicenseDownloadTask(
      DrmInitData drmInitializer, OfflineLicenseHelper licenseHelper,
      JavaScriptCallbackInterface javaScriptCallbackFactory) {
    this.drmInitializer = drmInitializer;
    this.licenseHelper = licenseHelper;
    this.callback = javaScriptCallbackFactory;
  }

  @Override
  public byte[] doInBackground(Void... voids) {
    // Any exception is turned into null and its detail is dropped, so every failure reaches
    // JavaScript as the same UNKNOWN error.
    try {
      return licenseHelper.downloadLicense(drmInitializer);
    } catch (Exception ex) {
      return null;
    }
  }

  @Override
  public void onPostExecute(byte[] result) {
    if (result == null) {
      callback.onError(BridgeErrorType.UNKNOWN, "license caching error");
    } else {
      callback.onSucces(result);
    }
  }
}
