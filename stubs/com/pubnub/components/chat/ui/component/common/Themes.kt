// Stand-in for the PubNub chat components' theme classes and their defaults (not on Maven Central).
package com.pubnub.components.chat.ui.component.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonColors
import androidx.compose.material.TextFieldColors
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.pubnub.components.chat.ui.component.input.MessageInputTheme
import com.pubnub.components.chat.ui.component.message.MessageListTheme
import com.pubnub.components.chat.ui.component.message.MessageTheme

class TextTheme(
    val modifier: Modifier,
    val style: TextStyle,
    val overflow: TextOverflow,
    val maxLines: Int,
)

class ShapeTheme(val shape: Shape, val contentPadding: PaddingValues, val backgroundColor: Color)

class ButtonTheme(val colors: ButtonColors, val modifier: Modifier, val text: TextTheme, val contentPadding: PaddingValues)

class InputTheme(val shape: Shape, val colors: TextFieldColors)

class ProfileImageTheme(val modifier: Modifier)

object TextThemeDefaults {
    fun text(
        modifier: Modifier = Modifier,
        color: Color = Color.Unspecified,
        fontSize: TextUnit = TextUnit.Unspecified,
        fontStyle: FontStyle? = null,
        fontWeight: FontWeight? = null,
        fontFamily: FontFamily? = null,
        letterSpacing: TextUnit = TextUnit.Unspecified,
        textDecoration: TextDecoration? = null,
        lineHeight: TextUnit = TextUnit.Unspecified,
        overflow: TextOverflow = TextOverflow.Clip,
        maxLines: Int = Int.MAX_VALUE,
        style: TextStyle = TextStyle.Default,
    ) = TextTheme(
        modifier,
        style.merge(
            TextStyle(
                color = color, fontSize = fontSize, fontStyle = fontStyle, fontWeight = fontWeight,
                fontFamily = fontFamily, letterSpacing = letterSpacing, textDecoration = textDecoration,
                lineHeight = lineHeight
            )
        ),
        overflow,
        maxLines
    )
}

object ShapeThemeDefaults {
    fun shape(shape: Shape, contentPadding: PaddingValues, backgroundColor: Color) =
        ShapeTheme(shape, contentPadding, backgroundColor)
}

object ButtonThemeDefaults {
    fun button(colors: ButtonColors, modifier: Modifier, text: TextTheme, contentPadding: PaddingValues) =
        ButtonTheme(colors, modifier, text, contentPadding)
}

object InputThemeDefaults {
    fun input(shape: Shape, colors: TextFieldColors) = InputTheme(shape, colors)
}

object ThemeDefaults {
    fun messageInput(modifier: Modifier, input: InputTheme, send: ButtonTheme) =
        MessageInputTheme(modifier, input, send)

    fun profileImage(modifier: Modifier) = ProfileImageTheme(modifier)

    fun message(
        modifier: Modifier,
        author: TextTheme,
        time: TextTheme,
        text: TextTheme,
        profileImage: ProfileImageTheme,
        shape: ShapeTheme,
    ) = MessageTheme(modifier, author, time, text, profileImage, shape)

    fun messageList(message: MessageTheme, messageOwn: MessageTheme) = MessageListTheme(message, messageOwn)
}
