/*
 * Base type for buff labels; each subclass supplies non-null label text.
 */
package com.valtanex.sdk.ui.buffs.data;

import org.jetbrains.annotations.NotNull;

public abstract class BuffLabel {
    public abstract @NotNull String getLabel();
}
