/*
 * Wraps one TextUnit; as a plain class, two instances compare by reference, not by value.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.unit.TextUnit

class SingleUnitValue(val value: TextUnit)
