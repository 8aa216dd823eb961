package com.valsafen.android.api.source.metadata;

import java.util.HashMap;
import java.util.Map;

/**
 * Free-form metadata of a source, sent to the web player as given.
 */
public class MetadataDescription extends HashMap<String, Object> {

    public MetadataDescription(Map<String, Object> metadata) {
        super(metadata);
    }
}
