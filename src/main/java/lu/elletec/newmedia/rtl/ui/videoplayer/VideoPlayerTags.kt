package lu.elletec.newmedia.rtl.ui.videoplayer

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Tags used by the video player.
 */
object VideoPlayerTags {
    /**
     * The TAG for the ActivityVideoPlayer class.
     */
    const val TAG = "ActivityVideoPlayer"

    /**
     * A delegate class that is used to initialize an observer without needing to use an anonymous function.
     */
    class FunctionObserver<T>(private val function: (T?) -> Unit) :
        Observer<T?>,
        FunctionAdapter {
        override fun onChanged(value: T?): Unit {
            function(value)
        }

        override fun getFunctionDelegate(): Function<*> = function

        // Two observers are equal when they wrap the same function
        override fun equals(other: Any?): Boolean {
            // Equality checks only the wrapped function, so an observer can be removed with a new
            // wrapper around the same function.
            return if (other is Observer<*> && other is FunctionAdapter) {
                function == other.getFunctionDelegate()
            } else {
                false
            }
        }

        /**
         * Kept consistent with equals by hashing the same function.
         */
        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
