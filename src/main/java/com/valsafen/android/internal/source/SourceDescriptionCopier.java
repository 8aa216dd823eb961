/*
 * Builds a new source description with the same sources in the same order, except that each entry
 * equal to the prepped typed source is swapped for a copy that points at the new source string.
 */
package com.valsafen.android.internal.source;

import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TypedSource;

import java.util.ArrayList;
import java.util.List;

public class SourceDescriptionCopier {

	public static SourceDescription createCopyWithOtherSource(SourceDescription source, TypedSource preppedTypedSource, String newSource) {
		List<TypedSource> otherSources = new ArrayList<>(source.getSources().size());

		for (TypedSource sourceDescription : source.getSources()) {
			// Matching uses equals, so every equal entry is replaced, not only the first. With no
			// match, the copy holds the same sources as before.
			if (sourceDescription.equals(preppedTypedSource)) {
				otherSources.add(TypedSourceCopy.createCopyWithOtherSource(sourceDescription, newSource));
			} else {
				otherSources.add(sourceDescription);
			}
		}

		return ModifiableSourceDescription.createCopyWithOtherSources(source, otherSources);
	}

}
