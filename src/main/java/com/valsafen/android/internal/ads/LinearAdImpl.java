/*
 * Decorates a base ad as a linear ad: the shared fields are delegated to the wrapped ad, and only
 * the duration and media files are held here.
 */
package com.valsafen.android.internal.ads;

import androidx.annotation.NonNull;

import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.ads.AdBreak;
import com.valsafen.android.api.ads.CompanionAd;
import com.valsafen.android.api.ads.LinearAd;
import com.valsafen.android.api.ads.MediaFile;
import com.valsafen.android.api.event.ads.AdIntegrationKind;

import java.util.List;

class LinearAdImpl implements LinearAd {

    @Override
    public AdBreak getAdBreak() {
        return ad.getAdBreak();
    }

    @Override
    public List<CompanionAd> getCompanions() {
        return ad.getCompanions();
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public String getId() {
        return ad.getId();
    }

    @Override
    public AdIntegrationKind getIntegration() {
        return ad.getIntegration();
    }

    @Override
    public List<MediaFile> getMediaFiles() {
        return mediaFiles;
    }

    @Override
    public int getSkipOffset() {
        return ad.getSkipOffset();
    }

    @Override
    public String getType() {
        // Fixed to "linear" no matter what the wrapped ad's type string says.
        return AdTypes.LINEAR;
    }

    private int duration;
    private List<MediaFile> mediaFiles;
    private Ad ad;

    /**
     * Built by LinearAdBuilder, which defaults the duration to 0 and the media files to an empty
     * list, so ads built through it have those values when none are set.
     */
    public LinearAdImpl(@NonNull Ad ad, int duration, List<MediaFile> mediaFiles) {
        this.ad = ad;
        this.duration = duration;
        this.mediaFiles = mediaFiles;
    }
}
