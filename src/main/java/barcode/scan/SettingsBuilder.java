/*
 * Builder whose two constructors both pass BottomBarTab's default instance to super; the marker
 * argument goes unused.
 */
package barcode.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class SettingsBuilder extends zzdx implements zzfp {
    public SettingsBuilder() {
        super(BottomBarTab.getDefaultInstance());
    }

    public SettingsBuilder(BuilderMarker marker) {
        super(BottomBarTab.getDefaultInstance());
    }
}
