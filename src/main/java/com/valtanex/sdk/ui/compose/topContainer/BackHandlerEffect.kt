/*
 * Registers a back-press callback on the hosting activity while this composable is in composition,
 * deciding per press between popping the navigation stack and handing the exit to the caller's
 * callbacks.
 */
package com.valtanex.sdk.ui.compose.topContainer

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import com.valtanex.sdk.common.extensions.findActivity

@Composable
private fun BackHandlerEffect(context: Context, owner: LifecycleOwner, navController: NavHostController, onBack: (() -> Unit)?, onBackFallback: (() -> Unit)?) {
    DisposableEffect(context, owner, navController, onBack, onBackFallback) {
        // Stays null when the context does not resolve to a ComponentActivity, leaving back
        // handling untouched.
        var callback: androidx.activity.OnBackPressedCallback? = null
        (context.findActivity() as? androidx.activity.ComponentActivity)?.let { activity ->
            callback = object : androidx.activity.OnBackPressedCallback(true) {
                // At the start destination the back press leaves via the callbacks, otherwise it pops the stack.
                override fun handleOnBackPressed() {
                    val atStart =
                        navController.currentDestination == navController.graph.findStartDestination()
                    // onBack wins over onBackFallback; with both null the return ends the handler,
                    // so the press is consumed with no action.
                    if (atStart) (onBack ?: onBackFallback ?: return).invoke()
                    else navController.popBackStack()
                }
            }.also { activity.onBackPressedDispatcher.addCallback(owner, it) }
        }
        onDispose { callback?.remove() }
    }
}
