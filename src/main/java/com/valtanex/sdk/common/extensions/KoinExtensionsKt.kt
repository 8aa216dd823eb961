/*
 * Resolves stream-bound dependencies from Koin scopes keyed by stream id. The getStream and inject
 * helpers look a scope up with getScope rather than creating it, so it must already exist under
 * the given id. Most helpers pass the stream id as the only parameter through
 * streamScopeParameters, while the view model helpers pass none.
 */
package com.valtanex.sdk.common.extensions

import androidx.lifecycle.ViewModel
import com.valtanex.sdk.common.StreamIdResolver
import com.valtanex.sdk.di.StreamScope
import com.valtanex.sdk.models.stream.StreamSummary
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Resolves [T] from the scope of the stream with [streamId], passing the stream id as parameter.
 */
inline fun <reified T : Any> Scope.resolveInStreamScope(streamId: String): T {
    val streamScope = StreamIdResolver.resolveScope(
        streamId,
        "streamId",
        this,
        streamId,
    )
    return streamScope.get(
        clazz = T::class,
        qualifier = null,
        parameters = streamScopeParameters(streamId),
    )
}

//region KoinComponent extensions

/**
 * Gets or creates the Koin scope of [stream] and returns the [StreamScope] resolved from it.
 */
fun KoinComponent.getOrCreateStreamScope(stream: StreamSummary): StreamScope {
    // Only the first game id labels the scope: gameIds ["a", "b"] gives "a", and an empty list
    // gives an empty label instead of throwing.
    val labelId = stream.gameIds.firstOrNull().orEmpty()

    val streamScope = StreamScope(labelId, stream.id)

    // An existing scope with this id is reused, so repeated calls for one stream share a scope;
    // new scopes take the "STREAM_SCOPE" qualifier.
    val scope = getKoin()
        .getOrCreateScope(
            streamScope.scopeId,
            named("STREAM_SCOPE"),
        )
    // Definitions that read their parameter receive the StreamScope built above.
    return scope.get(
        clazz = StreamScope::class,
        qualifier = null,
        parameters = { parametersOf(streamScope) },
    )
}

/** @see resolveInStreamScope */
inline fun <reified T : Any> KoinComponent.getStreamInstance(
    streamId: String,
    qualifier: Qualifier? = null,
): T {
    // getScope never creates a scope and throws if none exists under streamId.
    val scope = getKoin().getScope(streamId)
    return scope.get(
        clazz = T::class,
        qualifier = qualifier,
        parameters = streamScopeParameters(streamId),
    )
}

/**
 * No parameters are passed, so the view model definition cannot read the stream id from them; the
 * owner lambda chooses the holding ViewModelStore.
 */
inline fun <reified T : ViewModel> KoinComponent.getStreamViewModel(
    streamId: String,
    noinline viewModelOwnerDefinition: () -> ViewModelOwner,
    qualifier: Qualifier? = null,
): T {
    val scope = getKoin().getScope(streamId)
    return scope.getViewModel(
        qualifier = qualifier,
        owner = viewModelOwnerDefinition,
        clazz = T::class,
        parameters = null,
    )
}

/** @see resolveInStreamScope */
inline fun <reified T : Any> KoinComponent.injectStreamScoped(
    streamId: String,
    qualifier: Qualifier? = null,
    mode: LazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED,
): Lazy<T> =
    lazy(mode) {
        // Lookup waits for first access, so the scope need only exist by then; SYNCHRONIZED
        // resolves once under concurrent access.
        val scope = getKoin().getScope(streamId)
        scope.get(
            clazz = T::class,
            qualifier = qualifier,
            parameters = streamScopeParameters(streamId),
        )
    }

inline fun <reified T : ViewModel> KoinComponent.injectViewModelStreamScoped(
    streamId: String,
    noinline viewModelOwnerDefinition: () -> ViewModelOwner,
    qualifier: Qualifier? = null,
    mode: LazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED,
): Lazy<T> =
    lazy(mode) {
        val scope = getKoin().getScope(streamId)
        scope.getViewModel(
            qualifier = qualifier,
            owner = viewModelOwnerDefinition,
            clazz = T::class,
            parameters = null,
        )
    }

/**
 * Only a scope registered under exactly stream.id is removed.
 */
fun KoinComponent.deleteStreamScope(stream: StreamSummary) {
    getKoin().deleteScope(stream.id)
}

//endregion

/** Parameters handed to definitions resolved in a stream scope: the stream id. */
fun streamScopeParameters(streamId: String): () -> ParametersHolder = { parametersOf(streamId) }
