/*
 * Holds what the player is asked to play in final fields that the constructor sets once. Builder
 * fills only sources and ads, and replaceAds and replaceSources return a new description that
 * shares every other field with the old one. Of the lists, only analytics is sure to be non-null.
 */
package com.valsafen.android.api.source;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.source.addescription.AdDescription;
import com.valsafen.android.api.source.analytics.AnalyticsDescription;
import com.valsafen.android.api.source.metadata.MetadataDescription;
import com.valsafen.android.api.source.vr.VRConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the player plays: its sources and, optionally, ads, text tracks, poster, analytics,
 * metadata and VR configuration. It is sent to the web player as JSON.
 */
public class SourceDescription {

    @NonNull
    private final List<TypedSource> sources;
    @Nullable
    private final List<AdDescription> ads;
    @Nullable
    private final List<TextTrackDescription> textTracks;
    @Nullable
    private final String poster;
    @NonNull
    private final List<AnalyticsDescription> analytics;
    @Nullable
    private final MetadataDescription metadata;
    @Nullable
    private final VRConfiguration vr;
    @Nullable
    private final String id;

    /**
     * Being protected, it is reachable only from this package and subclasses; other code goes
     * through Builder or the replace methods. The lists passed in are stored as they are, not
     * copied.
     */
    protected SourceDescription(@NonNull List<TypedSource> sources, @Nullable List<AdDescription> ads,
                                @Nullable List<TextTrackDescription> textTracks, @Nullable String poster,
                                @Nullable List<AnalyticsDescription> analytics, @Nullable MetadataDescription metadata,
                                @Nullable VRConfiguration vr, @Nullable String id) {
        this.sources = sources;
        this.ads = ads;
        this.textTracks = textTracks;
        this.poster = poster;
        // A null list becomes a fresh empty one, so Builder.build, which passes null, yields an
        // empty, mutable analytics list.
        this.analytics = analytics == null ? new ArrayList<>() : analytics;
        this.metadata = metadata;
        this.vr = vr;
        this.id = id;
    }

    @NonNull
    public List<TypedSource> getSources() {
        return sources;
    }

    @Nullable
    public List<AdDescription> getAds() {
        return ads;
    }

    @NonNull
    public List<AnalyticsDescription> getAnalytics() {
        return analytics;
    }

    /**
     * @return A copy of the description with the given ads in place of its own.
     */
    @NonNull
    public static SourceDescription replaceAds(@NonNull SourceDescription description, @Nullable List<AdDescription> ads) {
        // The new description shares the same sources, text track and analytics lists as the old
        // one, so changing one of those lists through either object shows in both.
        return new SourceDescription(description.sources, ads, description.textTracks, description.poster,
                description.analytics, description.metadata, description.vr, description.id);
    }

    /**
     * @return A copy of the description with the given sources in place of its own.
     */
    @NonNull
    public static SourceDescription replaceSources(@NonNull SourceDescription description, @NonNull List<TypedSource> sources) {
        return new SourceDescription(sources, description.ads, description.textTracks, description.poster,
                description.analytics, description.metadata, description.vr, description.id);
    }

    public static class Builder {
        private final List<TypedSource> sources;
        private List<AdDescription> ads;

        /**
         * Copies the varargs into a new ArrayList, so later writes to the caller's array do not
         * reach the description.
         */
        public Builder(@NonNull TypedSource... sources) {
            this.sources = new ArrayList<>(Arrays.asList(sources));
        }

        /**
         * A description with a single source of unspecified type at the given URL.
         */
        public Builder(@NonNull String src) {
            this(new TypedSource.Builder(src).build());
        }

        @NonNull
        public Builder ads(@NonNull AdDescription... ads) {
            // Each call replaces any ads set earlier rather than adding to them; called with no
            // arguments, it makes ads an empty list rather than null.
            this.ads = new ArrayList<>(Arrays.asList(ads));
            return this;
        }

        @NonNull
        public SourceDescription build() {
            // Only sources and ads are set; text tracks, poster, metadata, VR and id stay null,
            // and the constructor turns analytics into an empty list. The builder's own source
            // list is handed over, so a second build shares it with the first.
            return new SourceDescription(sources, ads, null, null, null, null, null, null);
        }
    }
}
