/*
 * Requests default to POST; an integration may switch them to GET.
 */
package com.valsafen.android.api.contentprotection;

/**
 * The HTTP method of a content protection request.
 */
public enum RequestMethod {
    GET,
    POST
}
