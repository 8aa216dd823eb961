package com.valtanex.sdk.ui.compose.topContainer.friends

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData
import com.valtanex.sdk.ui.compose.scaledBy
import com.valtanex.sdk.AppResources
import com.valtanex.sdk.common.extensions.streamScopeParameters
import com.valtanex.sdk.ui.component.AlignedTitleTopBar
import com.valtanex.sdk.ui.component.SimpleTextField
import com.valtanex.sdk.ui.compose.OnLifecycleEvent
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.compose.roundedShape
import com.valtanex.sdk.ui.group.GroupViewModel
import com.valtanex.sdk.ui.theme.BuffTheme
import com.valtanex.sdk.ui.theme.PubNubThemeWrapper
import com.valtanex.sdk.ui.theme.messageListTheme
import com.pubnub.components.chat.provider.ChatProvider
import com.pubnub.components.chat.ui.R
import com.pubnub.components.chat.ui.component.message.MessageList
import com.pubnub.components.chat.ui.component.message.MessageListTheme
import com.pubnub.components.chat.ui.component.message.MessageUi
import com.pubnub.components.chat.ui.component.presence.Presence
import com.pubnub.components.chat.ui.component.provider.LocalChannel
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent

/**
 * Builds the chat card as one column: a centred title bar with a back action, then the message
 * list stretched over all height the bar and input leave, then the input row at the bottom. Text
 * sent from the input is handed to onValueChange; its per-keystroke callback is ignored here.
 */
@Composable
internal fun Content(
    messages: Flow<PagingData<MessageUi>>,
    presence: Presence? = null,
    isExpanded: Boolean = false,
    onMessageClick: (MessageUi.Data) -> Unit = {},
    onValueChange: (String) -> Unit = {},
    backPressed: () -> Unit
) {
    // Read once per composition so the tap handler below can clear focus.
    val focusManager = LocalFocusManager.current
    GradientCard(
        shape = roundedShape(),
        modifier = Modifier.fillMaxSize(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // A tap anywhere in the column that no child consumes clears focus, which
                    // closes the soft keyboard. The key Unit keeps the same gesture handler across
                    // recompositions.
                    detectTapGestures(onTap = {
                        focusManager.clearFocus()
                    })
                }
        ) {
            AlignedTitleTopBar(
                title = dynamicStringResource(AppResources.StringRes.friends_chat),
                textAlign = TextAlign.Center,
                onBackClick = backPressed
            )
            // The list styling comes from BuffTheme through MessageListTheme, so MessageList
            // inside picks up those values.
            MessageListTheme(BuffTheme.messageListTheme()) {
                // weight(1f, fill = true) makes the list take the space left in the column, which
                // keeps the input row pinned to the bottom even with few messages.
                MessageList(
                    messages = messages,
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f, fill = true),
                    presence = presence,
                    onMessageClick = onMessageClick
                )
            }
            // A literal placeholder is passed here, so the resource default of CustomMessageInput
            // is not used.
            CustomMessageInput(
                placeholder = "Message",
                onSent = onValueChange,
                onChange = { },
                isExpanded = isExpanded,
            )
        }
    }
}

/**
 * Single-line input with its own text state, a clear icon and a send icon. Both the IME Send key
 * and the send icon go through sendAction, which empties the field and then passes the sent text
 * to onSent.
 */
@Composable
fun CustomMessageInput(
    placeholder: String = dynamicStringResource(R.string.type_message),
    initialText: String = "",
    isExpanded: Boolean = false,
    onSent: (String) -> Unit,
    onChange: (String) -> Unit,
) {
    // Saved across configuration changes; initialText only seeds the first composition, so later
    // changes to it do not reset the field.
    var text by rememberSaveable { mutableStateOf(initialText) }

    // The argument is the text captured before clearing, so onSent still gets the full message
    // after the field has been emptied.
    val sendAction: (String) -> Unit = {
        text = ""
        onSent(it)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 8.dp, end = 10.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the field take the row width left after the spacer and send icon. Its
        // height is 40.dp when expanded and 24.dp otherwise.
        SimpleTextField(
            modifier = Modifier
                .weight(1f)
                .height(if (isExpanded) 40.dp else 24.dp),
            value = text,
            onValueChange = {
                text = it
                onChange(it)
            },
            singleLine = true,
            textStyle = BuffTheme.typography.sdkTextStyles.body.copy(
                color = BuffTheme.colors.floatingPanel.defaultColor.text,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 12.sp.scaledBy(0.02f),
                lineHeight = 16.sp,
                textAlign = TextAlign.Start
            ),
            cursorBrush = SolidColor(BuffTheme.colors.floatingPanel.defaultColor.text),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
            keyboardActions = KeyboardActions(onSend = { sendAction(text) }),
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // isBlank also hides the input for whitespace-only text, so a field holding
                    // just spaces still shows the placeholder behind the cursor.
                    if (text.isBlank()) {
                        Text(
                            text = placeholder,
                            style = BuffTheme.typography.sdkTextStyles.body.copy(
                                color = BuffTheme.colors.floatingPanel.muted,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                                letterSpacing = 12.sp.scaledBy(0.02f),
                                lineHeight = 16.sp
                            )
                        )
                    }
                    // Drawn after the placeholder, so typed text sits on top of it inside the same
                    // Box.
                    innerTextField()
                    // The clear icon is aligned to the end of the padded box. It sets text
                    // directly, so onChange is not called when the field is cleared this way.
                    if (text.isNotBlank()) {
                        Icon(
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .size(10.dp)
                                .clickable { text = "" },
                            painter = painterResource(AppResources.DrawableRes.sportbuff_ic_cross),
                            contentDescription = "Clear"
                        )
                    }
                }
            },
            backgroundCornerRadius = 20.dp,
            borderCornerRadius = 20.dp,
            borderWidth = 0.dp,
        )

        // Fixed gap between the text field and the send icon.
        Spacer(Modifier.width(18.dp))
        // The rotation is read in degrees from an integer resource, so the angle of the send icon
        // can differ per resource configuration.
        Image(
            modifier = Modifier
                .wrapContentSize()
                .rotate(integerResource(AppResources.IntegerRes.viewRotationYRTL).toFloat())
                .clickable {
                    // Only empty text is skipped; whitespace-only text still passes this check and
                    // is sent.
                    if (text.isNotEmpty()) {
                        sendAction(text)
                    }
                },
            painter = painterResource(AppResources.DrawableRes.sportbuff_ic_send_message),
            contentDescription = "Send",
            colorFilter = ColorFilter.tint(BuffTheme.colors.floatingPanel.accent.default.background)
        )
    }
}

/**
 * Resolves a GroupViewModel from the Koin scope named by streamId, marks it as listening while the
 * lifecycle is started, and renders Content inside the PubNub chat provider for channelId. Sent
 * text goes to viewModel.sendMessage for that channel.
 */
@Composable
internal fun GroupChat(
    streamId: String,
    channelId: String,
    component: KoinComponent,
    isExpanded: Boolean,
    backPressed: () -> Unit,
) {

    // remember has no keys, so the view model is looked up once while this call stays in the
    // composition; a later change of streamId keeps the first instance.
    val viewModel = remember {
        // The Koin scope with id streamId must already exist; getScope does not create it. The
        // parameters built from streamId are passed to the GroupViewModel definition.
        component.getKoin().getScope(streamId).get<GroupViewModel>(
            parameters = streamScopeParameters(streamId)
        )
    }

    // Listening follows the visible lifecycle: on at ON_START, off at ON_STOP. All other events
    // are ignored, so ON_RESUME or ON_PAUSE do not change it.
    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> viewModel.setListening(true)
            Lifecycle.Event.ON_STOP -> viewModel.setListening(false)
            else -> Unit
        }
    }

    // Keyed on viewModel, so the chat stops counting as watched when GroupChat leaves the
    // composition, not only on a lifecycle stop.
    DisposableEffect(viewModel) {
        onDispose {
            viewModel.setListening(false)
        }
    }


    // The theme wrapper goes outside ChatProvider, so the PubNub components rendered below use
    // that theme.
    PubNubThemeWrapper {
        // Supplies the view model's PubNub client to the PubNub chat components inside, including
        // MessageList.
        ChatProvider(viewModel.pubNubClient) {

            // Read on every recomposition inside the provider; the flow is passed straight to
            // MessageList.
            val messages = viewModel.messages
            // LocalChannel carries channelId to PubNub components that read the current channel
            // from the composition.
            CompositionLocalProvider(
                LocalChannel provides channelId,
            ) {
                // isExpanded is forwarded down to the input height. Presence and message-click
                // handling keep their defaults: no presence and a no-op click.
                Content(
                    messages = messages,
                    isExpanded = isExpanded,
                    onValueChange = { viewModel.sendMessage(channelId, it) },
                    backPressed = backPressed
                )
            }
        }
    }
}
