/*
 * Builder for ImageSettings that can set only the two byte fields. Each setter runs the inherited
 * b(), then writes through the matching static ImageSettings setter into the object in field b and
 * returns this for chaining. A null value throws from that setter's check.
 */
package vision.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class ImageSettingsBuilder extends zzdx implements zzfp {
    public ImageSettingsBuilder() {
        super(ImageSettings.getDefaultInstance());
    }

    public final ImageSettingsBuilder setSecondaryBytes(zzdb value) {
        b();
        ImageSettings.setSecondaryBytes((ImageSettings) this.b, value);
        return this;
    }

    public final ImageSettingsBuilder setPrimaryBytes(zzdb value) {
        b();
        ImageSettings.setPrimaryBytes((ImageSettings) this.b, value);
        return this;
    }

    /**
     * Called from ImageSettings.v with null; starts from the default instance, like the
     * no-argument constructor.
     */
    public ImageSettingsBuilder(ImageOrdinalMap ordinalMap) {
        super(ImageSettings.getDefaultInstance());
    }
}
