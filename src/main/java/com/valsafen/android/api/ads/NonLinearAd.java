/*
 * A nonlinear ad adds the resource shown and its click target.
 */
package com.valsafen.android.api.ads;

/**
 * An ad shown over the content.
 */
public interface NonLinearAd extends Ad {
    String getClickThrough();

    String getResourceURI();
}
