/*
 * Two ways to renew: with no arguments, or with an explicit DRM configuration.
 */
package com.valsafen.android.api.cache;

import com.valsafen.android.api.source.drm.DRMConfiguration;

/**
 * The licence of a cached, DRM-protected source.
 */
public interface CachingTaskLicense {
    void renew();

    void renew(DRMConfiguration configuration);
}
