/*
 * Exposes segment downloading to web page JavaScript, with each method annotated for both the
 * platform WebView and Crosswalk bridges. fetchAndCache writes each download into the cache
 * directory. A DownloaderSession writes into the online directory and registers every reference
 * with its own OnlineSegmentStorage until destroy. Each fetch runs as a CacheFetchTask that
 * replies through the one shared callback handler. remove deletes a file only when its canonical
 * path lies inside the cache or online directory.
 */
package com.valsafen.android.internal.cache;

import android.content.Context;
import android.os.AsyncTask;
import android.webkit.JavascriptInterface;

import com.valsafen.android.internal.bridge.JavaScriptCallbackHandler;
import com.valsafen.android.internal.exoplayer.OnlineSegmentStorage;
import com.valsafen.android.internal.util.ArrayBufferReference;
import com.valsafen.android.internal.util.FileUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.StorageDirs;
import com.valsafen.android.internal.util.http.HttpResponse;

import java.io.File;
import java.io.IOException;
import java.net.URI;

public class SegmentDownloader {

    protected final JavaScriptCallbackHandler callbackHandler;

    private final File onlineDirPath;
    private final File cacheDirPath;
    protected final String userAgent;

    /**
     * Both directories and the user agent are read once here and shared by every call and session.
     */
    public SegmentDownloader(JavaScriptExecutor javascriptExecutor, Context context) {
        this.callbackHandler = createCallbackHandler(javascriptExecutor);
        this.onlineDirPath = StorageDirs.getOnlineDir(context);
        this.cacheDirPath = StorageDirs.getCacheDir(context);
        this.userAgent = javascriptExecutor.getUserAgentString();
    }

    private JavaScriptCallbackHandler createCallbackHandler(JavaScriptExecutor executor) {
        // The string is the JavaScript object path the handler calls back into.
        return new JavaScriptCallbackHandler(executor, "valsafenSegmentDownloaderUtils.segmentDownloaderCallbackHandler");
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public DownloaderSession createOnlineDownloaderSession() {
        return new DownloaderSession();
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void fetchAndCache(String jsonRequest, int callbackId) {
        // Each call gets a fresh reference in the cache directory. Plain execute uses AsyncTask's
        // default serial executor, so queued fetches run one after another.
        AsyncTask<Void, Void, HttpResponse> task = new CacheFetchTask(jsonRequest, callbackId, ArrayBufferReference.createReference(cacheDirPath), callbackHandler);

        task.execute();
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public boolean remove(String url) {
        // The path check runs before deletion, so anything outside the two directories returns
        // false untouched.
        if (!isInStorageDirs(url)) {
            return false;
        }
        return FileUtils.deleteFile(url);
    }

    private boolean isInStorageDirs(String url) {
        try {
            // file: URLs are converted through URI, and other strings are treated as plain paths.
            // A malformed URI throws and yields false.
            File file = url.startsWith("file:") ? new File(URI.create(url)) : new File(url);
            // Canonicalising resolves ".." and symbolic links, so a path like cacheDir/../other
            // cannot pass the prefix test.
            String path = file.getCanonicalPath();
            return isInDir(path, cacheDirPath) || isInDir(path, onlineDirPath);
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isInDir(String path, File dir) throws IOException {
        String base = dir.getCanonicalPath();
        // The separator suffix stops a sibling such as "/data/cache2/x" from matching
        // "/data/cache". It also means the directory itself, "/data/cache", is not counted as
        // inside.
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Uses the outer instance's online directory and callback handler. The private constructor
     * means sessions come only from createOnlineDownloaderSession.
     */
    public class DownloaderSession {
        private final OnlineSegmentStorage segmentStorage = new OnlineSegmentStorage();

        private DownloaderSession() {}

        @JavascriptInterface
        @org.xwalk.core.JavascriptInterface
        public void destroy() {
            segmentStorage.destroy();
        }

        @JavascriptInterface
        @org.xwalk.core.JavascriptInterface
        public void fetch(String jsonRequest, int callbackId) {
            ArrayBufferReference arrayBufferRef = ArrayBufferReference.createReference(onlineDirPath);
            AsyncTask<Void, Void, HttpResponse> task = new CacheFetchTask(jsonRequest, callbackId, arrayBufferRef, callbackHandler);
            // Registration happens before execute, so this session's storage already holds the
            // reference when the task looks up storage for it.
            segmentStorage.addOnlineArrayBufferRef(arrayBufferRef);

            task.execute();
        }
    }

}
