/*
 * Renders one row of account settings: a small rounded avatar, the account's display name, a
 * flexible gap and, when asked for, a sign-out button. A null account still renders, with an empty
 * name and the default avatar drawable. Taps on the avatar and the name both go to the same edit
 * callback, and only when isEditable is true. The caller owns both callbacks, and the preview
 * drives the row with a null account inside ThemeWrapper.
 */
package com.valtanex.sdk.ui.compose.topContainer.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import l8.BuffButtonDefaults
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.valtanex.sdk.R
import com.valtanex.sdk.data.api.models.auth.AuthUserAccount
import com.valtanex.sdk.ui.compose.ThemeWrapper
import com.valtanex.sdk.ui.theme.BuffTheme

@Composable
internal fun AccountSettings(
    account: AuthUserAccount?,
    isEditable: Boolean,
    showSignOut: Boolean,
    onEditAccountRequest: () -> Unit,
    onSigneOutClicked: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image transformation takes pixels, not dp, so the radius is converted with the
        // current density; at a density of 2.0, 4.dp becomes 8f px.
        val avatarCornerRadius = with(LocalDensity.current) { 4.dp.toPx() }
        var avatarModifier = Modifier
            .size(20.dp)
            .clip(RoundedCornerShape(4.dp))

        // Click handling is chained on only when editable, so a read-only avatar gets no click
        // modifier at all.
        if (isEditable) {
            avatarModifier = avatarModifier.then(
                Modifier
                    .clickable {
                        onEditAccountRequest()
                    }
            )
        }

        // The same drawable serves as placeholder and error image, so a missing URL or a failed
        // load still shows the default avatar.
        val avatarRequest =
            ImageRequest.Builder(LocalContext.current)
                .data(account?.avatarURL)
                .placeholder(R.drawable.sportbuff_ic_user_avatar)
                .error(R.drawable.sportbuff_ic_user_avatar)
                .transformations(
                    RoundedCornersTransformation(
                        topLeft = avatarCornerRadius,
                        topRight = avatarCornerRadius,
                        bottomLeft = avatarCornerRadius,
                        bottomRight = avatarCornerRadius
                    )
                )
                .build()

        // The painter is remembered across recompositions and loads the request asynchronously.
        val painter = rememberAsyncImagePainter(avatarRequest)

        Image(
            painter = painter,
            contentDescription = account?.displayName ?: "",
            modifier = avatarModifier,
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.width(4.dp))

        // clickable(enabled = isEditable) lets the name trigger the same edit callback as the
        // avatar, but only in editable mode.
        Text(
            modifier = Modifier
                .clickable(enabled = isEditable) {
                    onEditAccountRequest()
                },
            text = account?.displayName ?: "",
            style = BuffTheme.typography.sdkTextStyles.body,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 20.sp,
            color = BuffTheme.colors.floatingPanel.defaultColor.text
        )
        // This weighted spacer takes the row's remaining width and pushes the sign-out button to
        // the end.
        Spacer(Modifier.weight(1f))

        if (showSignOut) {
            SignOutButton(onSigneOutClicked)
        }
    }
}

@Composable
@Preview
private fun AccountSettingsPreview() {
    // ThemeWrapper provides the BuffTheme values that the row reads for its text style and colour.
    ThemeWrapper {
        AccountSettings(
            account = null,
            isEditable = true,
            showSignOut = true,
            onEditAccountRequest = {},
            onSigneOutClicked = {}
        )
    }
}

@Composable
private fun SignOutButton(onSigneOutClicked: () -> Unit) {
    // The button is fixed at 24.dp high with tight padding, and its label comes from
    // logoutButtonText.
    Button(
        modifier = Modifier.height(24.dp),
        onClick = onSigneOutClicked,
        colors = BuffButtonDefaults.primaryButtonColors(),
        contentPadding = PaddingValues(start = 8.dp, end = 8.dp, top = 2.dp, bottom = 2.dp),
        content = ComposableSingletonsAccountSettingsKt.logoutButtonText
    )
}
