/*
 * Places the text field content that the caller passes in inside a Box, padding it by 4 dp on
 * every side.
 */
package com.valtanex.sdk.ui.compose.topContainer.friends

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun JoinGroupInnerTextField(innerTextField: @Composable (() -> Unit)) {
    Box (
        modifier = Modifier.padding(4.dp)
    ){
        innerTextField()
    }
}
