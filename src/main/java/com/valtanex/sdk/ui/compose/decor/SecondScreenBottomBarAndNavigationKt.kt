/*
 * Builds a second-screen overlay with three pages. The main page is a toolbar with QR and close
 * icons placed above the tab bottom bar. The other two are a full-screen QR page and a
 * leave-the-stream confirmation page. SecondScreenBottomBarAndNavigation hosts a local NavHost
 * that starts at "main". The toolbar's icons push "QR" or "exit", and those pages either pop back
 * to "main" or finish the activity. The toolbar reads points and the account from ScoreViewModel's
 * LiveData, so it recomposes whenever either emits, and the main page is wrapped in a Capturable
 * whose result goes to onShare.
 */
package com.valtanex.sdk.ui.compose.decor

import android.graphics.Bitmap

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.valtanex.sdk.R
import com.valtanex.sdk.common.UrlHelper
import com.valtanex.sdk.common.extensions.findActivity
import com.valtanex.sdk.common.extensions.getString2
import com.valtanex.sdk.data.api.models.auth.AuthUserAccount
import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.models.VerticalAlignment
import com.valtanex.sdk.ui.component.ActionButton
import com.valtanex.sdk.ui.component.ActionButtonVariant
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.compose.getPointsSuffix
import com.valtanex.sdk.ui.compose.score.PointsDeck
import com.valtanex.sdk.ui.compose.topContainer.BottomBarNavigation
import com.valtanex.sdk.ui.points.ScoreViewModel
import com.valtanex.sdk.ui.theme.BuffTheme
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi

import dev.shreyaspatil.capturable.Capturable
import dev.shreyaspatil.capturable.controller.rememberCaptureController

import org.koin.core.component.KoinComponent

/**
 * Must be called inside a Box, since it is a BoxScope extension. The modifier is applied only to
 * BottomBarNavigation, not to the toolbar or to the QR and exit pages. showTabs is passed on as
 * withGroups. When onShare is null, a capture result is dropped.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
internal fun BoxScope.SecondScreenBottomBarAndNavigation(
    modifier: Modifier = Modifier,
    component: KoinComponent,
    streamId: String,
    navController: NavHostController,
    showTabs: Boolean,
    bottomSheetNavigator: BottomSheetNavigator,
    scoreViewModel: ScoreViewModel,
    showPoints: Boolean,
    qrContent: String?,
    onShare: ((Bitmap?, String?) -> Unit)?
) {
    // Separate controller for the second screen's own destinations (main, QR, exit)
    val secondScreenNavController = rememberNavController()
    // Read once during composition, so the capture callback and the leave action can use it later,
    // outside composition.
    val context = LocalContext.current

    // This NavHost keeps its own back stack for main, QR and exit. The navController parameter is
    // handed unchanged to BottomBarNavigation, so tab navigation and these overlay screens never
    // share history.
    NavHost(secondScreenNavController, startDestination = "main") {
        composable("main") {
            // Remembered inside the main destination, so the same controller survives
            // recompositions of that page.
            val controller = rememberCaptureController()
            // The capture covers the toolbar and the bottom bar together, so the shared bitmap
            // shows exactly what the Column draws. The top container's navigation has no share
            // action that would start one. The callback always passes the localized share text,
            // even when bitmap is null.
            Capturable(
                controller = controller,
                onCaptured = { bitmap, error ->
                    onShare?.invoke(
                        bitmap?.asAndroidBitmap(),
                        context.getString2(R.string.socialShare_topTheLeague)
                    )
                },
                content = {
                    Column {
                        // Each icon pushes a route onto the local back stack above main, so the
                        // page's own back action or system back returns to the toolbar and tabs.
                        SecondScreenToolbar(scoreViewModel, showPoints, onQrClick = {
                            secondScreenNavController.navigate("QR")
                        }, onCloseClick = {
                            secondScreenNavController.navigate("exit")
                        })
                        // Always shows the profile and leaves both content alignments unspecified.
                        // Only withGroups varies, and it follows showTabs.
                        BottomBarNavigation(
                            modifier = modifier,
                            streamId = streamId,
                            component = component,
                            navController = navController,
                            bottomSheetNavigator = bottomSheetNavigator,
                            contentHorizontalAlignment = HorizontalAlignment.UNSPECIFIED,
                            contentVerticalAlignment = VerticalAlignment.UNSPECIFIED,
                            withGroups = showTabs,
                            isProfileVisible = true,
                        )
                    }
                })
        }
        // The QR route is registered only when qrContent is non-null. With null, the graph holds
        // just main and exit.
        if (qrContent != null) {
            composable("QR") {
                QrContent(qrContent) {
                    // Popping removes QR and reveals main again. The Boolean returned by
                    // popBackStack is ignored here.
                    secondScreenNavController.popBackStack()
                }
            }
        }
        composable("exit") {
            // Leave ends the whole hosting activity rather than navigating, while cancel only pops
            // back to main.
            AreYouSureYouWantToExit(
                onLeave = {
                    context.findActivity()?.finish()
                },
                onCancel = {
                    secondScreenNavController.popBackStack()
                }
            )
        }
    }
}

/**
 * Full-screen page showing qrContent as an image under a header bar. onBack is called only from
 * the back-arrow icon.
 */
@Composable
private fun QrContent(qrContent: String, onBack: () -> Unit) {
    // The 0xCC alpha byte makes this light backdrop partly transparent, so whatever lies under the
    // overlay shows through.
    Column(
        Modifier
            .fillMaxSize()
            .background(Color(0xCCF7F8F9)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Same 48dp height, nav-bar colour and 20dp padding as the toolbar, so the header sits
        // where the toolbar was.
        Box(
            Modifier
                .height(48.dp)
                .fillMaxWidth()
                .background(BuffTheme.colors.floatingPanel.navBar)
                .padding(horizontal = 20.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.sportbuff_ic_back_arrow),
                contentDescription = "Close",
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.CenterStart)
                    .clickable {
                        onBack()
                    },
                colorFilter = ColorFilter.tint(BuffTheme.colors.floatingPanel.icon)
            )
            Text(
                modifier = Modifier.wrapContentSize().align(Alignment.Center),
                text = dynamicStringResource(R.string.qr_sportbuffQRCode),
                color = BuffTheme.colors.floatingPanel.defaultColor.text,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Spacer(Modifier.height(72.dp))

        // loadBitmap is called directly in the composable body, so it runs on every recomposition
        // of this page. Its Android Bitmap is converted to an ImageBitmap for Compose's Image.
        val image = UrlHelper.loadBitmap(qrContent).asImageBitmap()
        Image(
            modifier = Modifier.size(279.dp),
            bitmap = image,
            contentDescription = "QR code",
        )
        Spacer(Modifier.height(32.dp))
        Text(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 48.dp),
            text = dynamicStringResource(R.string.qr_scanQRWithAnotherDevice),
            color = Color(0xFF191D23),
            fontSize = 16.sp,
            fontWeight = FontWeight.W600,
            fontFamily = BuffTheme.typography.sdkTextStyles.fontFamily,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * onCancel returns Boolean so popBackStack can be passed straight in. ActionButtonVariant's click
 * handler discards that value.
 */
@Composable
private fun AreYouSureYouWantToExit(onLeave: () -> Unit, onCancel: () -> Boolean) {
    Column {
        // An empty bar matching the toolbar's size and colour, so the card starts below the same
        // 48dp strip.
        Box(
            Modifier
                .height(48.dp)
                .fillMaxWidth()
                .background(BuffTheme.colors.floatingPanel.navBar)
                .padding(horizontal = 20.dp)
        )
        // A 0 percent corner radius gives square corners, so the gradient fills the remaining area
        // edge to edge.
        GradientCard(
            modifier = Modifier.fillMaxSize(),
            shape = RoundedCornerShape(0)
        ) {
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(bottom = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // weight(1f) lets this column take all height left in the outer column after its
                // 16dp bottom padding.
                Column(modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 32.dp),
                    horizontalAlignment = Alignment.CenterHorizontally){
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = dynamicStringResource(R.string.exit_leaveTheStream),
                        style = BuffTheme.typography.sdkTextStyles.title.copy(
                            color = BuffTheme.colors.floatingPanel.defaultColor.text,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Spacer(Modifier.height(40.dp))
                    Text(
                        text = dynamicStringResource(R.string.exit_areYouSureYouWantToLeaveTheStream),
                        style = BuffTheme.typography.sdkTextStyles.body.copy(
                            color = BuffTheme.colors.floatingPanel.defaultColor.text,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W500,
                            lineHeight = 18.sp,
                            textAlign = TextAlign.Center
                        )
                    )
                    Spacer(Modifier.height(24.dp))
                    // The base button style. The Leave button then overrides its colour with the
                    // primary button text colour, and the Cancel variant does not receive this
                    // style at all.
                    val style = BuffTheme.typography.sdkTextStyles.button.copy(
                        color = BuffTheme.colors.floatingPanel.accent.default.text,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = TextUnit.Unspecified,
                        lineHeight = 20.sp,
                        textAlign = TextAlign.Center
                    )
                    ActionButton(
                        text = dynamicStringResource(R.string.friends_leave),
                        modifier = Modifier.fillMaxWidth(),
                        style = style.copy(color = BuffTheme.colors.button.primary.text),
                        onClick = {
                            onLeave()
                        }
                    )
                    ActionButtonVariant(
                        text = dynamicStringResource(R.string.general_cancel),
                        onClick = {
                            onCancel()
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                    // This is the only weighted child, so its factor of 4 just means "all leftover
                    // height". It pushes the title, text and buttons to the top of the card.
                    Spacer(modifier = Modifier.weight(4f))
                }
            }
        }
    }
}

/**
 * A 48dp bar with the QR icon at the start, an optional points deck in the centre and the close
 * icon at the end. Each icon only invokes its callback.
 */
@Composable
private fun SecondScreenToolbar(
    scoreViewModel: ScoreViewModel,
    showPoints: Boolean,
    onQrClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    // observeAsState without an initial value yields null until the LiveData first emits, so
    // points can be null.
    val points = scoreViewModel.points.observeAsState().unwrapPoints()
    val account = scoreViewModel.account.observeAsState().unwrapUserAccount()
    // Signed-out users are shown zero points
    val pointsValue = if (account == null) 0 else points
    Box(
        Modifier
            .height(48.dp)
            .fillMaxWidth()
            .background(BuffTheme.colors.floatingPanel.navBar)
            .padding(horizontal = 20.dp)
    ) {
        Image(painter = painterResource(R.drawable.sportbuff_ic_sample_qr),
            contentDescription = "QR code",
            modifier = Modifier
                .size(18.dp)
                .align(Alignment.CenterStart)
                .clickable {
                    onQrClick()
                },
            colorFilter = ColorFilter.tint(BuffTheme.colors.floatingPanel.icon))

        // The deck appears only for a signed-in account with showPoints set, so the zero assigned
        // to signed-out users is never drawn.
        if (account != null && showPoints) {
            // A null pointsValue is shown as 0 with a null suffix. A value such as 150 gets the
            // suffix from getPointsSuffix(150).
            PointsDeck(
                Modifier.align(Alignment.Center),
                pointsValue ?: 0,
                pointsValue?.let { getPointsSuffix(it) },
                size = 20.sp,
                suffixSize = 12.sp
            )
        }
        // The close icon does not leave directly. It opens the confirmation page, and only the
        // Leave button there finishes the activity.
        Image(painter = painterResource(R.drawable.sportbuff_ic_close),
            contentDescription = "Close",
            modifier = Modifier
                .size(16.dp)
                .align(Alignment.CenterEnd)
                .clickable {
                    onCloseClick()
                },
            colorFilter = ColorFilter.tint(BuffTheme.colors.floatingPanel.icon)
        )
    }
}

/**
 * Reading value inside composition subscribes the caller to the State, so a new account emission
 * recomposes the toolbar.
 */
private fun State<AuthUserAccount?>.unwrapUserAccount() = this.value

/**
 * The points counterpart of unwrapUserAccount. It returns the nullable Int last emitted, or null
 * before the first emission.
 */
private fun State<Int?>.unwrapPoints() = this.value
