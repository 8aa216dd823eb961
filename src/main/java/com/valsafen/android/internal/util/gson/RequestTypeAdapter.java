/*
 * Converts a content-protection Request to a JSON object and back. The object has url, method, a
 * headers object and a Base64 body. Both directions use the same field names and the same Base64
 * flags, so serialize output deserializes to an equal request.
 */
package com.valsafen.android.internal.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonObject;
import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.api.contentprotection.RequestMethod;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

class RequestTypeAdapter implements JsonSerializer<Request>, JsonDeserializer<Request> {

    @Override
    public Request deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        JsonObject requestJson = json.getAsJsonObject();
        // url, method, headers and body are all required; a missing one makes get return null and
        // the next call throws NullPointerException.
        Request request = new Request(requestJson.get("url").getAsString());
        // Upper-casing lets "post" match the POST constant; a name that is not a constant throws
        // IllegalArgumentException from valueOf.
        request.setMethod(RequestMethod.valueOf(requestJson.get("method").getAsString().toUpperCase()));

        final Map<String, String> headers = new HashMap<>();
        JsonObject headersObject = requestJson.get("headers").getAsJsonObject();
        Iterator<Entry<String, JsonElement>> iterator = headersObject.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, JsonElement> e = iterator.next();
            // Each header value must be a JSON primitive; an object or array value throws from
            // getAsString.
            headers.put(e.getKey(), e.getValue().getAsString());
        }
        request.setHeaders(headers);

        // Decoded as encoded in serialize.
        request.setBody(android.util.Base64.decode(requestJson.get("body").getAsString(), android.util.Base64.DEFAULT));
        return request;
    }

    @Override
    public JsonElement serialize(final Request src, final Type typeOfSrc, final JsonSerializationContext context) {
        JsonObject requestJson = new JsonObject();
        requestJson.addProperty("url", src.getUrl());
        requestJson.addProperty("method", src.getMethod().toString());
        JsonObject headersJson = new JsonObject();
        // Assumes getHeaders returns a non-null map.
        for (final Entry<String, String> e : src.getHeaders().entrySet()) {
            headersJson.addProperty(e.getKey(), e.getValue());
        }
        requestJson.add("headers", headersJson);
        // Base64.DEFAULT inserts line breaks into long output; the DEFAULT decode in deserialize
        // accepts them.
        requestJson.addProperty("body",  android.util.Base64.encodeToString(src.getBody(), android.util.Base64.DEFAULT));
        return requestJson;
    }

    public RequestTypeAdapter() {}
}
