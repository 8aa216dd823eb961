package com.valsafen.android.internal.util.json.exception;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wrapper around {@link JSONObject} with custom exception handling of all calls into the source JSONObject.
 * 
 * Caught {@link JSONException}s are not rethrown; the wrapped versions of the standard JSONObject's methods return a fallback value instead.
 */
public class JsonObjectWrapper extends JsonExceptionHandler {

  /**
   * Constructs a JsonObjectWrapper wrapping the provided {@link JSONObject}, or an empty one if it is null.
   *
   * @param jsonObject {@link JSONObject} used as source for all of the calls of {@link JsonObjectWrapper}
   */
  public JsonObjectWrapper(JSONObject jsonObject) {
    this.jsonObject = jsonObject != null ? jsonObject : new JSONObject();
  }

  /**
   * Constructs a JsonObjectWrapper wrapping a newly allocated {@link JSONObject}.
   *
   * @param jsonObjectString String representation of the {@link JSONObject} used as source for all of the calls of {@link JsonObjectWrapper}
   */
  public JsonObjectWrapper(String jsonObjectString) {
    JSONObject tmpJsonObject;
    try {
      tmpJsonObject = new JSONObject(jsonObjectString);
    }
    catch (JSONException e) {
      logException(e);
      tmpJsonObject = new JSONObject();
    }
    jsonObject = tmpJsonObject;
  }

  /**
   * Checks whether the provided {@link JSONException} was caused by the value being null.
   *
   * @param e Caught {@link JSONException} when trying to retrieve JSON values.
   */
  private boolean isNullValueError(JSONException e) {
    // Relies on the message text produced by org.json for a JSON null value; a different wording
    // makes this return false.
    return e.getMessage().startsWith("Value null at");
  }

  /**
   * Creates a new {@link JSONObject} that has a subset of this obj with the provided names.
   * Returns an empty {@link JSONObject} if the copy fails.
   *
   * @param names Names of the properties to be copied.
   */
  public JSONObject createCopy(String[] names) {
    try {
      // Names missing from the source are skipped by JSONObject's copy constructor.
      return new JSONObject(jsonObject, names);
    }
    catch (JSONException e) {
      logException(e);
      return new JSONObject();
    }
  }

  /**
   * Returns the value mapped by {@code name} if it exists.
   *
   * @param name name of the value to be fetched
   * @return the value, if present, or a new {@code Object} otherwise
   */
  public Object get(String name) {
    try {
      // The fallback is a fresh Object, so callers can't tell absence apart from a real value
      // except by type.
      return jsonObject.get(name);
    }
    catch (JSONException e) {
      logException(e);
      return new Object();
    }
  }

  /**
   * Returns the boolean value mapped by {@code name}.
   *
   * @param name name of the value to be fetched
   * @return {@code true} or {@code false}
   */
  public boolean getBoolean(String name) {
    try {
      return jsonObject.getBoolean(name);
    }
    catch (JSONException e) {
      logException(e);
      // A missing or non-boolean value reads as false.
      return false;
    }
  }

  /**
   * Returns the {@code double} value mapped by {@code name}.
   *
   * @param name name of the value to be fetched
   * @return double the {@code double} value associated with the specified name
   */
  public double getDouble(String name) {
    try {
      return jsonObject.getDouble(name);
    }
    catch (JSONException e) {
      logException(e);
      // A missing or non-numeric value reads as 0.0.
      return 0.;
    }
  }

  /**
   * Returns the {@code int} value mapped by {@code name}.
   *
   * @param name name of the value to be fetched
   * @return int the int value associated with the specified name
   */
  public int getInt(String name) {
    try {
      return jsonObject.getInt(name);
    }
    catch (JSONException e) {
      logException(e);
      // The fallback is -1, unlike getLong and getDouble, which fall back to 0; a stored -1 looks
      // the same as a failure.
      return -1;
    }
  }

  /**
   * Get reference of wrapped {@link JSONObject}
   *
   * @return wrapped {@link JSONObject}
   */
  public JSONObject getInternalJSONObject() {
    return jsonObject;
  }

  /**
   * Returns the {@code JSONArray} value mapped by {@code name}.
   *
   * @param name name of the value to be fetched
   * @return the {@code JSONArray} value associated with the specified name
   */
  public @NonNull JSONArray getJSONArray(String name) {
    try {
      // A missing or non-array value yields a new empty array, matching the NonNull annotation.
      JSONArray internalJsonArray = jsonObject.getJSONArray(name);
      return internalJsonArray;
    }
    catch (JSONException e) {
      logException(e);
      return new JSONArray();
    }
  }

  /**
   * Returns the {@code JSONObject} value mapped by {@code name}.
   *
   * @param name name of the value to be fetched
   * @return the {@code JSONObject} value associated with the specified name
   */
  public JSONObject getJSONObject(String name) {
    try {
      return jsonObject.getJSONObject(name);
    }
    catch (JSONException e) {
      logException(e);
      return new JSONObject();
    }
  }

  /**
   * Returns the {@code long} value mapped by {@code name}.
   *
   * @param name name of the value to be fetched
   * @return the long value associated with the specified name
   */
  public long getLong(String name) {
    try {
      return jsonObject.getLong(name);
    }
    catch (JSONException e) {
      logException(e);
      // The fallback 0 can't be told apart from a stored 0; use getNullableLong to detect absence.
      return 0;
    }
  }

  /**
   * Returns the {@code long} value mapped by {@code name} or {@code null} if it does not exist.
   *
   * @param name name of the value to be fetched
   * @return the long value associated with the specified name or {@code null} if it does not exist or is not a {@code Long} number
   */
  public Long getNullableLong(String name) {
    try {
      return jsonObject.getLong(name);
    }
    catch (JSONException e) {
      // A JSON null is an expected absence, so it returns null without going through logException.
      if (!isNullValueError(e)) {
        logException(e);
      }
      return null;
    }
  }

  /**
   * Returns the {@code String} value mapped by {@code name}.
   *
   * @param name name of the value to be fetched
   * @return the {@code String} value associated with the specified name
   */
  public String getString(String name) {
    try {
      return jsonObject.getString(name);
    }
    catch (JSONException e) {
      logException(e);
      // A missing value yields an empty string; a JSON null is returned by org.json as the text
      // "null", not this fallback.
      return "";
    }
  }

  /**
   * Returns whether this object has a mapping for {@code name}. The mapping
   * may be null
   *
   * @param name name of the value to be checked
   * @return true, if there is a mapping for name or false otherwise
   */
  public boolean has(String name) {
    return jsonObject.has(name);
  }

  private final JSONObject jsonObject;
}
