/*
 * Type strings that AdFactory and the builders compare to pick an ad wrapper.
 */
package com.valsafen.android.internal.ads;

public class AdTypes {
    public static final String LINEAR = "linear";
    public static final String NONLINEAR = "nonlinear";
}
