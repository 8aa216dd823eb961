/*
 * Builds the screen for joining a friends group with an invite code. The user types a code,
 * verifies it, and then sees either the verified group's name or a failure message with a reset
 * button. JoinGroup fetches a GroupViewModel from the Koin scope named by the stream id and turns
 * its verificationState flow into Compose state. That state passes down through JoinGroupScreen,
 * JoinGroupCodeScreen and JoinGroupFooter, while edits and clicks flow back up as callbacks into
 * the view model. CheckStateSideEffects watches the same state and asks the host for a
 * confirmation dialog on a group join error or the Joining state, after which JoinGroup resets the
 * verification.
 */
package com.valtanex.sdk.ui.compose.topContainer.friends

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavController
import com.valtanex.sdk.ui.compose.scaledBy
import com.valtanex.sdk.ui.compose.dynamicStringResourceWithArgs
import com.valtanex.sdk.R
import com.valtanex.sdk.common.extensions.getString2
import com.valtanex.sdk.common.extensions.formatCode
import com.valtanex.sdk.common.extensions.streamScopeParameters
import com.valtanex.sdk.ui.component.ActionButton
import com.valtanex.sdk.ui.component.ActionButtonStates
import com.valtanex.sdk.ui.component.AlignedTitleTopBar
import com.valtanex.sdk.ui.component.BuffTextField
import com.valtanex.sdk.ui.component.ConfirmationMeta
import com.valtanex.sdk.ui.component.Destination
import com.valtanex.sdk.ui.component.IconType
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.group.GroupViewModel
import com.valtanex.sdk.ui.group.JoinGroupUiScreenState
import com.valtanex.sdk.ui.group.JoinState
import com.valtanex.sdk.ui.theme.BuffTheme
import org.koin.core.component.KoinComponent
import l8.BuffButtonDefaults

/**
 * Connects the view model to the stateless screen below; back presses, dialogs and opening the
 * leaderboard are handed to the caller through the lambdas.
 */
@Composable
fun JoinGroup(
    navController: NavController,
    streamId: String,
    component: KoinComponent,
    onBackPressed: () -> Unit,
    showConfirmation: (ConfirmationMeta) -> Unit,
    showLeaderboard: (String, String) -> Unit
) {
    // The Koin lookup runs once when this enters composition, because remember has no keys; a
    // later change of streamId keeps the first model.
    val model = remember {
        component.getKoin().getScope(streamId)
            .get<GroupViewModel>(parameters = streamScopeParameters(streamId))
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // The keyed remember keeps one lifecycle-wrapped flow across recompositions, so collection is
    // not restarted on every recomposition. Upstream collection stops while the owner is below
    // STARTED and starts again when it returns to STARTED.
    val lifecycleAwareFlow = remember(model.verificationState, lifecycleOwner) {
        model.verificationState.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }
    // Until the first emission arrives, the screen draws a default JoinGroupUiScreenState.
    val uiState by lifecycleAwareFlow.collectAsState(JoinGroupUiScreenState())
    // Codes are uppercased again before they reach the view model. When verifyCode calls back, the
    // leaderboard opens with the group id and the channel id, or an empty string when the channel
    // id is null.
    JoinGroupScreen(uiState, onBackPressed, { _, code -> }, { code ->
        model.verifyCode(code.uppercase()) { state -> showLeaderboard(state.group.id, state.group.channelId ?: "") }
    }) { model.onCodeChanged(it.uppercase()) }
    // The reset follows every dialog request, since CheckStateSideEffects calls this lambda only
    // from its two dialog branches.
    CheckStateSideEffects(uiState) {
        showConfirmation(it)
        model.resetVerification()
    }
}

/**
 * Card that owns the typed code and hands it outward, uppercased on every edit and passed through
 * formatCode() on join and verify.
 */
@Composable
internal fun JoinGroupCodeScreen(
    uiState: JoinGroupUiScreenState,
    modifier: Modifier = Modifier,
    onJoinGroup: (String, String) -> Unit,
    onVerify: (String) -> Unit,
    onCodeChange: (String) -> Unit
) {
    // The typed code lives here as local state, not in uiState. The view model hears of it only
    // through onCodeChange, so the two agree only while every edit goes through onValueChange or
    // the reset lambda below.
    var codeText by remember { mutableStateOf("") }
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = BuffTheme.colors.floatingPanel.profile
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
        ) {
            Text(
                text = dynamicStringResource(R.string.friends_inviteCode),
                style = BuffTheme.typography.sdkTextStyles.body.copy(
                    color = BuffTheme.colors.floatingPanel.defaultColor.text,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = TextUnit.Unspecified,
                    textAlign = TextAlign.Start,
                    lineHeight = 14.sp
                )
            )
            BuffTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(0.dp)
                    .align(Alignment.CenterHorizontally),
                text = codeText,
                backgroundColor = BuffTheme.colors.floatingPanel.textField,
                color = when(uiState.joinState) {
                    is JoinState.Idle -> BuffTheme.colors.floatingPanel.semantic.error
                    is JoinState.Verified -> BuffTheme.colors.floatingPanel.semantic.success
                    else -> BuffTheme.colors.floatingPanel.muted
                },
                textStyle = BuffTheme.typography.sdkTextStyles.body.copy(
                    color = BuffTheme.colors.floatingPanel.defaultColor.text,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = TextUnit.Unspecified,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                ),
                singleLine = false,
                placeholder = {},
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                visualTransformation = CardNumberVisualTransformation,
                onValueChange = {
                    // Input beyond the maximum code length is ignored
                    if (it.length < 15) {
                        // Example: typing "ab12" stores and reports "AB12". A 15-character value
                        // fails the length check, so both the field and the view model keep the
                        // previous 14-character text.
                        codeText = it.uppercase()
                        onCodeChange(it.uppercase())
                    }
                })
            // Join and verify both send the code through formatCode() rather than sending the raw
            // text.
            JoinGroupFooter(uiState,
                {
                    // Reset empties the local field and tells the model that the code is now
                    // empty, both inside the same click.
                    codeText = ""
                    onCodeChange("")
                },
                { onJoinGroup(it, codeText.formatCode()) }
            ) { onVerify(codeText.formatCode()) }
        }
    }
}

/**
 * Footer row with a feedback message on the left and one action button on the right; both are
 * chosen from uiState.joinState.
 */
@Composable
internal fun JoinGroupFooter(
    uiState: JoinGroupUiScreenState,
    onReset: () -> Unit,
    onJoinGroup: (String) -> Unit,
    onVerify: () -> Unit
) {
    // Only inProgress decides whether the button is in its LOADING or SUCCESS state; JoinState
    // decides everything else in the footer.
    val states = if (uiState.inProgress) ActionButtonStates.LOADING else ActionButtonStates.SUCCESS
    val joinState = uiState.joinState
    // There are three footer looks. Idle shows a cross icon, the validation-failed message and a
    // Reset button on the error colour. Verified shows a tick, the message filled with the group's
    // name and a Join button on the success colour. Every other state sets only the Join button
    // text and the primary button colours.
    val footerState = when (joinState) {
        JoinState.Idle -> GroupFooterFeedback(
            messageIcon = R.drawable.sportbuff_ic_cross_small,
            messageIconColor = BuffTheme.colors.floatingPanel.semantic.error,
            message = dynamicStringResource(R.string.friends_codeValidationFailed),
            messageTextColor = BuffTheme.colors.floatingPanel.muted,
            actionButtonText = dynamicStringResource(R.string.general_reset),
            actionButtonTextColor = BuffTheme.colors.floatingPanel.textField,
            actionButtonBackgroundColor = BuffTheme.colors.floatingPanel.semantic.error
        )
        is JoinState.Verified -> GroupFooterFeedback(
            messageIcon = R.drawable.sportbuff_ic_tick_small,
            messageIconColor = BuffTheme.colors.floatingPanel.semantic.success,
            message = dynamicStringResourceWithArgs(R.string.friends_myGroupName, arrayOf<Any>(joinState.information.name)),
            messageTextColor = BuffTheme.colors.floatingPanel.muted,
            actionButtonText = dynamicStringResource(R.string.friends_joinGroup),
            actionButtonTextColor = BuffTheme.colors.floatingPanel.textField,
            actionButtonBackgroundColor = BuffTheme.colors.floatingPanel.semantic.success
        )
        else -> GroupFooterFeedback(
            actionButtonText = dynamicStringResource(R.string.friends_joinGroup),
            actionButtonTextColor = BuffTheme.colors.button.primary.text,
            actionButtonBackgroundColor = BuffTheme.colors.button.primary.background
        )
    }
    // Joining only dims the button to 40% opacity; whether it is enabled is decided separately
    // below.
    val alpha = if (uiState.joinState is JoinState.Joining) 0.4f else 1f
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is drawn only when the chosen feedback has one. It is tinted only when an
            // icon colour is set, and its content description reuses the message text.
            footerState.messageIcon?.let { icon ->
                Image(
                    painter = painterResource(icon),
                    contentDescription = footerState.message,
                    modifier = Modifier.size(9.dp),
                    colorFilter = footerState.messageIconColor?.let { ColorFilter.tint(it) }
                )
            }
            // The 180dp cap makes a long message or group name wrap instead of crowding the action
            // button, which SpaceBetween pushes to the far end.
            Text(
                text = footerState.message,
                modifier = Modifier.widthIn(max = 180.dp),
                style = BuffTheme.typography.sdkTextStyles.body.copy(
                    color = footerState.messageTextColor ?: BuffTheme.colors.floatingPanel.muted,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 12.sp.scaledBy(0.02f),
                    textAlign = TextAlign.Start,
                    lineHeight = 16.sp
                )
            )
        }
        val isVerified = joinState is JoinState.Verified
        ActionButton(
            text = footerState.actionButtonText,
            style = BuffButtonDefaults.primaryButtonTextStyle(!isVerified).copy(
                fontSize = 14.sp,
                letterSpacing = TextUnit.Unspecified,
                lineHeight = 20.sp
            ),
            modifier = Modifier
                .widthIn(min = 92.dp)
                .alpha(alpha),
            states = states,
            enabled = !isVerified
        ) {
            // The state at click time decides the action. Idle resets the code, Verified joins
            // with the group's id, and Loading sends the typed code for verification. Every other
            // state ignores the click.
            when (val uiJoinState = uiState.joinState) {
                JoinState.Idle -> onReset()
                is JoinState.Verified -> onJoinGroup(uiJoinState.information.id)
                JoinState.Loading -> onVerify()
                else -> Unit
            }
        }
    }
}

/**
 * Stateless layout for the whole screen; all data comes in through uiState and all actions go out
 * through the callbacks.
 */
@Composable
internal fun JoinGroupScreen(
    uiState: JoinGroupUiScreenState,
    onBackPressed: () -> Unit,
    onJoinGroup: (String, String) -> Unit,
    onVerify: (String) -> Unit,
    onCodeChange: (String) -> Unit
) {
    // A full-size gradient backdrop holds the top bar, the instruction text and the code card in
    // one column.
    GradientCard(modifier = Modifier.fillMaxSize(), content = {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            AlignedTitleTopBar(
                title = dynamicStringResource(R.string.friends_joinFriendsTitle),
                textAlign = TextAlign.Center,
                onBackClick = onBackPressed
            )
            Text(
                text = dynamicStringResource(R.string.friends_joinFriendsInviteCode),
                modifier = Modifier.padding(16.dp),
                style = BuffTheme.typography.sdkTextStyles.body.copy(
                    color = BuffTheme.colors.floatingPanel.muted,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 12.sp.scaledBy(0.02f),
                    textAlign = TextAlign.Start,
                    lineHeight = 18.sp
                )
            )
            // Only the code card receives uiState; the top bar and the instruction text do not
            // change with it.
            JoinGroupCodeScreen(uiState, onJoinGroup = onJoinGroup, onVerify = onVerify, onCodeChange = onCodeChange)
        }
    })
}

@Composable
fun JoinGroupScreenPreview() {
    // Renders the Joining state, so the footer shows the plain Join button at 40% opacity. The
    // trailing lambda is the no-op onCodeChange, and no dialog appears because
    // CheckStateSideEffects is not called here.
    JoinGroupScreen(
        uiState = JoinGroupUiScreenState(joinState = JoinState.Joining),
        onBackPressed = {  },
        onJoinGroup = { _, _ -> },
        onVerify = {  }
    ) {}
}

/**
 * Turns certain join states into a single request for a confirmation dialog.
 */
@Composable
internal fun CheckStateSideEffects(
    joinGroupUiState: JoinGroupUiScreenState, showConfirmation: (ConfirmationMeta) -> Unit
) {
    val currentUiState by rememberUpdatedState(newValue = joinGroupUiState)
    // The context is read here because composition locals cannot be read inside the LaunchedEffect
    // coroutine.
    val context = LocalContext.current
    // Keyed on the state value, so the block reruns whenever a state unequal to the previous one
    // arrives. An equal state emitted again does not request the dialog a second time.
    LaunchedEffect(key1 = currentUiState) {
        val uiState = currentUiState.joinState
        // Only GroupJoinError and Joining (the store's state for a locked group, HTTP 412) produce a
        // dialog; every other join state is ignored here.
        if (uiState is JoinState.GroupJoinError) {
            // An empty negative label leaves only the positive and neutral buttons with text. The
            // error text comes from the state itself, while the lock case below uses a fixed string.
            val confirmationMeta = ConfirmationMeta(
                title = context.getString2(R.string.friends_unableToJoinGroup),
                description = uiState.error,
                positiveButtonText = context.getString2(R.string.general_tryAgain),
                negativeButtonText = "",
                neutralButtonText = context.getString2(R.string.general_okay),
                destination = Destination.JOIN_GROUP,
                iconType = IconType.TRIANGLE
            )
            showConfirmation(confirmationMeta)
        } else if (uiState is JoinState.Joining) {
            // Uses the same title, buttons, destination and icon as the error branch; only the
            // description differs.
            val confirmationMeta = ConfirmationMeta(
                title = context.getString2(R.string.friends_unableToJoinGroup),
                description = context.getString2(R.string.friends_groupIsLocked),
                positiveButtonText = context.getString2(R.string.general_tryAgain),
                negativeButtonText = "",
                neutralButtonText = context.getString2(R.string.general_okay),
                destination = Destination.JOIN_GROUP,
                iconType = IconType.TRIANGLE
            )
            showConfirmation(confirmationMeta)
        }
    }
}
