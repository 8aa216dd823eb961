/*
 * Wraps one BoundaryTiming so it can be handed out through the BoundaryC3 interface; equality and
 * hashing are delegated entirely to that timing value.
 */
package com.valsafen.android.internal.verizonmedia.responses;

import com.valsafen.android.api.verizonmedia.reponses.assetinfo.BoundaryC3;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.BoundaryInfo;

import java.util.Objects;

public class Boundary3Impl implements BoundaryC3 {
    private BoundaryTiming boundary;

    public Boundary3Impl(BoundaryTiming boundary) {
        this.boundary = boundary;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a Boundary7Impl holding an equal timing is still never equal
        // to this object.
        if (o == null || getClass() != o.getClass()) return false;
        Boundary3Impl that = (Boundary3Impl) o;
        return Objects.equals(boundary, that.boundary);
    }

    @Override
    public BoundaryInfo getC3() {
        return boundary;
    }

    @Override
    public int hashCode() {
        return Objects.hash(boundary);
    }
}
