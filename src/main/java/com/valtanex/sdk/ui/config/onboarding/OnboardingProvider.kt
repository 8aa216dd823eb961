/*
 * Defines onboarding operations: checking whether a user still needs onboarding on a stream,
 * fetching the welcome buff and submitting the onboarding request.
 */
package com.valtanex.sdk.ui.config.onboarding

import com.valtanex.sdk.data.api.models.config.OnboardResponse
import com.valtanex.sdk.data.api.models.config.WelcomeBuff
import kotlinx.coroutines.flow.Flow

internal interface OnboardingProvider {
    suspend fun checkIfUserNeedsOnboarding(userId: String?, streamId: String): Boolean
    suspend fun getWelcomeBuff(): Flow<WelcomeBuff?>
    suspend fun performOnboard(streamId: String, userId: String?, welcomeBuffId: String?): OnboardResponse?
}
