/*
 * Converts DataHolder subclasses to and from JSON by treating the held data as an untyped map.
 * Deserialization reads the JSON into a HashMap with a plain Gson and passes that map to the
 * target class's Map constructor, found by reflection. Serialization writes getData() as a tree.
 */
package com.valsafen.android.internal.util.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.valsafen.android.internal.util.DataHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

class DataContainerTypeAdapter implements JsonSerializer<DataHolder>, JsonDeserializer<DataHolder> {

    private static Gson gson = new Gson();

    @Override
    public DataHolder deserialize(final JsonElement json,
                                  final Type typeOfT,
                                  final JsonDeserializationContext context) throws JsonParseException {

        // Untyped binding follows Gson's defaults: nested objects become maps and numbers become
        // Double, so 5 arrives as 5.0.
        Object adapter =  gson.fromJson(json, HashMap.class);

        DataHolder mState;
        Constructor<?> constructor;
        try {
            // Concrete holder types are built through their (Map) constructor
            constructor = ((Class<?>) typeOfT).getDeclaredConstructor(Map.class);
            // Lets a private or package-private Map constructor be invoked.
            constructor.setAccessible(true);

            mState = (DataHolder) constructor.newInstance(adapter);
            return mState;

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // Reached after any reflective failure, so the caller gets null and only a printed stack
        // trace.
        return null;
    }

    @Override
    public JsonElement serialize(final DataHolder src,
                                 final Type typeOfSrc,
                                 final JsonSerializationContext context) {
        // A null holder or null data gives a null return, which Gson writes as JSON null.
        if (src != null && src.getData() != null) {
            Object target = src.getData();
            return gson.toJsonTree(target);
        } else {
            return null;
        }
    }

    public DataContainerTypeAdapter() {}
}
