/*
 * Renders a stream's leaderboard panel with Jetpack Compose. Leaderboard resolves its view models
 * from the Koin scope named by the stream id and starts one fetch. It shows a waiting card until
 * the standings LiveData emits a state. LeaderBoardScreen then holds the chosen tab and draws a
 * scrolling tab row above that tab's standings, with either its snack bar or a guest sign-in
 * banner overlaid at the bottom. Tab selection lives in two places: LeaderboardTabs keeps an index
 * for highlighting, and the screen keeps the Selection used to look up standings by id and to pick
 * the gradient.
 */
package com.valtanex.sdk.ui.compose.topContainer.leaderboard

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valtanex.sdk.ui.compose.scaledBy
import com.valtanex.sdk.R
import com.valtanex.sdk.common.extensions.streamScopeParameters
import com.valtanex.sdk.models.leaderboard.StandingUser
import com.valtanex.sdk.ui.auth.AuthViewModel
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.compose.topContainer.login.SignInBannerInline
import com.valtanex.sdk.ui.leaderboard.LeaderBoardViewModel
import com.valtanex.sdk.ui.leaderboard.LeaderboardUIState
import com.valtanex.sdk.ui.leaderboard.LeaderboardUiModel
import com.valtanex.sdk.ui.leaderboard.LeaderboardSnackBar as LeaderboardSnackBarModel
import com.valtanex.sdk.ui.stream.StreamViewModel
import com.valtanex.sdk.ui.theme.BuffTheme
import model.Selection
import selection.SelectionUtils
import org.koin.core.component.KoinComponent

@Composable
fun LeaderBoardScreen(
    state: LeaderboardUIState,
    isSignedIn: Boolean,
    isGuest: Boolean,
    openProfile: (Selection, StandingUser) -> Unit,
    editProfile: () -> Unit,
    onSignInClicked: () -> Unit,
    signInBanner: String?,
    onBack: (() -> Unit)? =null
) {
    // The first leaderboard starts selected, or null when there are none. remember has no keys, so
    // later changes to state.leaderBoards do not reset the chosen tab. A null selection makes
    // LeaderboardData draw nothing.
    var selectedTab by remember { mutableStateOf(state.leaderBoards.map { it.leaderboard}.firstOrNull()) }
    // The VIP gradient is used only when a tab is selected and SelectionUtils.isGuest returns true
    // for it. A null selection falls back to the default panel gradient.
    val gradientSpec= if (selectedTab?.let { SelectionUtils.isGuest(it) } == true)
        BuffTheme.colors.floatingPanel.vip.default.background else BuffTheme.colors.floatingPanel.defaultColor.background
    GradientCard(
        modifier = Modifier.fillMaxSize(),
        shape = RectangleShape,
        gradient = gradientSpec
    ) {
        // The column fills from the top, and the bottom-aligned banner or snack bar is a later Box
        // child, so it is drawn over the lower rankings instead of taking space from them.
        Box(contentAlignment = Alignment.TopCenter) {
            Column {
                // A tab click replaces selectedTab, which recomposes the gradient, the standings
                // lookup and the snack bar lookup together.
                LeaderboardTabs(state.leaderBoards.map { it.leaderboard }) { selectedTab = it }
                // weight(1f) gives the rankings all the height left below the tab row.
                LeaderboardData(
                    modifier = Modifier.weight(1f),
                    selected = selectedTab,
                    isGuest = isSignedIn,
                    leaderBoardViewStandings = state.leaderboardsStandings,
                    openProfile = openProfile,
                    editProfile = editProfile,
                    onBack = onBack
                )
            }
            // Guests get the sign-in banner, everyone else the selected tab's snack bar
            if(!isGuest){
                // The snack bar is found by matching leaderboard ids with the selected tab.
                // Nothing is drawn if no leaderboard matches or its snackBar is null.
                state.leaderBoards.firstOrNull {
                    it.leaderboard.id == selectedTab?.id
                }?.snackBar?.let {
                    LeaderboardSnackBar(Modifier.align(Alignment.BottomCenter), it)
                }
            } else {
                SignInBannerInline(
                    Modifier.align(Alignment.BottomCenter),
                    onSignInClicked,
                    signInBanner
                )
            }
        }
    }
}
/**
 * The single leaderboard has id "test", the same key as the standings map entry, so
 * LeaderboardData finds the random user list instead of showing the empty state.
 */
@Composable
fun LeaderBoardScreenPreview() {
    val selection= Selection.default().copy(id = "test")
    val initialLeaderboardState = listOf(LeaderboardUiModel(selection,null))
    val initialLeaderboardsStandingsMap: Map<String, List<StandingUser>> =
        mapOf("test" to StandingUser.randomUsersList)
    val state= LeaderboardUIState(
        leaderboardsStandings = initialLeaderboardsStandingsMap,
        leaderBoards = initialLeaderboardState,
        leaderBoardError = null
    )
    LeaderBoardScreen(
        state = state,
        isSignedIn = true,
        isGuest = false,
        openProfile = { _, _ -> },
        editProfile = {},
        onSignInClicked = {},
        signInBanner = null
    )
}
/**
 * Used in two places: as the whole panel before standings arrive, and under the placeholder rows
 * when the selected leaderboard has no standings.
 */
@Composable
fun LeaderBoardWaitText(){
    Text(
        modifier = Modifier
            .padding(2.dp)
            .fillMaxWidth(),
        text = dynamicStringResource(id = R.string.leaderboard_waiting),
        style = BuffTheme.typography.sdkTextStyles.body.copy(
            color = BuffTheme.colors.leaderboard.standard.default.text,
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 10.sp.scaledBy(0.05f),
            textAlign = TextAlign.Center,
            lineHeight = 11.sp
        ),
    )
}

/**
 * Each view model comes from the Koin scope whose id is streamId and is built with
 * streamScopeParameters(streamId). A scope with that id must exist before this composes.
 */
@Composable
fun Leaderboard(
    streamId: String,
    component: KoinComponent,
    isSignedIn: Boolean,
    openProfile: (Selection, StandingUser) -> Unit,
    editProfile: () -> Unit,
    onSignInClicked: () -> Unit,
    onBack: (() -> Unit)? =null
){
    // remember keeps the first resolved instances for this composition, so a different streamId on
    // a later recomposition does not resolve new ones.
    val vm=remember { component.getKoin().getScope(streamId).get<LeaderBoardViewModel>(parameters = streamScopeParameters(streamId)) }
    val streamViewModel = remember { component.getKoin().getScope(streamId).get<StreamViewModel>(parameters = streamScopeParameters(streamId)) }
    val authViewModel= remember { component.getKoin().getScope(streamId).get<AuthViewModel>(parameters = streamScopeParameters(streamId)) }

    // Keyed on Unit, the fetch starts once when Leaderboard enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit){
        vm.fetchLeaderBoardAndStandings()
    }
    val signUpConfig by streamViewModel.signUpConfig.observeAsState()
    val signUpMessages=signUpConfig?.signUpMessages
    // This is null until the standings LiveData first emits, and the waiting card is shown until
    // then.
    val leaderboardUiStates = vm.standings.observeAsState().value
    if(leaderboardUiStates!=null)
    LeaderBoardScreen(
        state = leaderboardUiStates,
        isSignedIn = isSignedIn,
        isGuest = authViewModel.isGuest.value ,
        openProfile = openProfile,
        editProfile = editProfile,
        onSignInClicked = onSignInClicked,
        signInBanner = signUpMessages?.get()?.leaderboardBanner,
        onBack = onBack
    ) else {
        GradientCard(
            Modifier.fillMaxSize(),
            shape = RectangleShape,
        ){
            LeaderBoardWaitText()
        }
    }
}

/**
 * Looks up the selected leaderboard's standings by its id. A missing map entry is treated the same
 * as an empty list.
 */
@Composable
fun LeaderboardData(
    modifier: Modifier = Modifier,
    selected: Selection?,
    isGuest: Boolean,
    leaderBoardViewStandings: Map<String, List<StandingUser>>,
    openProfile: (Selection, StandingUser) -> Unit,
    editProfile: () -> Unit,
    onBack: (() -> Unit)? =null
){
    // A null selection occurs only when the screen had no leaderboards to start from.
    if(selected == null ) return
    val leaderBoardStandings = leaderBoardViewStandings[selected.id] ?: emptyList()
    val empty = leaderBoardStandings.isEmpty()
    // When empty, the placeholder list StandingUser.emptyLists is shown with the current user
    // hidden, and the waiting text is added below it.
    LeaderboardRankings(
        modifier = modifier,
        selected = selected,
        isSignedIn = false,
        isCurrentUserHidden = empty,
        content = if (empty) StandingUser.emptyLists else leaderBoardStandings,
        isGuest = isGuest,
        openProfile = { user ->
            if (user.currentUser) editProfile()
            else openProfile(selected, user)
        },
        onItemClick = null,
        onBack = onBack
    )
    // The caller's Column lays this out after the weighted rankings, so the text takes its own
    // height at the bottom.
    if (empty) LeaderBoardWaitText()
}

/**
 * Draws content as a lazy list. When onItemClick is given, it replaces openProfile as every row's
 * click handler.
 */
@Composable
fun LeaderboardRankings(
    modifier: Modifier = Modifier,
    selected: Selection? = null,
    content: List<StandingUser>,
    isCurrentUserHidden: Boolean = false,
    isSignedIn: Boolean = false,
    isGuest: Boolean = true,
    openProfile: (StandingUser) -> Unit,
    onItemClick: ((StandingUser) -> Unit)? = null,
    onBack: (() -> Unit)? =null
) {
    val context = LocalContext.current
    val listState= rememberLazyListState()
    // indexOfFirst returns -1 when no row is the current user, and getOrNull(-1) then gives null.
    val currentUserIndex = content.indexOfFirst { it.currentUser }
    val currentUser: StandingUser? = content.getOrNull(currentUserIndex)

    var headerState by remember { mutableStateOf(HeaderState.HIDE) }

    // propagateMinConstraints passes the Box's minimum size down, so the inner BoxWithConstraints
    // fills the area the caller gave.
    Box(
        modifier = modifier.fillMaxSize(),
        propagateMinConstraints = true
    ){
        BoxWithConstraints(Modifier.fillMaxSize()) {
            LazyColumn(state = listState) {
                // No key is given, so rows are identified by their position in content.
                items(content) { user ->
                    LeaderBoardItem(user, openProfile = onItemClick ?: openProfile)
                }
            }
        }
    }



}
@Composable
fun LeaderBoardItemPreview() {
    LeaderBoardItem(StandingUser.empty, openProfile = {})
}


/**
 * The background is built with Color(snackBar.backgroundColor). The message takes the middle, with
 * an optional icon before it and an optional bits count after it.
 */
@Composable
fun LeaderboardSnackBar(modifier: Modifier = Modifier,snackBar: LeaderboardSnackBarModel ){
    Box(
        modifier
            .background(Color(snackBar.backgroundColor), RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        Row(
            Modifier.padding(start = 16.dp, end = 16.dp, top = 6.dp, bottom = 6.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ){
            // The icon sits in a fixed 20dp-wide slot followed by a 4dp gap, so text lines up the
            // same way for any icon size.
            if(snackBar.iconRes!= null){
                Box(
                    Modifier
                        .wrapContentHeight()
                        .width(20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = snackBar.iconRes),
                        contentDescription = "",
                        modifier = Modifier.wrapContentSize()
                    )
                }
                Spacer(Modifier.width(4.dp))
            }
            // width(0.dp) with weight(1f) sizes the message from the width left after the icon and
            // bits parts, so long text wraps instead of pushing the count out.
            Text(
                text = dynamicStringResource(id = snackBar.text),
                modifier = Modifier.width(0.dp).weight(1f),
                style = BuffTheme.typography.sdkTextStyles.body.copy(
                    color = BuffTheme.colors.floatingPanel.defaultColor.text,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 16.sp
                )
            )
            // The bits block appears only when bits is non-null, and shows the raw value through
            // toString.
            if(snackBar.bits!=null){
                Spacer(Modifier.width(20.dp))
                Image(
                    painter = painterResource(R.drawable.sportbuff_ic_twitch_bits),
                    contentDescription = "",
                    modifier = Modifier.width(9.dp).height(10.dp)
                )
                Spacer(Modifier.width(5.dp))
                Text(
                    modifier = Modifier.wrapContentSize(),
                    text = snackBar.bits.toString(),
                    style = BuffTheme.typography.sdkTextStyles.body.copy(
                        color = BuffTheme.colors.floatingPanel.defaultColor.text,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 10.sp
                    )
                )
            }
        }
    }

}


/**
 * Each tab is wrapped in spacers: 8dp at the outer edges and 4dp on each inner side, which gives
 * 8dp between neighbours. The row scrolls sideways when the tabs are wider than the screen.
 */
@Composable
fun LeaderboardTabs(tabData: List<Selection>, onTabClick: (Selection) -> Unit) {
    val scrollState = rememberScrollState()
    // The highlight starts at index 0, matching the screen's initial choice of the first
    // leaderboard. This index and the screen's selectedTab are separate states, kept in step only
    // because TabButton updates both on click.
    val selectedTabIndex = remember{ mutableStateOf(0) }
    Row(
        modifier = Modifier
            .padding(top = 8.dp, bottom = 12.dp)
            .height(28.dp)
            .horizontalScroll(scrollState)
    ) {

        // With three tabs, index 0 gets 8dp before and 4dp after it, index 1 gets 4dp on both
        // sides, and index 2 gets 4dp before and 8dp after.
        tabData.forEachIndexed { index, tab ->
            val isFirst = index == 0
            val isLast = index == tabData.lastIndex

            Row(
                modifier = Modifier.wrapContentWidth().fillMaxHeight()
            ) {
                Spacer(Modifier.width(if (isFirst) 8.dp else 4.dp))
                TabButton(selectedTabIndex, index, tabData, onTabClick,tab)
                Spacer(Modifier.width(if (isLast) 8.dp else 4.dp))
            }
        }
    }
}

/**
 * The background and text colours come from four theme pairs: VIP or standard, according to
 * SelectionUtils.isGuest, crossed with selected or default.
 */
@Composable
fun TabButton(
    selectedTabIndex: MutableState<Int>,
    index: Int,
    tabData: List<Selection>,
    onTabClick: (Selection) -> Unit,
    tab: Selection
) {
    val isSelected = selectedTabIndex.value == index

    val backgroundColor = if (isSelected) {
        if (SelectionUtils.isGuest(tab))
            BuffTheme.colors.leaderboard.vip.selected.background
        else
            BuffTheme.colors.leaderboard.standard.selected.background
    } else {
        if (SelectionUtils.isGuest(tab))
            BuffTheme.colors.leaderboard.vip.default.background
        else
            BuffTheme.colors.leaderboard.standard.default.background
    }

    // The click first moves the shared index so the highlight follows, then reports
    // tabData[index]. From LeaderboardTabs that is the same Selection as tab.
    Button(
        modifier=Modifier.wrapContentWidth().fillMaxHeight(),
        onClick = {
            selectedTabIndex.value = index
            onTabClick(tabData[index])
        },
        elevation = null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor
        ),
        contentPadding = PaddingValues(horizontal = 12.dp)

    ) {
        // When SelectionUtils.localizedTitle returns null, the tab's own name is shown.
        val title = SelectionUtils.localizedTitle(tab) ?: tab.name
        val textColor = if (isSelected) {
            if (SelectionUtils.isGuest(tab))
                BuffTheme.colors.leaderboard.vip.selected.text
            else
                BuffTheme.colors.leaderboard.standard.selected.text
        } else {
            if (SelectionUtils.isGuest(tab))
                BuffTheme.colors.leaderboard.vip.default.text
            else
                BuffTheme.colors.leaderboard.standard.default.text
        }
        // A single line keeps the label inside the fixed 28dp row height. The selected tab is
        // shown bold and the others semi-bold.
        Text(
            text = title,
            maxLines = 1,
            style = BuffTheme.typography.sdkTextStyles.body.copy(
                color = textColor,
                fontSize = 14.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.SemiBold,
                letterSpacing = 14.sp.scaledBy(0.02f),
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            ),
        )
    }
}
