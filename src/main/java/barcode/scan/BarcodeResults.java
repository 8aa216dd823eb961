/*
 * Holds one scan result record: nested records such as header, detector info, options, label,
 * geometry, location, type and bounds, along with raw bytes and raw value, two zzel lists, a zzej
 * field and scalar fields. A bit in bitField records whether each nested record is present, and
 * the has methods read those bits; the matching getters return that type's default instance when
 * the field is null. Apart from v's flag update, setItemInList is the only code here that writes a
 * field, and BarcodeResultsBuilder.setItem calls it. v dispatches in the same way as in the other
 * record classes, with ErrorCodeVerifier and ResultTypeVerifier in its b1_2 array.
 */
package barcode.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.a1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzci;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzej;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

import java.util.List;

public final class BarcodeResults extends zzed implements zzfp {
    private static final BarcodeResults DEFAULT_INSTANCE;
    private int bitField;
    private int format_;
    private int scanType_;
    private Header header_;
    private DetectorInfo detectorInfo_;
    private zzci metadata_;
    private Info info_;
    private BarcodeOptions options_;
    private ImageLabel label_;
    private Geometry geometry_;
    private Location location_;
    private BarcodeType barcodeType_;
    private Bounds bounds_;
    private double confidence_;
    private byte memoizedIsInitialized = 2;
    private zzdb rawBytes_ = zzdb.zzb;
    private String rawValue_ = "";
    private zzel items_ = a1_2.b();
    private zzej values_ = com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2.c();
    private String text_ = "";
    private zzel tags_ = a1_2.b();
    /**
     * Starts true, unlike the boolean in BarcodeOptions, which starts false.
     */
    private boolean flag_ = true;
    /**
     * Both fields start as zzdb.zzb; this initializer can name rawBytes_ only because rawBytes_ is
     * declared above it.
     */
    private zzdb defaultRawBytes_ = rawBytes_;
    static {
        BarcodeResults barcodeResults = new BarcodeResults();
        DEFAULT_INSTANCE = barcodeResults;
        zzed.p(BarcodeResults.class, barcodeResults);
    }

    public static void setItemInList(BarcodeResults barcodeResults, int i, Item item) {
        // throws on a null item
        item.getClass();
        // The current list is read first; when zzc() reports false, items_ is replaced by what
        // zzed.k returns for it, so the set below writes to that list and not to the one read
        // here.
        zzel zzel = barcodeResults.items_;
        if (!zzel.zzc()) {
            barcodeResults.items_ = zzed.k(zzel);
        }
        // Replaces the element at index i rather than appending, so i must already be a valid
        // position in items_.
        barcodeResults.items_.set(i, item);
    }

    public static BarcodeResults getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final Header getHeader() {
        Header header = this.header_;
        // Never returns null: an unset header yields Header.getDefaultInstance(), so use
        // hasHeader() to tell an absent header from a default one.
        return header == null ? Header.getDefaultInstance() : header;
    }

    public final BarcodeType getBarcodeType() {
        BarcodeType barcodeType = this.barcodeType_;
        if (barcodeType == null) {
            barcodeType = BarcodeType.getInstance();
        }
        return barcodeType;
    }

    public final DetectorInfo getDetectorInfo() {
        DetectorInfo detectorInfo = this.detectorInfo_;
        return detectorInfo == null ? DetectorInfo.getInstance() : detectorInfo;
    }

    public final Geometry getGeometry() {
        Geometry geometry = this.geometry_;
        return geometry == null ? Geometry.getDefaultInstance() : geometry;
    }

    public final Info getInfo() {
        Info info = this.info_;
        return info == null ? Info.getInstance() : info;
    }

    public final ImageLabel getImageLabel() {
        ImageLabel imageLabel = this.label_;
        if (imageLabel == null) {
            imageLabel = ImageLabel.getInstance();
        }
        return imageLabel;
    }

    public final BarcodeOptions getOptions() {
        BarcodeOptions options = this.options_;
        if (options == null) {
            options = BarcodeOptions.getInstance();
        }
        return options;
    }

    public final zzdb getRawBytes() {
        return this.rawBytes_;
    }

    public final String getRawValue() {
        return this.rawValue_;
    }

    public final List getItemsList() {
        return this.items_;
    }

    public final boolean hasLocation() {
        // Each has method tests one bit of bitField: location 0x800, header 0x10, type 0x1000,
        // detector info 0x20, geometry 0x400, metadata 0x40, info 0x80, label 0x200, options
        // 0x100. The test reads only bitField and never looks at the field itself.
        return (this.bitField & 0x800) != 0;
    }

    public final boolean hasHeader() {
        return (this.bitField & 0x10) != 0;
    }

    public final boolean hasBarcodeType() {
        return (this.bitField & 0x1000) != 0;
    }

    public final boolean hasDetectorInfo() {
        return (this.bitField & 0x20) != 0;
    }

    public final boolean hasGeometry() {
        return (this.bitField & 0x400) != 0;
    }

    public final boolean hasMetadata() {
        return (this.bitField & 0x40) != 0;
    }

    public final boolean hasInfo() {
        return (this.bitField & 0x80) != 0;
    }

    public final boolean hasImageLabel() {
        return (this.bitField & 0x200) != 0;
    }

    public final boolean hasOptions() {
        return (this.bitField & 0x100) != 0;
    }

    public final int getFormatValue() {
        // Uses the same mapping as BarcodeOptions.getFormat, but through ErrorCode.fromNumber; a
        // format_ that maps to 0 comes back as 1.
        int a = ErrorCode.fromNumber(this.format_);
        if (a == 0) {
            a = 1;
        }
        return a;
    }

    @Override
    public final Object v(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                // Each verifier accepts a number only when its fromNumber result is nonzero, which
                // is the same zero test that getFormatValue and getScanTypeValue apply.
                Object[] objArr = {"", "", ErrorCodeVerifier.ERROR_CODE_VERIFIER, "", "", "", ResultTypeVerifier.RESULT_TYPE_VERIFIER, "", "", "", "", "", "", "", Item.class, "", "", Item.class, "", "", "", "", "", "", "", ""};
                BarcodeResults barcodeResults = DEFAULT_INSTANCE;
                b1_2 schema = new b1_2(barcodeResults, "", objArr);
                return schema;
            case 3:
                return new BarcodeResults();
            case 4:
                return new BarcodeResultsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Any i outside the listed cases ends up here, including 2 and 7, and overwrites
                // the cached flag that case 0 returns.
                this.memoizedIsInitialized = obj != null ? (byte) 1 : (byte) 0;
                return null;
        }
    }

    public final int getScanTypeValue() {
        int a = ResultType.fromNumber(this.scanType_);
        // A zero from ResultType.fromNumber becomes 1, as in getFormatValue.
        if (a == 0) {
             a = 1;
        }
        return a;
    }

    public final int getItemsCount() {
        // Counts only items_; tags_ is a separate list and is not included.
        return this.items_.size();
    }

    public final Location getLocation() {
        Location location = this.location_;
        return location == null ? Location.getDefaultInstance() : location;
    }

    public final zzci getMetadata() {
        zzci metadata = this.metadata_;
        // Falls back to zzci.zzb() when metadata_ is null; check hasMetadata() to learn whether
        // metadata was set.
        return metadata == null ? zzci.zzb() : metadata;
    }
}
