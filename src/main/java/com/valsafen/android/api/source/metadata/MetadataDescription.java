package com.valsafen.android.api.source.metadata;

/**
 * The metadata of a source, sent to the web player as given.
 */
public class MetadataDescription {
}
