/*
 * Builds the group settings screen: it shows the group's invite code with copy, refresh and share
 * actions, a lock switch, and a leave or delete action. GroupSetting gets a GroupViewModel from
 * the Koin scope named by the stream id, collects its groupState, and passes the Group and
 * callbacks down through GroupSettingsView to GroupCodeView and GroupAccessView. Refresh and leave
 * do not act directly; they call showConfirmation with a ConfirmationMeta. After that, a true
 * "confirmation" flag in the back stack entry's saved state makes GroupSetting delete the group
 * when the user owns it, or leave it otherwise. Once the state reports the group as removed,
 * NavigateToGroupHomeFromSettings calls backToHome.
 */
package com.valtanex.sdk.ui.compose.topContainer.friends

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import l8.BuffButtonDefaults
import com.valtanex.sdk.R
import com.valtanex.sdk.common.extensions.copyToClipboard
import com.valtanex.sdk.common.extensions.formatCode
import com.valtanex.sdk.common.extensions.getString2
import com.valtanex.sdk.common.extensions.streamScopeParameters
import com.valtanex.sdk.data.api.models.group.Group
import com.valtanex.sdk.ui.component.AlignedTitleTopBar
import com.valtanex.sdk.ui.component.ActionButton
import com.valtanex.sdk.ui.component.ConfirmationMeta
import com.valtanex.sdk.ui.component.SimpleTextField
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.compose.roundedShape
import com.valtanex.sdk.ui.compose.scaledBy
import com.valtanex.sdk.ui.group.GroupUiState
import com.valtanex.sdk.ui.group.GroupViewModel
import com.valtanex.sdk.ui.theme.BuffTheme
import org.koin.core.component.KoinComponent
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

/**
 * Watches the Boolean stored under "confirmation" in the current back stack entry's
 * SavedStateHandle and calls removeGroup while that value is true.
 */
@Composable
fun CheckSettingsBackNavigationConfirmation(
    navController: NavController,
    removeGroup: () -> Unit
) {
    // Each step is null-safe, so a missing entry, a missing key or a false value composes nothing;
    // takeIf lets only true reach removeGroup.
    navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("confirmation")
        ?.observeAsState()?.value?.takeIf { it }?.let {
            removeGroup()
        }
}

/**
 * Renders GroupSettingsView with Group.empty and no-op callbacks, so the layout can be seen
 * without a view model or navigation.
 */
@Composable
fun TestGroup() {
    Column {
        GroupSettingsView(
            Group.empty, {}, {} , { _, _ -> }
        )
    }
}

/**
 * Routes the screen's actions: the refresh and leave buttons ask for confirmation through
 * showConfirmation, and the confirmed result arrives back through
 * CheckSettingsBackNavigationConfirmation.
 */
@Composable
fun GroupSetting(
    navController: NavController,
    streamId: String,
    groupId: String,
    component: KoinComponent,
    backPressed: () -> Unit,
    backToHome: () -> Unit,
    showConfirmation: (String, ConfirmationMeta) -> Unit
) {
    with(component) {
        // The view model comes from the Koin scope whose id is streamId, with matching scope
        // parameters, and remember keeps one instance across recompositions.
        val viewModel = remember {
            getKoin().getScope(streamId).get<GroupViewModel>(parameters = streamScopeParameters(streamId))
        }
        val state = viewModel.groupState.collectAsState()

        // Group ownership decides how a confirmed removal is handled: an owner deletes the whole
        // group, and any other member only leaves it.
        CheckSettingsBackNavigationConfirmation(navController) {
            if (state.value.group.isOwner) {
                viewModel.deleteGroup()
            } else {
                viewModel.leaveGroup()
            }
        }

        // Fires backToHome once the state marks the group as removed, which happens for both
        // delete and leave.
        NavigateToGroupHomeFromSettings(state.value, backToHome)

        GradientCard(Modifier.fillMaxSize(), roundedShape()) {
            val context = LocalContext.current
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
            ) {
                AlignedTitleTopBar(
                    title = dynamicStringResource(R.string.friends_groupSettingsTitle),
                    textAlign = TextAlign.Center,
                    onBackClick = backPressed
                )
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The refresh callback shows the refresh confirmation for groupId. The lock
                    // callback ignores the Boolean from the switch and calls switchGroupLockState,
                    // so the view model flips the lock state itself.
                    GroupSettingsView(
                        state.value.group, {
                            showConfirmation(
                                groupId, ConfirmationMeta.forRefreshInviteCode(context)
                            )
                        }, {
                            viewModel.switchGroupLockState()
                        }, showConfirmation
                    )
                }
            }
        }
    }
}

/**
 * Stacks two cards, each with a caption: the invite code card and the membership card. Every
 * callback passes straight through to GroupCodeView and GroupAccessView.
 */
@Composable
fun GroupSettingsView(
    group: Group,
    onRefresh: () -> Unit,
    onLock: (Boolean) -> Unit,
    showConfirmation: (String, ConfirmationMeta) -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(0.dp, 6.dp, 0.dp, 0.dp),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = BuffTheme.colors.floatingPanel.profile
    ) {
        Column(
            modifier = Modifier.padding(8.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Text(
                text = dynamicStringResource(R.string.friends_inviteCode),
                style = BuffTheme.typography.sdkTextStyles.caption.copy(
                    color = BuffTheme.colors.floatingPanel.defaultColor.text,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = TextUnit.Unspecified,
                    textAlign = TextAlign.Start,
                    lineHeight = 14.sp
                )
            )
            GroupCodeView(group, onRefresh)
        }
    }
    Card(
        modifier = Modifier.fillMaxWidth().padding(0.dp, 6.dp, 0.dp, 0.dp),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = BuffTheme.colors.floatingPanel.profile
    ) {
        Column(modifier = Modifier.padding(8.dp).fillMaxWidth()) {
            Text(
                text = dynamicStringResource(R.string.friends_groupMembershipTitle),
                style = BuffTheme.typography.sdkTextStyles.caption.copy(
                    color = BuffTheme.colors.floatingPanel.defaultColor.text,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = TextUnit.Unspecified,
                    textAlign = TextAlign.Start,
                    lineHeight = 14.sp
                )
            )
            GroupAccessView(group, onLock, showConfirmation)
        }
    }
}

/**
 * Lays out a read-only field holding the invite code, or a message in its place, followed by an
 * owner-only refresh button and a share button. The copied flag is local state and is not shared
 * with the caller.
 */
@Composable
fun GroupCodeView(group: Group, onRefresh: () -> Unit) {
    val context = LocalContext.current
    // Set to true by a tap on the copy icon, and cleared either by the timer below or by a
    // refresh.
    var copied by remember { mutableStateOf(false) }

    // Show the "copied" hint for two seconds
    if (copied) {
        // The effect joins the composition when copied turns true and leaves it when copied turns
        // false. A second tap inside the two seconds does not restart the timer, because the
        // effect is still running under the Unit key.
        LaunchedEffect(Unit) {
            delay(2.seconds)
            copied = false
        }
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // A locked group takes precedence over copied, so a locked group shows the locked message
        // even right after a copy. A null invite code shows as empty text.
        val code = when {
            group.isLocked -> dynamicStringResource(R.string.friends_groupIsLocked)
            copied -> dynamicStringResource(R.string.general_copied)
            else -> group.inviteCode.orEmpty()
        }

        // The field uses CardNumberVisualTransformation only when it holds the raw code; the
        // locked and copied messages are shown without any transformation.
        SimpleTextField(
            Modifier.weight(1F).heightIn(min = 34.dp),
            code,
            textStyle = BuffTheme.typography.sdkTextStyles.body.copy(
                color = BuffTheme.colors.floatingPanel.defaultColor.text,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = TextUnit.Unspecified,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            ),
            readOnly = true,
            visualTransformation = if (group.isLocked || copied) {
                VisualTransformation.None
            } else {
                CardNumberVisualTransformation
            },
            decorationBox = { innerTextField ->
                Column(modifier = Modifier.fillMaxSize()) {
                    Box(
                        modifier = Modifier.fillMaxWidth().weight(1f).padding(horizontal = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        innerTextField()
                        // The copy icon is hidden while the group is locked, so a locked code
                        // cannot be copied.
                        if (!group.isLocked) {
                            Box(
                                modifier = Modifier.align(Alignment.CenterEnd).padding(4.dp)
                                    .clickable {
                                        // Setting copied first swaps the field to the copied
                                        // message. The clipboard receives inviteCode.orEmpty()
                                        // after formatCode, not the text currently on screen.
                                        copied = true
                                        context.copyToClipboard(
                                            group.inviteCode.orEmpty().formatCode()
                                        )
                                    }) {
                                Image(
                                    painter = painterResource(R.drawable.sportbuff_ic_copy),
                                    contentDescription = dynamicStringResource(R.string.general_copied),
                                    colorFilter = ColorFilter.tint(BuffTheme.colors.floatingPanel.defaultColor.text)
                                )
                            }
                        }
                    }
                }
            }
        )

        // Only the owner sees the refresh button. When the group is locked, the button drops to
        // half opacity and clickable(false) ignores taps.
        if (group.isOwner) {
            Box(
                modifier = Modifier.size(32.dp)
                    .padding(vertical = 1.dp)
                    .alpha(if (!group.isLocked) 1F else 0.5F)
                    .background(BuffTheme.colors.button.secondary.background, RoundedCornerShape(4.dp))
                    .clickable(!group.isLocked) {
                        // Clearing copied ends the copied message, so the field goes back to
                        // showing the invite code from the group.
                        onRefresh()
                        copied = false
                    },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.sportbuff_ic_icon_filled_reset),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(BuffTheme.colors.button.secondary.text)
                )
            }
        }

        // The share button is shown to every member, whether or not the group is locked.
        Box(
            modifier = Modifier.size(32.dp)
                .padding(vertical = 1.dp)
                .background(BuffTheme.colors.button.secondary.background, RoundedCornerShape(4.dp))
                .clickable {
                    context.shareInviteCode(group.inviteCode.toString())
                },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.sportbuff_ic_share),
                contentDescription = "",
                modifier = Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(BuffTheme.colors.button.secondary.text)
            )
        }
    }
}

/**
 * Sends a fixed plain-text message with the group code appended, using an ACTION_SEND intent
 * wrapped in a system chooser.
 */
private fun Context.shareInviteCode(groupCode: String) {
    val bodyContent = "Hey! I am playing Play Arena. Join now and play along! My friend group code is $groupCode"
    val sendIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, bodyContent)
        type = "text/plain"
    }
    // Passing null as the chooser title leaves the title to the system default.
    startActivity(Intent.createChooser(sendIntent, null))
}

/**
 * Shows the lock switch to owners only, and a leave row to everyone. Both the label and the
 * confirmation content of the leave row depend on whether the user owns the group.
 */
@Composable
fun GroupAccessView(
    group: Group,
    onLock: (Boolean) -> Unit,
    showConfirmation: (String, ConfirmationMeta) -> Unit
) {
    val context = LocalContext.current
    // The switch reads this local copy rather than group.isLocked, so it moves as soon as it is
    // tapped. The copy starts from the value in the first composition.
    var hasLocked by remember { mutableStateOf(group.isLocked) }

    if (group.isOwner) {
        // 'Lock/Un-Lock Group' toggle switch
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When the group is locked the label offers unlocking, and when it is unlocked the
            // label offers locking.
            Text(
                text = dynamicStringResource(
                    if (hasLocked) R.string.friends_groupUnlock else R.string.friends_groupLock
                ),
                style = BuffTheme.typography.sdkTextStyles.body.copy(
                    color = BuffTheme.colors.floatingPanel.defaultColor.text,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = TextUnit.Unspecified,
                    textAlign = TextAlign.Start,
                    lineHeight = 14.sp
                )
            )
            // A tap updates hasLocked and then calls onLock with the new value; in GroupSetting
            // that call flips the lock in the view model.
            Switch(
                checked = hasLocked,
                onCheckedChange = {
                    hasLocked = it
                    onLock(it)
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = BuffTheme.colors.floatingPanel.textField,
                    checkedTrackColor = BuffTheme.colors.floatingPanel.accent.default.background,
                    checkedTrackAlpha = 1F,
                    uncheckedThumbColor = BuffTheme.colors.floatingPanel.textField,
                    uncheckedTrackColor = BuffTheme.colors.floatingPanel.muted,
                    uncheckedTrackAlpha = 1F
                )
            )
        }
    }

    // Leave group confirmation
    val (confirmation, title, buttonTitle) = if (group.isOwner) {
        // For an owner, the row title and button text come from the leave-my-group
        // ConfirmationMeta, using its title and its negative button text.
        ConfirmationMeta.forLeaveMyGroup(context).let { Triple(it, it.title, it.negativeButtonText) }
    } else {
        // For a non-owner, the leave confirmation is used with separate string resources for the
        // row title and the button.
        ConfirmationMeta.forLeaveGroup(context).let {
            Triple(
                it,
                context.getString2(R.string.friends_joinAnotherGroup),
                context.getString2(R.string.friends_leave)
            )
        }
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            style = BuffTheme.typography.sdkTextStyles.body.copy(
                color = BuffTheme.colors.floatingPanel.defaultColor.text,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 12.sp.scaledBy(0.02F),
                textAlign = TextAlign.Start,
                lineHeight = 16.sp
            )
        )
        // The button only opens the confirmation for group.id; the group is removed later, through
        // the "confirmation" flag that CheckSettingsBackNavigationConfirmation watches.
        ActionButton(
            buttonTitle,
            colors = BuffButtonDefaults.primaryButtonColors(),
            style = BuffButtonDefaults.buttonTextStyle().copy(
                fontSize = 14.sp,
                letterSpacing = TextUnit.Unspecified,
                lineHeight = 20.sp
            ),
            onClick = {
                showConfirmation(group.id, confirmation)
            }
        )
    }
}

/**
 * Calls groupRemoved once the UI state reports the group as removed.
 */
@Composable
fun NavigateToGroupHomeFromSettings(
    state: GroupUiState,
    groupRemoved: () -> Unit) {
    // The current state is the effect's key, so the check runs again each time a new, unequal
    // GroupUiState arrives. A state that repeats an earlier one does not restart the effect.
    LaunchedEffect(rememberUpdatedState(state).value) {
        if (state.group.isRemoved) {
            groupRemoved()
        }
    }
}
