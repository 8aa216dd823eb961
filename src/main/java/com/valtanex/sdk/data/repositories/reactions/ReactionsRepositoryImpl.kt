/*
 * Keeps a stream's reactions in sync with the backend and two socket channels, turning incoming
 * reaction messages into items ready to draw with preloaded image bitmaps. Available reactions are
 * fetched through the service, their images are cached, and the domain model is stored in the data
 * store, whose flow callers observe. Animation messages are parsed from JSON, filtered against
 * reactions this user sent, and published through one state flow that sendReaction also writes to.
 * A bitmap map keyed by image URL is shared by all of these paths.
 */
package com.valtanex.sdk.data.repositories.reactions

import android.content.Context
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.graphics.drawable.toBitmap
import app.analytics.EventParam
import channels.ChannelSubscriber
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.valtanex.sdk.common.analytics.Analytics
import com.valtanex.sdk.data.api.models.reactions.ReactionDto
import com.valtanex.sdk.data.api.models.reactions.toDomainModel
import com.valtanex.sdk.data.api.services.ReactionsService
import com.valtanex.sdk.data.api.socket.ChannelManager
import com.valtanex.sdk.domain.model.ReactionSize
import com.valtanex.sdk.domain.model.ReactionSpeed
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import reactionmodel.AvailableReactionItem
import emoji.Reaction
import reactions.ReactionData
import logging.ErrorLogger
import logging.AppLog
import java.util.UUID
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class ReactionsRepositoryImpl(
    private val streamId: String,
    private val clientName: String,
    private val reactionsService: ReactionsService,
    private val reactionsDataStore: ReactionsDataStore,
    private val channelManager: ChannelManager,
    private val gson: Gson,
    private val context: Context,
    private val analytics: Analytics,
    job: Job
) : ReactionsRepository {
    /**
     * Holds only the latest batch: each write replaces the previous list instead of appending to
     * it.
     */
    private val reactionsFlow = MutableStateFlow<List<ReactionData>>(emptyList())

    /**
     * Reactions this user sent. An incoming SMALL reaction with the same image URL removes one
     * entry and is not shown, so each local send skips at most one matching incoming reaction.
     */
    private var activeReactions = mutableListOf<ReactionData>()
    /**
     * Runs on the main dispatcher with the given job as parent, so cancelling that job also
     * cancels socket handling that is still pending.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * An entry is added only when a load succeeds, so a URL that failed is tried again on the next
     * request.
     */
    private val bitmapCache = mutableMapOf<String, ImageBitmap>()

    /**
     * Errors from the refresh are swallowed inside fetchReactionsData, so the data store flow is
     * returned even when the request fails.
     */
    override suspend fun fetchAvailableReactions(): Flow<AvailableReactionItem?> {
        fetchReactionsData()
        return reactionsDataStore.reactions
    }

    override suspend fun fetchReactions(): Flow<List<ReactionData>> {
        // For example, client "acme" and stream "42" give
        // broadcaster.acme.streams.42.reactions.animations.
        val channel = "broadcaster.$clientName.streams.$streamId.reactions.animations"
        channelManager.addChannelSubscription(channel, object : ChannelSubscriber() {
            override fun onMessageReceived(socketMessage: String, data: ByteArray) {
                try {
                    // The message must be a JSON array of reaction DTOs. If parsing fails, the
                    // catch below logs the error and the whole message is dropped.
                    val reactionDtos: List<ReactionDto> = gson.fromJson(
                        socketMessage,
                        object : TypeToken<List<ReactionDto>>() {}.type
                    )
                    // Exceptions thrown inside this coroutine are not caught by the surrounding
                    // try.
                    scope.launch {
                        // Preload all bitmaps at once
                        fetchBitmaps(reactionDtos.mapNotNull { it.imageUrl })

                        // Skip incoming small reactions that match an active reaction's image,
                        // removing that active reaction
                        val filteredDtos = mutableListOf<ReactionDto>()
                        var existingReaction: ReactionData?

                        for (dto in reactionDtos) {
                            // Reset for each DTO so a match found in the previous iteration does
                            // not carry over.
                            existingReaction = null
                            for (item in activeReactions) {
                                // Only SMALL incoming reactions are compared, so every other size
                                // always passes through.
                                if (dto.size == "SMALL" && item.imageUrl == dto.imageUrl) {
                                    existingReaction = item
                                    break
                                }
                            }

                            if (existingReaction != null) {
                                activeReactions.remove(existingReaction)
                            }
                            if (existingReaction == null) {
                                filteredDtos.add(dto)
                            }
                        }

                        // Only reactions whose bitmap is cached are shown
                        val newReactions = filteredDtos.mapNotNull { dto ->
                            val imageUrl = dto.imageUrl ?: return@mapNotNull null
                            // A reaction whose image failed to load is dropped rather than shown
                            // without a bitmap.
                            val bitmap = bitmapCache[imageUrl] ?: return@mapNotNull null
                            // valueOf throws on a size or speed name that is not an enum constant;
                            // such a reaction is logged and dropped here.
                            val size = try {
                                ReactionSize.valueOf(dto.size)
                            } catch (e: Exception) {
                                ErrorLogger.e(e)
                                return@mapNotNull null
                            }
                            val speed = try {
                                ReactionSpeed.valueOf(dto.speed)
                            } catch (e: Exception) {
                                ErrorLogger.e(e)
                                return@mapNotNull null
                            }
                            // The delay is converted to milliseconds and truncated, so 1.25
                            // becomes 1250. The direction is a random value in [0, 1).
                            ReactionData(
                                id = UUID.randomUUID().toString(),
                                duration = (dto.delay * 1000).toInt(),
                                imageUrl = imageUrl,
                                bitmap = bitmap,
                                size = size,
                                speed = speed,
                                direction = Random.nextFloat(),
                                isMine = false
                            )
                        }

                        // Update the flow with all new reactions
                        reactionsFlow.value = newReactions
                    }
                } catch (e: Exception) {
                    ErrorLogger.e(e)
                }
            }
        })
        // Returned right away. It holds an empty list until the first message arrives or
        // sendReaction runs.
        return reactionsFlow
    }

    override val availableReactions: Flow<AvailableReactionItem>
        get() = reactionsDataStore.reactions

    private suspend fun fetchReactionsData() {
        // Any failure of the request is swallowed, so nothing is stored and the earlier data
        // stays.
        runCatching {
            reactionsService.getReactions(streamId)
        }
            .onSuccess { reactionResponseDto ->
                reactionResponseDto.availableReactions?.mapNotNull { it.imageURL }?.let {
                    // Bitmaps are loaded before the model is stored.
                    fetchBitmaps(it)
                }
                reactionsDataStore.storeReactions(reactionResponseDto.toDomainModel())
            }
    }

    private suspend fun fetchBitmaps(urls: List<String>) {
        // Waits for every download to finish. If one throws, the others are cancelled and the
        // exception propagates to the caller.
        coroutineScope {
            urls.map { url ->
                async { getBitmap(url) }
            }.awaitAll()
        }
    }

    private suspend fun getBitmap(url: String) {
        // Bitmaps are kept in memory by URL
        if (bitmapCache.containsKey(url)) return

        // A new ImageLoader is built on every call that misses the cache.
        val imageLoader = ImageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(url)
            .build()

        val result = imageLoader.execute(request)
        if (result is SuccessResult) {
            val bitmap = (result.drawable).toBitmap().asImageBitmap()
            bitmapCache[url] = bitmap
        }
    }

    override suspend fun observeReactionConfigChanges() {
        val channel = "broadcaster.$clientName.streams.$streamId.reactions"
        channelManager.addChannelSubscription(channel, object : ChannelSubscriber() {
            override fun onMessageReceived(socketMessage: String, data: ByteArray) {
                // The message content is ignored; any message on this channel triggers a full
                // re-fetch of the available reactions.
                scope.launch {
                    fetchReactionsData()
                }
            }
        })
    }

    override suspend fun sendReaction(reaction: Reaction) {
        runCatching {
            // Without an image URL nothing is shown locally, but the reaction is still tracked and
            // sent.
            val myReaction = reaction.imageUrl?.let { reactionUrl ->
                getBitmap(reactionUrl)
                ReactionData(
                    id = UUID.randomUUID().toString(),
                    duration = 0,
                    imageUrl = reactionUrl,
                    bitmap = bitmapCache[reactionUrl],
                    size = ReactionSize.LARGE,
                    speed = ReactionSpeed.NORMAL,
                    direction = Random.nextFloat(),
                    isMine = true
                )
            }
            myReaction?.let {
                // Recorded so that a later incoming SMALL reaction with the same image URL is
                // skipped.
                activeReactions.add(myReaction)
                // Replaces the flow value with this single reaction.
                reactionsFlow.value = listOf(myReaction)
            }
            analytics.track(
                "reactions.triggered",
                EventParam("reactionId", reaction.id)
            )
            // A failure anywhere in this block, including bitmap loading or analytics, is only
            // logged. Because the local display happens first, the reaction can appear even when
            // sending fails.
            reactionsService.sendReaction(streamId, listOf(reaction.id))
        }.exceptionOrNull()?.let {
            AppLog.log("Failed to send reaction ${reaction.id}")
        }
    }
}
