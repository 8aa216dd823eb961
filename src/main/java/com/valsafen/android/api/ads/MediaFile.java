/*
 * Read-only description of one media file: its delivery, type, resource URI and size.
 */
package com.valsafen.android.api.ads;

/**
 * One rendition of a linear ad.
 */
public interface MediaFile {
    String getDelivery();

    int getHeight();

    String getResourceURI();

    String getType();

    int getWidth();
}
