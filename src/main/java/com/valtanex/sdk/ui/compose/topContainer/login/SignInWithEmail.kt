/*
 * Renders a full-screen email sign-in step. It fetches an AuthViewModel from the Koin scope for
 * the stream, collects an email address, checks it locally and, if it passes, asks the view model
 * to send a passcode. Content holds the loading and validation-error flags and passes them down to
 * LoginForm. LoginForm owns the typed email and reports back up through callbacks, and on success
 * the email is handed to the caller. AgreementText builds the legal footer, where tapping a linked
 * label calls the terms or privacy callback.
 */
package com.valtanex.sdk.ui.compose.topContainer.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import l8.BuffButtonDefaults
import com.valtanex.sdk.ui.compose.scaledBy
import com.valtanex.sdk.ui.compose.dynamicStringResourceWithArgs
import com.valtanex.sdk.AppResources
import com.valtanex.sdk.common.extensions.isValid
import com.valtanex.sdk.common.extensions.streamScopeParameters
import com.valtanex.sdk.ui.auth.AuthViewModel
import com.valtanex.sdk.ui.component.AlignedTitleTopBar
import com.valtanex.sdk.ui.component.BuffTextField
import com.valtanex.sdk.ui.compose.ThemeWrapper
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.theme.BuffTheme
import org.koin.core.component.KoinComponent

/**
 * Public entry point. It resolves the view model and draws Content inside a full-size GradientCard
 * with square corners, passing the caller's callbacks through unchanged.
 */
@Composable
fun SignInWithEmail(
    component: KoinComponent,
    streamId: String,
    onBackPressed: () -> Unit,
    onPasscodeRequestSuccessful: (String) -> Unit,
    onNavigateToTerms: () -> Unit,
    onNavigateToPrivacy: () -> Unit,
) {
    // remember has no keys, so the lookup runs once for this call site. A later change to
    // component or streamId will not fetch a different view model.
    val authViewModel = remember {
        val koin = component.getKoin()
        // The view model comes from the Koin scope registered under streamId, with
        // streamScopeParameters(streamId) as its parameters, so that scope must already exist when
        // this screen first composes.
        koin.getScope(streamId).get<AuthViewModel>(parameters = streamScopeParameters(streamId))
    }
    GradientCard(
        Modifier.fillMaxSize(),
        RectangleShape
    ) {
        Content(
            model = authViewModel,
            onBackPressed = onBackPressed,
            onPasscodeRequestSuccessful = onPasscodeRequestSuccessful,
            onNavigateToTerms = onNavigateToTerms,
            onNavigateToPrivacy = onNavigateToPrivacy,
        )
    }
}

/**
 * Lays out the top bar, the form area and the agreement footer. It also owns the request state, so
 * the form can stay stateless about network progress.
 */
@Composable
private fun Content(
    model: AuthViewModel,
    onBackPressed: () -> Unit,
    onPasscodeRequestSuccessful: (String) -> Unit,
    onNavigateToTerms: () -> Unit,
    onNavigateToPrivacy: () -> Unit,
) {
    // When true, LoginForm shows the error row under the field. It is set by a failed request or
    // by LoginForm reporting an invalid address.
    var validationError by remember { mutableStateOf(false) }
    // True from submit until either callback of signInUsingEmail runs. While true, the button is
    // disabled and shows the sending label.
    var loading by remember { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AlignedTitleTopBar(
            title = dynamicStringResource(AppResources.StringRes.auth_continueWithEmail),
            textAlign = TextAlign.Center,
            onBackClick = onBackPressed
        )
        // weight(1f) gives this column all the height left between the top bar and the footer,
        // which pins the agreement text to the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.7f)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // On submit, loading goes true before the request starts. onSuccess clears loading and
            // forwards the same email. onError clears loading and raises validationError, so a
            // failed request shows the same message as a malformed address.
            LoginForm(isLoading= loading, isValidationError = validationError,
                onEmailSubmit = { email ->
                    loading = true
                    model.signInUsingEmail(
                        email = email,
                        onSuccess = {
                            loading = false
                            onPasscodeRequestSuccessful(email)
                        },
                        onError = {
                            loading = false
                            validationError = true
                        }
                    )
                },
                onLoadingChange = { validationError = it }
            )
        }
        // isTermsOnly is left at its default of true, so the fixed auth_termsAndPolicy string is
        // used.
        AgreementText(
            modifier = Modifier.fillMaxWidth(0.7f),
            onNavigateToTerms = onNavigateToTerms,
            onNavigateToPrivacy = onNavigateToPrivacy,
        )
    }
}

/**
 * Draws the email field, the optional error row and the submit button. Only the email text is held
 * here; loading and the error flag come from the caller.
 */
@Composable
private fun LoginForm(isLoading: Boolean, isValidationError: Boolean, onEmailSubmit: (String) -> Unit, onLoadingChange: (Boolean) -> Unit) {
    // The email is remembered inside LoginForm, so it survives recomposition and is lost only when
    // the form leaves composition.
    var email by remember { mutableStateOf("") }
    Spacer(modifier = Modifier.height(8.dp))
    // Arguments are passed by position, so their order must match BuffTextField's parameter list.
    BuffTextField(
        Modifier
            .fillMaxWidth()
            .height(TextFieldDefaults.MinHeight),
        email,
        { enteredEmail ->
            email = enteredEmail.trim()
            // Any edit passes false upward, which clears the error row as soon as the user starts
            // correcting the address.
            onLoadingChange(false)
        },
        true,
        BuffTheme.colors.floatingPanel.textField,
        BuffTheme.colors.floatingPanel.defaultColor.text,
        BuffTheme.typography.sdkTextStyles.body.copy(
            color = BuffTheme.colors.floatingPanel.defaultColor.text,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 12.sp.scaledBy(0.02f),
            textAlign = TextAlign.Start,
            lineHeight = 16.sp,
        ),
        SolidColor(BuffTheme.colors.floatingPanel.defaultColor.text),
        isLoading,
        { innerTextField ->
            Box(modifier = Modifier.padding(8.dp)) {
                // Placeholder shown until something is typed
                if (email.isBlank()) {
                    // Drawn first in the Box, so innerTextField renders on top of it. Because the
                    // input is trimmed, whitespace-only input also counts as blank and keeps the
                    // placeholder visible.
                    Text(
                        text = dynamicStringResource(AppResources.StringRes.general_emailAddress),
                        style = BuffTheme.typography.sdkTextStyles.body.copy(
                            color = BuffTheme.colors.floatingPanel.muted,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 12.sp.scaledBy(0.02f),
                            lineHeight = 16.sp,
                        )
                    )
                }
                innerTextField()
            }
        },
        KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
    )
    // The row stays visible until an edit or a valid submit passes false upward.
    if (isValidationError) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp),
            verticalAlignment = Alignment.CenterVertically
        ){
            // The icon is tinted with the error color so it matches the message beside it.
            Image(
                painter = painterResource(id = AppResources.DrawableRes.sportbuff_ic_info),
                contentDescription = dynamicStringResource(AppResources.StringRes.general_info),
                colorFilter = ColorFilter.tint(BuffTheme.colors.floatingPanel.semantic.error),
            )
            Spacer(modifier = Modifier.width(5.dp))
            Text(
                text = dynamicStringResource(AppResources.StringRes.error_validEmail),
                style = BuffTheme.typography.sdkTextStyles.body.copy(
                    color = BuffTheme.colors.floatingPanel.semantic.error,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 12.sp,
                )
            )
        }
    }
    Spacer(modifier = Modifier.height(8.dp))
    // The address is checked locally with isValid before any request is made.
    Button(
        onClick = {
            if(email.isValid()){
                // A valid address clears the error flag, then submits.
                onLoadingChange(false)
                onEmailSubmit(email)
            } else {
                // An invalid address raises the error row and sends no request.
                onLoadingChange(true)
            }
        },
        modifier = Modifier.fillMaxWidth(),
        enabled = !isLoading,
        colors = BuffButtonDefaults.primaryButtonColors(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
    ) {
        // The label switches to the sending text while loading, and its alpha drops to 0.5 so the
        // disabled state is visible.
        Text(
            text =
                if(isLoading)
                    dynamicStringResource(AppResources.StringRes.auth_sendingPasscode)
                else
                    dynamicStringResource(AppResources.StringRes.general_continue),
            maxLines = 1,
            style =
                BuffButtonDefaults.primaryButtonTextStyle().copy(
                    color = BuffTheme.colors.button.primary.text.copy(alpha = if (!isLoading) 1f else 0.5f),
                    fontSize = 12.sp,
                    lineHeight = 14.4.sp,
                )
        )
    }
}

/**
 * Public, so other screens can reuse it. With isTermsOnly = false, the sentence is built from
 * settings_terms_and_policy with the localized terms and privacy labels inserted as arguments.
 */
@Composable
fun AgreementText(
    modifier: Modifier = Modifier,
    isTermsOnly: Boolean = true,
    onNavigateToTerms: () -> Unit,
    onNavigateToPrivacy: () -> Unit,
) {
    val terms = dynamicStringResource(AppResources.StringRes.general_termsOfService)
    val privacy = dynamicStringResource(AppResources.StringRes.general_privacyPolicy)
    val fullText = if (isTermsOnly) {
        dynamicStringResource(AppResources.StringRes.auth_termsAndPolicy)
    } else {
        dynamicStringResourceWithArgs(AppResources.StringRes.settings_terms_and_policy, arrayOf<Any>(terms, privacy))
    }
    // Each link range starts at the first occurrence of its label in fullText, and the end is
    // exclusive. For example, "Accept Terms and Privacy" with terms "Terms" gives termsStart 7 and
    // termsEnd 12.
    val termsStart = fullText.indexOf(terms)
    val termsEnd = termsStart + terms.length
    val privacyStart = fullText.indexOf(privacy)
    val privacyEnd = privacyStart + privacy.length
    // Links are underlined and tagged with a "type" annotation so a tap can be routed
    val annotatedString = buildAnnotatedString {
        // The text must be appended first, because addStyle and addStringAnnotation take offsets
        // into text already in the builder.
        append(fullText)
        addStyle(
            SpanStyle(color = BuffTheme.colors.floatingPanel.linkButton, textDecoration = TextDecoration.Underline),
            termsStart,
            termsEnd
        )
        // The annotation covers exactly the styled range, so the underlined words are the only tap
        // targets for terms.
        addStringAnnotation("type", "terms", termsStart, termsEnd)
        addStyle(
            SpanStyle(color = BuffTheme.colors.floatingPanel.linkButton, textDecoration = TextDecoration.Underline),
            privacyStart,
            privacyEnd
        )
        // The same "type" tag with a different item lets a single click handler tell the two links
        // apart.
        addStringAnnotation("type", "privacy", privacyStart, privacyEnd)
    }
    // onClick receives the character offset that was tapped. Querying with start and end both
    // equal to that offset returns only the annotations covering that character. Taps outside both
    // links, or on an item other than terms or privacy, do nothing.
    ClickableText(
        text = annotatedString,
        modifier = modifier.padding(vertical = 12.dp),
        style = BuffTheme.typography.sdkTextStyles.body.copy(
            color = BuffTheme.colors.floatingPanel.defaultColor.text,
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = 12.sp,
        ),
        onClick = { offset ->
            annotatedString.getStringAnnotations("type", offset, offset).firstOrNull()?.let { annotation ->
                when (annotation.item) {
                    "terms" -> onNavigateToTerms()
                    "privacy" -> onNavigateToPrivacy()
                }
            }
        }
    )
}

/**
 * Renders the screen inside ThemeWrapper with no-op callbacks and an empty streamId.
 */
@Composable
@Preview
private fun SignInWithEmailPreview() {
    ThemeWrapper {
        SignInWithEmail(
            component = TODO(),
            streamId = "",
            onBackPressed = {},
            onPasscodeRequestSuccessful = {},
            onNavigateToTerms = {},
            onNavigateToPrivacy = {},
        )
    }
}
