/*
 * Holds a duration and an offset as doubles, set only in the constructor, and exposes them through
 * BoundaryInfo; the boundary wrappers compare and hash by delegating to this class.
 */
package com.valsafen.android.internal.verizonmedia.responses;

import com.valsafen.android.api.verizonmedia.reponses.assetinfo.BoundaryInfo;

import java.util.Objects;

public class BoundaryTiming implements BoundaryInfo {
    private double duration;
    private double offset;

    public BoundaryTiming(double duration, double offset) {
        this.duration = duration;
        this.offset = offset;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BoundaryTiming that = (BoundaryTiming) o;
        // Comparing boxed Doubles instead of using == makes NaN equal to NaN and keeps 0.0 apart
        // from -0.0, which matches how Objects.hash below hashes the same boxed values.
        return Double.valueOf(duration).equals(Double.valueOf(that.duration)) &&
                Double.valueOf(offset).equals(Double.valueOf(that.offset));
    }

    @Override
    public double getDuration() {
        return duration;
    }

    @Override
    public double getOffset() {
        return offset;
    }

    @Override
    public int hashCode() {
        return Objects.hash(duration, offset);
    }
}
