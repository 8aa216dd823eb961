package com.valsafen.android.internal.util.json.exception;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wrapper around {@link JSONArray} with custom exception handling of all calls into the source JSONArray.
 */
public class JsonArrayWrapper extends JsonExceptionHandler {

  /**
   * Constructs a JsonArrayWrapper wrapping the provided {@link JSONArray}, or an empty one if it is null.
   *
   * @param jsonArray {@link JSONArray} used as source for all of the calls of {@link JsonArrayWrapper}
   */
  public JsonArrayWrapper(JSONArray jsonArray) {
    // A null array is replaced with an empty one, so calls never hit a null reference.
    this.jsonArray = jsonArray != null ? jsonArray : new JSONArray();
  }

  /**
   * Constructs a JsonArrayWrapper wrapping a newly allocated {@link JSONArray}.
   *
   * @param jsonArrayString String representation of the {@link JSONArray} used as source for all of the calls of {@link JsonArrayWrapper}
   */
  public JsonArrayWrapper(String jsonArrayString) {
    JSONArray tmpJsonArray;
    try {
      // Invalid or unparsable text leaves the wrapper holding an empty array instead of throwing.
      tmpJsonArray = new JSONArray(jsonArrayString);
    }
    catch (JSONException e) {
      logException(e);
      tmpJsonArray = new JSONArray();
    }
    jsonArray = tmpJsonArray;
  }

  public JSONArray getInternalJsonArray() {
    return jsonArray;
  }

  /**
   * Returns the value mapped by {@code index} if it exists and is a {@code JSONObject}.
   *
   * @param index the index to get the value from
   * @return the value at {@code index} or an empty {@code JSONObject}
   */
  public @NonNull JSONObject getJSONObject(int index) {
    // An out-of-range index or a non-object element yields a new empty JSONObject, never null.
    try {
      return jsonArray.getJSONObject(index);
    }
    catch (JSONException e) {
      logException(e);
      return new JSONObject();
    }
  }

  /**
   * Returns the length of the underlying {@code JSONArray}.
   *
   * @return this array's length
   */
  public int length() {
    return jsonArray.length();
  }

  private final @NonNull JSONArray jsonArray;
}
