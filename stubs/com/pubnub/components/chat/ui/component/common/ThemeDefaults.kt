// Stand-in for the PubNub chat components' theme builders (not on Maven Central): plain holders of the styles given.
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

class TextTheme(val modifier: Modifier, val style: TextStyle, val overflow: TextOverflow, val maxLines: Int)

class InputTheme(val shape: Shape, val colors: TextFieldColors)

class ButtonTheme(val colors: ButtonColors, val modifier: Modifier, val text: TextTheme, val contentPadding: PaddingValues)

class ShapeTheme(val shape: Shape, val contentPadding: PaddingValues, val backgroundColor: Color)

class ProfileImageTheme(val modifier: Modifier)

class MessageTheme(
    val modifier: Modifier,
    val title: TextTheme,
    val date: TextTheme,
    val text: TextTheme,
    val profileImage: ProfileImageTheme,
    val shape: ShapeTheme,
)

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
                color = color,
                fontSize = fontSize,
                fontStyle = fontStyle,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                letterSpacing = letterSpacing,
                textDecoration = textDecoration,
                lineHeight = lineHeight,
            )
        ),
        overflow,
        maxLines,
    )
}

object InputThemeDefaults {
    fun input(shape: Shape, colors: TextFieldColors) = InputTheme(shape, colors)
}

object ButtonThemeDefaults {
    fun button(colors: ButtonColors, modifier: Modifier, text: TextTheme, contentPadding: PaddingValues) =
        ButtonTheme(colors, modifier, text, contentPadding)
}

object ShapeThemeDefaults {
    fun shape(shape: Shape, contentPadding: PaddingValues, backgroundColor: Color) =
        ShapeTheme(shape, contentPadding, backgroundColor)
}

object ThemeDefaults {
    fun messageInput(modifier: Modifier, input: InputTheme, send: ButtonTheme) = MessageInputTheme(modifier, input, send)

    fun profileImage(modifier: Modifier) = ProfileImageTheme(modifier)

    fun message(
        modifier: Modifier,
        title: TextTheme,
        date: TextTheme,
        text: TextTheme,
        profileImage: ProfileImageTheme,
        shape: ShapeTheme,
    ) = MessageTheme(modifier, title, date, text, profileImage, shape)

    fun messageList(message: MessageTheme, messageOwn: MessageTheme) = MessageListTheme(message, messageOwn)
}
