/*
 * Bridge called from JavaScript that downloads offline DRM licenses, keeps the helper that
 * downloaded each one and later releases them. cacheLicense parses the request JSON into
 * LicenseInfo, builds init data from its key system UUID, MIME type and Base64 init bytes, and
 * runs a LicenseDownloadTask. On success the helper is stored under the Base64 form of the
 * returned key id before JavaScript is told. evictLicense and reset look helpers up by that same
 * string. Results reach JavaScript through one callback handler, tagged with the caller's request
 * id.
 */
package com.valsafen.android.internal.cache;

import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.valsafen.android.internal.bridge.Base64ByteArrayCallback;
import com.valsafen.android.internal.bridge.BridgeErrorType;
import com.valsafen.android.internal.bridge.JavaScriptCallbackHandler;
import com.valsafen.android.internal.bridge.JavaScriptCallbackInterface;
import com.valsafen.android.internal.bridge.VoidCallback;
import com.valsafen.android.internal.contentprotection.integration.NoOpContentProtectionIntegrationManager;
import com.valsafen.android.internal.exoplayer.drm.DrmCallbackFactory;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.gson.GsonHelper;
import com.valsafen.exoplayer2.drm.DrmInitData;
import com.valsafen.exoplayer2.drm.ExoMediaDrm;
import com.valsafen.exoplayer2.drm.FrameworkMediaCrypto;
import com.valsafen.exoplayer2.drm.FrameworkMediaDrm;
import com.valsafen.exoplayer2.drm.MediaDrmCallback;
import com.valsafen.exoplayer2.drm.OfflineLicenseHelper;
import com.valsafen.exoplayer2.drm.UnsupportedDrmException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import licensing.LicenseInfo;

public class LicenseCacher {

  private static final String TAG = LicenseCacher.class.getSimpleName();
  private final String userAgent;
  private final JavaScriptCallbackHandler callbackHandler;
  /**
   * Keys are the Base64.DEFAULT encoding of each downloaded key id, so lookups need that exact
   * string. Entries are added only on a successful download and removed only by reset.
   */
  private Map<String, OfflineLicenseHelper<FrameworkMediaCrypto>> licenseHelperList = new HashMap<>();
  private final NoOpContentProtectionIntegrationManager initProvider;

  private JavaScriptCallbackHandler createCallbackHandler(JavaScriptExecutor javaScript) {
    // Every success or error from this instance is delivered to this JavaScript object.
    return new JavaScriptCallbackHandler(javaScript,
        "valsafenCacheUtils.cacheCallbackHandler");
  }

  public LicenseCacher(JavaScriptExecutor javaScript, String userAgent, NoOpContentProtectionIntegrationManager initProvider) {
    this.callbackHandler = createCallbackHandler(javaScript);
    this.userAgent = userAgent;
    this.initProvider = initProvider;
  }

  private static DrmInitData buildDrmInitData(LicenseInfo licenseInfo, byte[] init) {

    DrmInitData.SchemeData schemeData;
    // UUID.fromString throws IllegalArgumentException if the key system UUID is not a well-formed
    // UUID string.
    UUID uuid = UUID.fromString(licenseInfo.keySystem.uuid);

    schemeData = new DrmInitData.SchemeData(uuid, licenseInfo.mimeType, init);

    return new DrmInitData(new DrmInitData.SchemeData[]{schemeData});
  }


  /**
   * Returns as soon as the download task is queued; the outcome arrives later through the callback
   * tagged with requestId.
   */
  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public void cacheLicense(String requestKey, String init, int requestId)
      throws UnsupportedDrmException {
    final LicenseInfo licenseInfo = GsonHelper.fromJson(requestKey, LicenseInfo.class);
    MediaDrmCallback callback = DrmCallbackFactory.createMediaDrmCallback(licenseInfo.drmConfiguration, userAgent, initProvider);
    UUID uuid = UUID.fromString(licenseInfo.keySystem.uuid);
    byte[] initData = Base64.decode(init, Base64.DEFAULT);
    DrmInitData drmInitData = buildDrmInitData(licenseInfo, initData);
    Base64ByteArrayCallback javaScriptCallbackFactory = new Base64ByteArrayCallback(requestId,
        callbackHandler, null);
    // Each request gets its own FrameworkMediaDrm; newInstance throws UnsupportedDrmException for
    // a scheme the device lacks, and that exception leaves this method.
    final OfflineLicenseHelper offlineLicenseHelper = new OfflineLicenseHelper(uuid,
        (ExoMediaDrm) FrameworkMediaDrm.newInstance(uuid), callback, new HashMap<>());
    new LicenseDownloadTask(drmInitData, offlineLicenseHelper, new JavaScriptCallbackInterface<byte[]>() {
      @Override
      public void onSucces(byte[] licenseKeyId) {
        String licenseKeyBase64 = Base64.encodeToString(licenseKeyId, Base64.DEFAULT);
        // The helper is stored before JavaScript is notified, so an evict or reset issued from the
        // success callback finds it.
        licenseHelperList.put(licenseKeyBase64, offlineLicenseHelper);
        javaScriptCallbackFactory.onSucces(licenseKeyId);
      }

      @Override
      public void onError(BridgeErrorType error, String reason) {
        javaScriptCallbackFactory.onError(error, reason);
      }
    })
    .execute();
  }

  /**
   * An unknown key reports success straight away; a known key is released on a background task,
   * and its helper stays in the map afterwards.
   */
  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public void evictLicense(String requestKey, int requestId) {
    VoidCallback javaScriptCallbackFactory = new VoidCallback(requestId,
        this.callbackHandler);
    if (licenseHelperList.containsKey(requestKey)) {
      // The key string is decoded back into the raw key id bytes that releaseLicense expects.
      byte [] LicenseKeyID = Base64.decode(requestKey, Base64.NO_WRAP);
      new LicenseReleaseTask(LicenseKeyID , licenseHelperList.get(requestKey),
          javaScriptCallbackFactory).execute();
    } else {
      javaScriptCallbackFactory.onSucces();
    }
  }

  /**
   * Releases the helper and forgets it; an unknown key is ignored, and no callback is sent either
   * way.
   */
  @JavascriptInterface
  @org.xwalk.core.JavascriptInterface
  public void reset(String requestKey) {
    if (licenseHelperList.containsKey(requestKey)) {
      licenseHelperList.get(requestKey).release();
      licenseHelperList.remove(requestKey);
    }
  }
}
