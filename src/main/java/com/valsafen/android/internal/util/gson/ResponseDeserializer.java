/*
 * Rebuilds a content-protection Response as a ContentProtectionResponse. The "request" member
 * holds the request as a JSON string; it is parsed and passed to RequestTypeAdapter. Headers are
 * copied into a map, the body is decoded from Base64, and url, status and statusText are read as
 * plain fields.
 */
package com.valsafen.android.internal.util.gson;

import android.util.Base64;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.api.contentprotection.Response;
import com.valsafen.android.internal.contentprotection.ContentProtectionResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class ResponseDeserializer implements JsonDeserializer<Response> {

    /**
     * Called directly rather than through the context, so request parsing does not depend on which
     * Gson invoked this class.
     */
    private final RequestTypeAdapter requestDeserializer = new RequestTypeAdapter();

    @Override
    public Response deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObj = json.getAsJsonObject();

        // "request" must be a string containing JSON, not a nested object; an object here fails in
        // getAsString.
        JsonElement requestElement = JsonParser.parseString(jsonObj.get("request").getAsString());
        JsonObject requestJson = requestElement.getAsJsonObject();
        Request request = requestDeserializer.deserialize(requestJson, Request.class, context);

        final Map<String, String> headers = new HashMap<>();
        JsonObject headersObject = jsonObj.get("headers").getAsJsonObject();
        Iterator<Map.Entry<String, JsonElement>> iterator = headersObject.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, JsonElement> e = iterator.next();
            headers.put(e.getKey(), e.getValue().getAsString());
        }
        // Uses the same Base64 flags as RequestTypeAdapter's body encoding.
        byte[] bodyData = Base64.decode(jsonObj.get("body").getAsString(), Base64.DEFAULT);
        // status is read with getAsInt, so "200" and 200 both give 200. A missing url, status or
        // statusText throws NullPointerException.
        return new ContentProtectionResponse(request, jsonObj.get("url").getAsString(), jsonObj.get("status").getAsInt(), jsonObj.get("statusText").getAsString(), headers, bodyData);
    }

    public ResponseDeserializer() {}
}
