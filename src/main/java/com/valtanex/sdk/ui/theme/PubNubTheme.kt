/*
 * Adapts BuffTheme colours and typography into a Material theme and into message input and message
 * list themes for the chat UI components. PubNubThemeWrapper installs a MaterialTheme built by
 * pubNubThemeColors and pubNubThemeTypography, which both copy the enclosing MaterialTheme values
 * and override a few slots. The two BuffTheme extensions assemble component themes from
 * ThemeDefaults builders, mixing theme-derived colours and font family with fixed sizes and
 * colours. They are composable because they read MaterialTheme and call composable defaults such
 * as TextFieldDefaults.textFieldColors.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valtanex.sdk.ui.compose.negativeScaledColor
import com.pubnub.components.chat.ui.component.common.ButtonThemeDefaults
import com.pubnub.components.chat.ui.component.common.InputThemeDefaults
import com.pubnub.components.chat.ui.component.common.ShapeThemeDefaults
import com.pubnub.components.chat.ui.component.common.TextThemeDefaults
import com.pubnub.components.chat.ui.component.common.ThemeDefaults
import com.pubnub.components.chat.ui.component.input.MessageInputTheme
import com.pubnub.components.chat.ui.component.message.MessageListTheme

import l8.BuffButtonDefaults

@Composable
fun PubNubThemeWrapper(content: @Composable () -> Unit) {
    // The colour and typography arguments are evaluated in the caller's scope, so the
    // MaterialTheme values they copy belong to the enclosing theme, or the Material defaults, not
    // to the theme being built here.
    MaterialTheme(
        colors = pubNubThemeColors(BuffTheme.colors),
        typography = pubNubThemeTypography(BuffTheme.typography),
        content = content
    )
}

@Composable
internal fun BuffTheme.messageInputTheme(): MessageInputTheme {

    // The input row stays between 24 and 80 dp tall, with 8 dp padding at the sides and bottom and
    // none on top. Text field colours are fixed hex values, so they do not follow dark mode. All
    // three indicator colours are transparent, which removes the TextField underline in every
    // state. The send label uses the panel text colour and the SDK button style.
    val message = ThemeDefaults.messageInput(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 24.dp, max = 80.dp)
            .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 8.dp),
        input = InputThemeDefaults.input(
            shape = RoundedCornerShape(20),
            colors = TextFieldDefaults.textFieldColors(
                textColor = Color(0xFF191C1F),
                backgroundColor = Color(0xFFFFFFFF),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                placeholderColor = Color(0xFF959DA5)
            )
        ),
        send = ButtonThemeDefaults.button(
            colors = BuffButtonDefaults.primaryButtonColors(),
            modifier = Modifier.heightIn(min = 24.dp),
            text = TextThemeDefaults.text(
                color = colors.floatingPanel.defaultColor.text,
                style = typography.sdkTextStyles.button
            ),
            contentPadding = PaddingValues(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp)
        )
    )

    return message
}

@Composable
internal fun BuffTheme.messageListTheme(): MessageListTheme {

    // Shared row modifier with a 12 dp side inset, no vertical padding and full width.
    val modifier = Modifier
        .padding(horizontal = 12.dp, vertical = 0.dp)
        .fillMaxWidth()

    // A 0 dp size makes the profile image take no space, so messages render without avatars.
    val profileImage = ThemeDefaults.profileImage(
        modifier = Modifier.size(0.dp)
    )

    // The author name is bold 12 sp on a single line and ends in an ellipsis when too long. Its
    // line height equals its font size, which keeps the row tight. Letter spacing comes from
    // negativeScaledColor applied to 12 sp with factor 0.02.
    val userAuthorText = TextThemeDefaults.text(
        color = colors.floatingPanel.defaultColor.text,
        fontSize = 12.sp,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Bold,
        fontFamily = typography.sdkTextStyles.fontFamily,
        letterSpacing = 12.sp.negativeScaledColor(0.02f),
        textDecoration = null,
        lineHeight = 12.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )

    // The message body is normal 14 sp with unspecified letter spacing and no line limit, so long
    // messages wrap in full.
    val messageText = TextThemeDefaults.text(
        color = colors.floatingPanel.defaultColor.text,
        fontSize = 14.sp,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Normal,
        fontFamily = typography.sdkTextStyles.fontFamily,
        letterSpacing = TextUnit.Unspecified,
        textDecoration = null,
        lineHeight = 14.sp
    )

    // The timestamp is semi-bold 10 sp in the panel text colour at 60% alpha.
    // paddingFromBaseline(bottom = 4.sp) keeps 4 sp between its last baseline and its bottom edge.
    val messageTimestampText = TextThemeDefaults.text(
        modifier = Modifier.paddingFromBaseline(bottom = 4.sp),
        color = colors.floatingPanel.defaultColor.text.copy(alpha = 0.6f),
        fontSize = 10.sp,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.SemiBold,
        fontFamily = typography.sdkTextStyles.fontFamily,
        textDecoration = null,
        lineHeight = 10.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )

    // Messages get no bubble: a rectangle on a transparent background, with only 2 dp of top
    // padding separating messages.
    val shapeTheme = ShapeThemeDefaults.shape(
        shape = RectangleShape,
        contentPadding = PaddingValues(start = 0.dp, top = 2.dp, end = 0.dp, bottom = 0.dp),
        backgroundColor = Color.Transparent
    )

    // Arguments are positional, so their order must match the parameter order of
    // ThemeDefaults.message. The three text styles share one type, so swapping them would still
    // compile but would show the wrong style.
    val message = ThemeDefaults.message(
        modifier,
        userAuthorText,
        messageTimestampText,
        messageText,
        profileImage,
        shapeTheme
    )

    // The same message theme is used for own and other users' messages
    val messageList = ThemeDefaults.messageList(
        message = message,
        messageOwn = message
    )

    return messageList
}

/**
 * Copies the enclosing Material colours and overrides primary, background, surface, error and
 * their on-colours. Secondary and secondaryVariant stay as inherited, unlike materialColors, which
 * maps them to the VIP accent.
 */
@Composable
fun pubNubThemeColors(colors: ComponentColors): Colors =
    MaterialTheme.colors.copy(
        primary = colors.floatingPanel.accent.default.background,
        primaryVariant = colors.floatingPanel.accent.default.background,
        background = colors.floatingPanel.defaultColor.background.resolveColor(),
        surface = colors.floatingPanel.defaultColor.background.resolveColor(),
        error = colors.floatingPanel.semantic.error,
        onPrimary = colors.floatingPanel.accent.default.text,
        onBackground = colors.floatingPanel.defaultColor.text,
        onSurface = colors.floatingPanel.defaultColor.text,
        onError = colors.shades.white
    )

/**
 * Only subtitle1 and body1 are replaced, each copied from the enclosing typography with size,
 * weight, style and line height fixed. For example, subtitle1 becomes 12 sp normal on a 20 sp
 * line, and body1 becomes 14 sp semi-bold on a 14 sp line. All other styles are inherited
 * unchanged.
 */
@Composable
fun pubNubThemeTypography(typography: AppTypography): Typography =
    MaterialTheme.typography.copy(
        subtitle1 = MaterialTheme.typography.subtitle1.copy(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            letterSpacing = TextUnit.Unspecified,
            textAlign = TextAlign.Unspecified,
            lineHeight = 20.sp
        ),

        body1 = MaterialTheme.typography.body1.copy(
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontStyle = FontStyle.Normal,
            letterSpacing = TextUnit.Unspecified,
            textAlign = TextAlign.Unspecified,
            lineHeight = 14.sp
        )
    )
