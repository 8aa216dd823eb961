/*
 * Lists the Agama client log levels, which Gson writes as the lowercase names given in
 * SerializedName.
 */
package com.valsafen.android.api.source.analytics;

import com.google.gson.annotations.SerializedName;

/**
 * The log level of the Agama client.
 */
public enum AgamaLogLevel {
    @SerializedName("info")
    INFO,
    @SerializedName("debug")
    DEBUG,
    @SerializedName("error")
    ERROR,
    @SerializedName("fatal")
    FATAL,
    @SerializedName("warning")
    WARNING
}
