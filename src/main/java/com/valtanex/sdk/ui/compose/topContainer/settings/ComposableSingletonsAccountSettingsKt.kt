/*
 * Keeps composable lambdas for the account settings screen in one object, so each is built once
 * and reused. They are a logout button label, an AccountSettings render with every optional part
 * shown, and that render wrapped in a GradientCard.
 */
package com.valtanex.sdk.ui.compose.topContainer.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.valtanex.sdk.AppResources
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.compose.dynamicStringResource
import l8.BuffButtonDefaults

object ComposableSingletonsAccountSettingsKt {
    /**
     * Meant for a button's RowScope content slot. maxLines = 1 keeps the label on one line, and
     * the copied style sets a 10sp font and 16sp line height while keeping the rest of the button
     * text style.
     */
    val logoutButtonText: (@Composable RowScope.() -> Unit) = @Composable {
        Text(
            text = dynamicStringResource(id = AppResources.StringRes.general_logout),
            maxLines = 1,
            style = BuffButtonDefaults.buttonTextStyle().copy(
                fontSize = 10.sp,
                lineHeight = 16.sp
            ),
        )
    }
    /**
     * Uses no account and no-op callbacks, and turns on editing and sign-out, so every optional
     * part of AccountSettings renders.
     */
    val accountSettingsLambda: (@Composable () -> Unit) = @Composable {
        AccountSettings(
            account = null,
            isEditable = true,
            showSignOut = true,
            onEditAccountRequest = {},
            onSigneOutClicked = {}
        )
    }
    val gradientCardLambda: (@Composable () -> Unit) = @Composable {
        // Passes the lambda itself instead of calling it, so GradientCard decides where the
        // account settings content is placed.
        GradientCard(content = accountSettingsLambda)
    }
}
