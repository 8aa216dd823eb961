/*
 * Base type for buffs: a non-null title and a dismissible flag.
 */
package com.valtanex.sdk.ui.buffs.data;

import org.jetbrains.annotations.NotNull;

public abstract class BuffBase {
    public abstract @NotNull String getTitle();

    public abstract boolean isDismissible();
}
