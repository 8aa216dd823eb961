/*
 * Copies the error's numeric code, the name of its error-type enum constant, and its message once,
 * at construction.
 */
package model;

import com.google.ads.interactivemedia.v3.api.AdError;

/**
 * A Google IMA ad error as the page receives it.
 */
public class AdErrorJsonModel {
    private final int errorCode;
    private final String errorType;
    private final String message;

    public AdErrorJsonModel(AdError error) {
        this.errorCode = error.getErrorCodeNumber();
        // `name()` stores the constant's identifier as text, for example the name of the error
        // type's enum value.
        this.errorType = error.getErrorType().name();
        this.message = error.getMessage();
    }
}
