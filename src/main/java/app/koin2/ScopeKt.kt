package app.koin2

import android.content.ComponentCallbacks
import org.koin.core.context.GlobalContext
import kotlin.PublishedApi
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope

// Uses the component's own scope when it has one, otherwise the root scope of its Koin instance.
@PublishedApi
@KoinInternalApi
internal fun ComponentCallbacks.scopeOf(): Scope {
    // Checked in this order, so a component matching several types gets the most specific scope.
    // Anything else falls back to the global root scope.
    return when (this) {
        is AndroidScopeComponent -> this.scope
        is KoinScopeComponent -> this.scope
        is KoinComponent -> this.getKoin().scopeRegistry.rootScope
        else -> GlobalContext.get().scopeRegistry.rootScope
    }
}
