package base

import androidx.lifecycle.ViewModel

/**
 * Base of the SDK's view models; onCleared is public so the views that own them can release them.
 */
abstract class BaseViewModel : ViewModel() {
    public override fun onCleared() {
        super.onCleared()
    }
}
