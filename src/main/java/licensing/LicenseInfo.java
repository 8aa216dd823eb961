/*
 * Gson fills these public fields by matching JSON keys to their names, and a key the page leaves
 * out leaves its field null.
 */
package licensing;

import com.valsafen.android.api.source.drm.preintegration.DRMPreIntegrationConfiguration;

/**
 * What the page names when it asks for an offline licence, read by Gson: the key system, the
 * MIME type of its initialisation data and the DRM configuration of the source.
 */
public class LicenseInfo {
    public KeySystem keySystem;
    public String mimeType;
    public DRMPreIntegrationConfiguration drmConfiguration;

    /**
     * A DRM key system, by the UUID of its scheme.
     */
    public static class KeySystem {
        /**
         * Held as a string; nothing here checks that it is a well-formed UUID.
         */
        public String uuid;
    }
}
