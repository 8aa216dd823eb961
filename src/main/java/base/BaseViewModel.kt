/*
 * Gives SDK view models a coroutine scope bound to androidx viewModelScope, and widens onCleared
 * to public while still running only the base implementation.
 */
package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * Base of the SDK's view models: work runs in [scope], which ends with the view model; onCleared
 * is public so the views that own them can release them.
 */
abstract class BaseViewModel : ViewModel() {

    protected val scope: CoroutineScope
        get() = viewModelScope

    public override fun onCleared() {
        super.onCleared()
    }
}
