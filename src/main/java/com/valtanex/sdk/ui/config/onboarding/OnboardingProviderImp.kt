/*
 * Implements onboarding on top of the HTTP service and the config store. Each service call is
 * wrapped in runCatching, so a failure is passed to ErrorLogger and turned into false or null
 * instead of being thrown.
 */
package com.valtanex.sdk.ui.config.onboarding

import com.valtanex.sdk.data.api.models.config.OnboardRequest
import com.valtanex.sdk.data.api.models.config.OnboardResponse
import com.valtanex.sdk.data.api.models.config.WelcomeBuff
import com.valtanex.sdk.data.repositories.config.ConfigDataStore
import logging.ErrorLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class OnboardingProviderImp(
    private val onboardingService: OnboardingService,
    private val configDataStore: ConfigDataStore
) : OnboardingProvider {
    override suspend fun checkIfUserNeedsOnboarding(userId: String?, streamId: String): Boolean =
        if (userId == null) {
            false
        } else {
            // Response<Unit> does not throw on HTTP error statuses, so any status other than 404,
            // such as 200 or 500, yields false.
            runCatching {
                // A 404 means the user has not been onboarded for this stream yet
                val statusCode = onboardingService.checkIfUserOnboarded(streamId, userId).code()
                statusCode == 404
            }.getOrElse {
                ErrorLogger.e(it)
                false
            }
        }

    override suspend fun getWelcomeBuff(): Flow<WelcomeBuff?> = flow {
        // The buff id is read from the stored config each time the flow is collected. A null or
        // blank id skips the request and emits null.
        val buffId = configDataStore.getStreamConfig()?.config?.welcomeBuffId
        val buffConfig = if (buffId.isNullOrBlank()) null
        else runCatching {
            onboardingService.getWelcomeBuff(buffId).welcomeBuff
        }.getOrElse {
            ErrorLogger.e(it)
            null
        }
        // Emits exactly one value per collection, then completes.
        emit(buffConfig)
    }

    override suspend fun performOnboard(streamId: String, userId: String?, welcomeBuffId: String?): OnboardResponse? =
        if (userId.isNullOrBlank() || welcomeBuffId.isNullOrBlank()) null
        else runCatching {
            onboardingService.onboardUser(
                OnboardRequest(
                    streamId = streamId,
                    userId = userId,
                    welcomeBuffId = welcomeBuffId
                )
            )
        }.getOrElse {
            ErrorLogger.e(it)
            null
        }
}
