/*
 * Immutable caching settings, made only through the nested Builder because the constructor is
 * private. The builder starts at the whole source ("100%"), with bandwidth and expiration unset.
 * build copies its current values into a new object, so one builder can produce several differing
 * parameter sets.
 */
package com.valsafen.android.api.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

/**
 * What a caching task stores: how much of the source, at which bandwidth, and until when.
 */
public class CachingParameters {

    @NonNull
    private final String amount;
    @Nullable
    private final Long bandwidth;
    /**
     * Held as the same Date object the builder had, not a copy.
     */
    @Nullable
    private final Date expirationDate;

    private CachingParameters(@NonNull String amount, @Nullable Long bandwidth, @Nullable Date expirationDate) {
        this.amount = amount;
        this.bandwidth = bandwidth;
        this.expirationDate = expirationDate;
    }

    /**
     * @return The part of the source to store, as a percentage ("50%") or a duration in seconds.
     */
    @NonNull
    public String getAmount() {
        return amount;
    }

    /**
     * @return The bandwidth of the qualities to store; null to let the player choose.
     */
    @Nullable
    public Long getBandwidth() {
        return bandwidth;
    }

    @Nullable
    public Date getExpirationDate() {
        return expirationDate;
    }

    public static class Builder {
        /**
         * Defaults to caching everything; amount takes any string, and no format check happens
         * here.
         */
        private String amount = "100%";
        private Long bandwidth;
        private Date expirationDate;

        @NonNull
        public Builder amount(@NonNull String amount) {
            this.amount = amount;
            return this;
        }

        @NonNull
        public Builder bandwidth(@Nullable Long bandwidth) {
            this.bandwidth = bandwidth;
            return this;
        }

        @NonNull
        public Builder expirationDate(@Nullable Date expirationDate) {
            this.expirationDate = expirationDate;
            return this;
        }

        @NonNull
        public CachingParameters build() {
            // Each call makes a new object from the builder's current values, and the builder
            // stays usable afterwards.
            return new CachingParameters(amount, bandwidth, expirationDate);
        }
    }
}
