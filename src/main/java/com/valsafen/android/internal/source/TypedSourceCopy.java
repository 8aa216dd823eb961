/*
 * Lets internal code copy a typed source with only its source string changed, delegating the copy
 * to TypedSource.replaceSource.
 */
package com.valsafen.android.internal.source;

import androidx.annotation.Nullable;

import com.valsafen.android.api.source.SourceType;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.api.source.hls.HlsPlaybackConfiguration;
import com.valsafen.android.api.source.ssai.SsaiDescription;

/**
 * TypedSource subclass that creates copies of a TypedSource with another source.
 */
public class TypedSourceCopy extends TypedSource {

	/**
	 * Passes every argument straight to the TypedSource constructor in the same order.
	 */
	public TypedSourceCopy(
			String src,
			DRMConfiguration drm,
			SourceType type,
			Double time,
			boolean live,
			boolean muted,
			@Nullable SsaiDescription ssai,
			@Nullable Boolean an,
			@Nullable String ai,
			@Nullable Boolean dvr,
			@Nullable HlsPlaybackConfiguration hls) {
		super(src, drm, type, time, live, muted, ssai, an, ai, dvr, hls);
	}

	/**
	 * Used by SourceDescriptionCopier for each source entry that matches the prepped one. The
	 * result comes from replaceSource with the new source string.
	 */
	public static TypedSource createCopyWithOtherSource(TypedSource source, String newSource) {
		return TypedSource.replaceSource(source, newSource);
	}
}
