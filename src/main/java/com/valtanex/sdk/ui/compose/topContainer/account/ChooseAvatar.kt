/*
 * Renders a full-screen avatar picker for a stream, with a title bar holding a confirm button
 * above an adaptive grid of circular avatar images. The picker's state comes from an
 * AvatarsViewModel observed as LiveData. Tapping an avatar forwards it to selectAvatar, and
 * confirming calls confirmSelection with a callback that refetches leaderboard standings and then
 * navigates back. The avatars view model is resolved once per composition and cleared through a
 * DisposableEffect, while the leaderboard view model comes from the Koin scope named by the stream
 * id.
 */
package com.valtanex.sdk.ui.compose.topContainer.account

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.valtanex.sdk.R
import com.valtanex.sdk.common.extensions.streamScopeParameters
import com.valtanex.sdk.models.assets.Asset
import com.valtanex.sdk.ui.account.AvatarsViewModel
import com.valtanex.sdk.ui.component.AlignedTitleTopBar
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.compose.buff.common.ImageIconPlaceholder
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.leaderboard.LeaderBoardViewModel
import com.valtanex.sdk.ui.theme.BuffTheme
import l8.BuffButtonDefaults
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

@Composable
internal fun ChooseAvatar(streamId: String, component: KoinComponent, onBackPressed: () -> Unit) {
    // Resolving inside remember makes recomposition reuse one instance instead of fetching from
    // Koin each time, and the DisposableEffect below clears exactly this instance.
    val accountViewModel: AvatarsViewModel = remember { component.get() }
    // Taken from the stream's Koin scope with stream scope parameters rather than being tied to
    // this screen, so it is not cleared when the screen is disposed.
    val leaderBoardViewModel: LeaderBoardViewModel =
        remember { component.getKoin().getScope(streamId).get(parameters = streamScopeParameters(streamId)) }
    // The state is null until the LiveData first emits, so the calls below fall back to a disabled
    // confirm button, an empty grid and no selection.
    val state by accountViewModel.standingsData.observeAsState()
    // Clears the view model once the screen leaves the composition
    DisposableEffect(Unit) {
        // Keyed on Unit, so the effect is not restarted on recomposition and onCleared runs only
        // once, on disposal.
        AvatarsViewModelDisposer(accountViewModel)
    }
    GradientCard(
        modifier = Modifier.fillMaxSize(),
        shape = RectangleShape,
        content = {
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TitleBar(
                    onBackPressed,
                    onConfirm = {
                        accountViewModel.confirmSelection {
                            // Standings are requested before onBackPressed, while this screen is
                            // still composed, and whether and when this callback runs is decided
                            // by confirmSelection.
                            leaderBoardViewModel.fetchLeaderBoardStandings()
                            onBackPressed()
                        }
                    },
                    state?.isConfirmEnabled() ?: false,
                )
                // A tap only forwards the asset, and the highlight moves once the view model
                // publishes new state, because the selection shown is read from standingsData.
                Avatars(
                    state?.avatars ?: emptyList(),
                    state?.selectedAvatar,
                    onSelect = {
                        accountViewModel.selectAvatar(it)
                    },
                )
            }
        },
    )
}

@Composable
private fun Avatars(avatars: List<Asset>, selected: Asset?, onSelect: (Asset) -> Unit) {
    Box(
        Modifier
            .fillMaxSize()
            .padding(start = 20.dp, end = 20.dp, top = 8.dp),
        propagateMinConstraints = true,
    ) {
        // Adaptive cells fit as many columns of at least 55dp as the width allows and share the
        // leftover space. For example, a 360dp screen leaves 320dp after the 20dp side padding,
        // which gives 5 columns of 64dp.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(55.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(avatars.size) { index ->
                val asset = avatars[index]
                // Selection is matched by id rather than by instance, so a freshly loaded copy of
                // the selected asset is still highlighted.
                val isSelected = asset.id == selected?.id
                // The 57dp slot is 2dp wider than the 55dp avatar, so the centered
                // BackgroundShadow shows as a 1dp ring on each side when selected and is
                // transparent otherwise.
                Box(Modifier.size(57.dp), contentAlignment = Alignment.Center) {
                    BackgroundShadow(
                        color = if (isSelected) BuffTheme.colors.floatingPanel.accent.default.background else Color.Transparent,
                    )
                    Box(Modifier.size(55.dp), contentAlignment = Alignment.BottomEnd) {
                        // The border and background are drawn with the circle shape, and clip
                        // comes before clickable so the touch ripple stays inside the circle. The
                        // Coil request shows the default avatar drawable both while loading and on
                        // failure, and it crops the loaded image to a circle.
                        ImageIconPlaceholder(
                            Modifier
                                .size(55.dp)
                                .border(
                                    1.dp,
                                    color = if (isSelected) BuffTheme.colors.floatingPanel.accent.default.background else BuffTheme.colors.floatingPanel.border,
                                    shape = CircleShape,
                                )
                                .background(BuffTheme.colors.floatingPanel.profile, CircleShape)
                                .clip(CircleShape)
                                .clickable { onSelect.invoke(asset) },
                            alignment = Alignment.Center,
                            contentDescription = "User Image",
                            painter = rememberAsyncImagePainter(
                                ImageRequest.Builder(LocalContext.current)
                                    .data(asset.url)
                                    .placeholder(R.drawable.sportbuff_ic_user_avatar)
                                    .error(R.drawable.sportbuff_ic_user_avatar)
                                    .transformations(CircleCropTransformation())
                                    .build(),
                            ),
                        ) {
                        }
                        // The tick is drawn after the image inside the BottomEnd-aligned box, so
                        // it overlaps the avatar's lower-right corner.
                        if (isSelected) {
                            Tick()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Fills a 57dp circle with the given color, and unselected avatars pass Color.Transparent so
 * nothing shows.
 */
@Composable
fun BackgroundShadow(color: Color) {
    Box(
        modifier = Modifier
            .size(57.dp)
            .clip(CircleShape)
            .background(color),
    )
}

/**
 * Draws a 16dp accent-colored disc with the tick image centered. The caller's modifier is applied
 * before the fixed size, clip and background.
 */
@Composable
fun Tick(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(16.dp)
            .clip(CircleShape)
            .background(BuffTheme.colors.floatingPanel.accent.default.background),
        contentAlignment = Alignment.Center,
    ) {
        Image(painter = painterResource(R.drawable.sportbuff_ic_tick), "Selected")
    }
}

/**
 * The enabled flag drives both the button and its text style, so the label's look follows the
 * button state.
 */
@Composable
private fun TitleBar(onBackPressed: () -> Unit, onConfirm: () -> Unit, enabled: Boolean) {
    val title = dynamicStringResource(R.string.assets_avatar)
    AlignedTitleTopBar(title = title, textAlign = TextAlign.End, onBackClick = onBackPressed) {
        Button(
            onClick = onConfirm,
            modifier = Modifier.height(24.dp),
            enabled = enabled,
            colors = BuffButtonDefaults.primaryButtonColors(),
            contentPadding = PaddingValues(
                start = 8.dp,
                top = 2.dp,
                end = 8.dp,
                bottom = 2.dp,
            ),
        ) {
            // The font is shrunk to fit the 24dp button, where 2dp of top and bottom padding leave
            // 20dp for one 16sp line at the default font scale. Setting maxLines to 1 keeps a
            // longer label from wrapping.
            Text(
                text = dynamicStringResource(R.string.general_confirm),
                maxLines = 1,
                style = BuffButtonDefaults.primaryButtonTextStyle(enabled).copy(
                    fontSize = 10.sp,
                    lineHeight = 16.sp,
                ),
            )
        }
    }
}
