/*
 * Wraps one BoundaryTiming so it can be handed out through the BoundaryC7 interface; equality and
 * hashing are delegated entirely to that timing value.
 */
package com.valsafen.android.internal.verizonmedia.responses;

import com.valsafen.android.api.verizonmedia.reponses.assetinfo.BoundaryC7;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.BoundaryInfo;

import java.util.Objects;

public class Boundary7Impl implements BoundaryC7 {
    private BoundaryTiming boundary;

    public Boundary7Impl(BoundaryTiming boundary) {
        this.boundary = boundary;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a Boundary3Impl holding an equal timing is still never equal
        // to this object.
        if (o == null || getClass() != o.getClass()) return false;
        Boundary7Impl that = (Boundary7Impl) o;
        return Objects.equals(boundary, that.boundary);
    }

    @Override
    public BoundaryInfo getC7() {
        return boundary;
    }

    @Override
    public int hashCode() {
        return Objects.hash(boundary);
    }
}
