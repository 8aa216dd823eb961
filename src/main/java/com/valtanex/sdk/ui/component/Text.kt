package com.valtanex.sdk.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Text field decoration that pads the inner field by 4dp.
val decorateTextFieldPadded: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
    Box(
        modifier = Modifier.padding(4.dp),
    ) {
        // The inner field must be invoked exactly once inside the decoration, or the editable text
        // is not shown.
        innerTextField()
    }
}

// Text field decoration that wraps the inner field without padding.
val decorateTextFieldBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
    Box(
        modifier = Modifier,
    ) {
        // Same decoration shape as the padded version, so callers can swap them freely.
        innerTextField()
    }
}
