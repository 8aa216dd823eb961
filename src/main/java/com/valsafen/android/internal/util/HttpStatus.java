/*
 * Pairs each listed HTTP status code with its reason phrase, and finds a constant by its numeric
 * code.
 */
package com.valsafen.android.internal.util;

/**
 * The HTTP statuses the SDK answers web requests with or reads from responses.
 */
public enum HttpStatus {
    OK(200, "OK"),
    NO_CONTENT(204, "No Content"),
    PARTIAL_CONTENT(206, "Partial Content"),
    BAD_REQUEST(400, "Bad Request"),
    FORBIDDEN(403, "Forbidden"),
    NOT_FOUND(404, "Not Found"),
    INTERNAL_SERVER_ERROR(500, "Internal Server Error");

    /**
     * Codes are distinct across constants, so a lookup by code has one answer.
     */
    private final int value;
    private final String reasonPhrase;

    HttpStatus(int value, String reasonPhrase) {
        this.value = value;
        this.reasonPhrase = reasonPhrase;
    }

    public int value() {
        return value;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    /**
     * @throws IllegalArgumentException for a status code not listed here.
     */
    public static HttpStatus valueOf(int statusCode) {
        // Overloads the enum's built-in valueOf(String) with a linear scan by code: 206 gives
        // PARTIAL_CONTENT, and 302 throws.
        for (HttpStatus status : values()) {
            if (status.value == statusCode) {
                return status;
            }
        }
        throw new IllegalArgumentException("No matching constant for [" + statusCode + "]");
    }
}
