package com.valsafen.android.api.source.verizonmedia;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Objects;

/**
 * The Verizon Media external id.
 */
public class VerizonMediaExternalId {

    /**
     * The user id to use on the platform.
     */
    @NonNull
    private final String userId;

    /**
     * The external id associated to the asset to play.
     */
    @NonNull
    private final String[] externalId;

    /**
     * Create a Verizon Media external id.
     * @param userId the user id to use on the Verizon Media platform.
     * @param externalId the external id associated to the asset to play.
     */
    public VerizonMediaExternalId(@NonNull String userId, @NonNull String externalId) {
        // Wraps the single id in a one-element array, so (u, "a") equals (u, new String[]{"a"}).
        this(userId, new String[]{externalId});
    }

    /**
     * Create a Verizon Media external id.
     * @param userId the user id to use on the Verizon Media platform.
     * @param externalId the external ids associated to the asset to play.
     */
    public VerizonMediaExternalId(@NonNull String userId, @NonNull String[] externalId) {
        this.userId = userId;
        this.externalId = externalId;
    }

    /**
     * @return the external id associated to the asset to play.
     */
    @NonNull
    public String[] getExternalId() {
        return externalId;
    }

    /**
     * @return the user id to use on the Verizon Media platform.
     */
    @NonNull
    public String getUserId() {
        return userId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        VerizonMediaExternalId that = (VerizonMediaExternalId) obj;
        // Arrays.equals compares the ids element by element and in order, so {"a","b"} and
        // {"b","a"} are not equal.
        return Objects.equals(this.userId, that.userId) && Arrays.equals(this.externalId, that.externalId);
    }

    @Override
    public int hashCode() {
        // Built from the same two parts that equals compares, with the array hashed by content, so
        // equal instances always hash alike.
        return Objects.hash(this.userId) * 31 + Arrays.hashCode(this.externalId);
    }
}
