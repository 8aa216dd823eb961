package com.valsafen.android.common;

public final class R {
}
