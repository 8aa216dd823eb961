/*
 * Makes SourceDescription's constructor public and wraps its replaceAds and replaceSources
 * helpers, so code in this package can derive a description that differs only in its ads or its
 * sources.
 */
package com.valsafen.android.internal.source;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TextTrackDescription;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.addescription.AdDescription;
import com.valsafen.android.api.source.analytics.AnalyticsDescription;
import com.valsafen.android.api.source.metadata.MetadataDescription;
import com.valsafen.android.api.source.vr.VRConfiguration;

import java.util.List;

public class ModifiableSourceDescription extends SourceDescription {

    /**
     * Passes every argument straight to SourceDescription; analytics is the only list not marked
     * nullable.
     */
    public ModifiableSourceDescription(@NonNull List<TypedSource> sources, @Nullable List<AdDescription> ads, @Nullable List<TextTrackDescription> textTracks, @Nullable String poster, List<AnalyticsDescription> analytics, @Nullable MetadataDescription metadata, @Nullable VRConfiguration vrConfiguration, @Nullable String id) {
        super(sources, ads, textTracks, poster, analytics, metadata, vrConfiguration, id);
    }

    public static SourceDescription withAds(SourceDescription sourceDescription, List<AdDescription> adList) {
        return SourceDescription.replaceAds(sourceDescription, adList);
    }

    /**
     * Returns whatever replaceSources yields, typed as SourceDescription rather than this class.
     */
    public static SourceDescription createCopyWithOtherSources(SourceDescription sourceDescription, List<TypedSource> typedSources) {
        return SourceDescription.replaceSources(sourceDescription, typedSources);
    }
}
