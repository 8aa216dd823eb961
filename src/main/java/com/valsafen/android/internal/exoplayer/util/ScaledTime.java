/*
 * Represents a time as a tick count plus ticks per second, so values in seconds (scale 1) and
 * microseconds (scale 1000000) can be mixed. Comparison, addition and subtraction first rescale
 * the operand with the smaller scale to the larger one. Every relational helper funnels into
 * compareTo. Instances are immutable, and arithmetic returns new objects.
 */
package com.valsafen.android.internal.exoplayer.util;

import androidx.annotation.NonNull;

import java.util.Objects;

public class ScaledTime implements Comparable<ScaledTime> {

    @Override
    public int compareTo(@NonNull ScaledTime other) {
        // Example: comparing 1.5 at scale 1 against 1500000 at scale 1000000 rescales the former
        // to 1500000, so the result is 0.
        if (this.timeScale > other.timeScale) {
            return Double.compare(this.time, other.rescale(this.timeScale).time);
        } else {
            return Double.compare(this.rescale(other.timeScale).time, other.time);
        }
    }

    public final double time;
    public final double timeScale;

    public static final long DEFAULT_TIMESCALE = 1L;
    public static final long MICROSEC_TIMESCALE = 1000000L;

    public ScaledTime(double time, double timeScale) {
        this.time = time;
        this.timeScale = timeScale;
    }

    public ScaledTime add(ScaledTime other) {
        if (this.timeScale >= other.timeScale) {
            return new ScaledTime(this.time + other.rescale(timeScale).time, this.timeScale);
        } else {
            return new ScaledTime(this.rescale(other.timeScale).time + other.time, other.timeScale);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return this.compareTo((ScaledTime)o) == 0;
    }

    public boolean greaterThan(@NonNull ScaledTime other) {
        return other.lessThan(this);
    }

    public boolean greaterThanEqual(@NonNull ScaledTime other) {
        return this.compareTo(other) >= 0;
    }

    @Override
    public int hashCode() {
        // Hashes the value in seconds, so 1.5 at scale 1 and 1500000 at scale 1000000 hash alike,
        // matching equals.
        return Objects.hash(time / timeScale);
    }

    /**
     * A true flag selects the non-strict comparison (lessThanEqual) and false the strict one;
     * isBefore passes the flag the same way.
     */
    public boolean isAfter(ScaledTime other, boolean exclusive) {
        return other.lessThanInclusive(this, exclusive);
    }

    public boolean isBefore(ScaledTime other, boolean exclusive) {
        return this.lessThanInclusive(other, exclusive);
    }

    public boolean lessThan(@NonNull ScaledTime other) {
        return compareTo(other) < 0;
    }

    public boolean lessThanEqual(@NonNull ScaledTime other) {
        return compareTo(other) <= 0;
    }

    public boolean lessThanInclusive(ScaledTime other, boolean isInclusive) {
        return (isInclusive) ? this.lessThanEqual(other) : this.lessThan(other);
    }

    public ScaledTime rescale(double newTimeScale) {
        // Example: 2.5 at scale 1 rescaled to 1000000 gives 2500000; the current scale must be
        // non-zero because it is the divisor.
        return new ScaledTime(newTimeScale / this.timeScale * this.time, newTimeScale);
    }

    public ScaledTime subtract(ScaledTime other) {
        if (this.timeScale >= other.timeScale) {
            return new ScaledTime(this.time - other.rescale(timeScale).time, this.timeScale);
        } else {
            return new ScaledTime(this.rescale(other.timeScale).time - other.time, other.timeScale);
        }
    }

    public ScaledTime times(int multiplier) {
        return new ScaledTime(this.time * multiplier, this.timeScale);
    }

}
