/*
 * Runs one HTTP fetch on a background thread, writes the body into segment storage for the given
 * ArrayBufferReference, and reports the result to JavaScript. doInBackground parses the JSON
 * request and passes it to performRequest. performRequest opens the storage stream first, then
 * opens the request and receives into that stream, records the stored length on the reference and
 * builds the response from the reference's JSON. onPostExecute sends that response with the
 * callback id to the handler. If the reference's JSON is never produced, the segment is discarded
 * from storage.
 */
package com.valsafen.android.internal.cache;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.valsafen.android.internal.bridge.JavaScriptCallbackHandler;
import com.valsafen.android.internal.exoplayer.SegmentStorage;
import com.valsafen.android.internal.util.ArrayBufferReference;
import com.valsafen.android.internal.util.IoUtils;
import com.valsafen.android.internal.util.http.HttpRequest;
import com.valsafen.android.internal.util.http.HttpResponse;

import java.io.IOException;
import java.io.OutputStream;

public class CacheFetchTask extends AsyncTask<Void, Void, HttpResponse> {

    /**
     * The raw JSON request is kept unparsed until doInBackground, so parse failures also happen
     * off the main thread.
     */
    private final String jsonRequest;
    private final ArrayBufferReference arrayBufferRef;
    private final JavaScriptCallbackHandler callbackHandler;

    private int callbackId;

    @Override
    public HttpResponse doInBackground(Void... voids) {
        try {
            // Any exception from parsing or from performRequest becomes a client error carrying
            // its message, so the failure still reaches the JavaScript callback instead of
            // escaping the worker thread.
            HttpRequest request = HttpRequest.parse(jsonRequest);

            return performRequest(request);
        } catch (Exception e) {
            return HttpResponse.createClientError(e.getMessage());
        }
    }

    @Override
    public void onPostExecute(HttpResponse result) {
        // AsyncTask runs this on the main thread, and the id lets the JavaScript side match the
        // reply to its pending call.
        callbackHandler.handle(callbackId, result.toJson());
    }

    @NonNull
    private HttpResponse performRequest(HttpRequest request) {
        OutputStream outputStream = null;
        String responseJson = null;
        try {
            arrayBufferRef.getFile().getParentFile().mkdirs();
            outputStream = SegmentStorage.getSegmentStorage(arrayBufferRef).getOutputStream(arrayBufferRef);
            // The empty write sits inside the setup try, so an unusable stream fails here before
            // any network work starts.
            outputStream.write(new byte[0]);
        } catch (Exception exception) {
            if (outputStream != null) {
                IoUtils.closeQuietly(outputStream);
            }
            // On setup failure the partly created segment is dropped and a server error is
            // returned without opening the request.
            SegmentStorage.getSegmentStorage(arrayBufferRef).onSegmentDiscarded(arrayBufferRef);
            return HttpResponse.createServerError(exception.toString());
        }
        try {
            request.open();
            request.receive(outputStream);

            // The stream is closed before the length is read, so storage measures everything
            // written. The finally block closes both again on success, so closeResources runs
            // twice.
            closeResources(request, outputStream);
            arrayBufferRef.setByteLength(SegmentStorage.getSegmentStorage(arrayBufferRef).getSegmentLength(arrayBufferRef));
            responseJson = arrayBufferRef.toJson();
            return request.createResponse(responseJson);
        } catch (IOException ioException) {
            // An I/O failure while opening or receiving builds the response with no body JSON.
            // Because responseJson stays null, the finally block discards the segment.
            return request.createResponse(null);
        } catch (Exception exception) {
            return HttpResponse.createServerError(exception.toString());
        } finally {
            closeResources(request, outputStream);
            // the segment was not stored completely, so drop it
            if (responseJson == null) {
                SegmentStorage.getSegmentStorage(arrayBufferRef).onSegmentDiscarded(arrayBufferRef);
            }
        }
    }

    /**
     * The stream is closed before the request, and only the request is null-checked.
     */
    private void closeResources(HttpRequest request, OutputStream outputStream) {
        IoUtils.closeQuietly(outputStream);
        if (request != null) {
            request.close();
        }
    }

    public CacheFetchTask(String jsonRequest, int callbackId, ArrayBufferReference arrayBufferRef, JavaScriptCallbackHandler callbackHandler) {
        this.jsonRequest = jsonRequest;
        this.callbackId = callbackId;
        this.callbackHandler = callbackHandler;
        this.arrayBufferRef = arrayBufferRef;
    }
}
