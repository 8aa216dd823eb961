/*
 * Loads the push categories once, when the view model is created, publishes them to observers and
 * keeps their ids. syncPushSettings later reads a stored boolean for each id and hands that map to
 * the push helper. The id list is filled only after a successful fetch, so syncing earlier, or
 * after a failed fetch, sends an empty map.
 */
package lu.elletec.newmedia.rtl.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

import lu.elletec.newmedia.rtl.utils.helpers.PreferencesHelper
import lu.elletec.newmedia.rtl.utils.helpers.PushHelper

import repository.PushRepository

@HiltViewModel
class SettingsViewModel @Inject constructor(
        private val pushRepository: PushRepository,
        private val storeHelper: PreferencesHelper,
        private val pushHelper: PushHelper,
) : ViewModel() {
    private val _mutableTopics = MutableLiveData<List<PushCategory>>()
    var topics: LiveData<List<PushCategory>> = _mutableTopics
    private val _topicIds = ArrayList<String>()

    init {
        getPushTopics()
    }

    private fun getPushTopics() {
        viewModelScope.launch {
            try {
                val topicsResult = pushRepository.api.getPushCategories()
                _mutableTopics.postValue(topicsResult)
                topicsResult.forEach { _topicIds.add(it.id) }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops when the scope is cleared,
                // instead of being swallowed by the catch below.
                throw e
            } catch (e: Exception) {
                // Topics stay empty when the categories cannot be fetched.
            }
        }
    }


    fun syncPushSettings() {
        // A missing preference counts as false. For example, ids [a, b] with only a stored as true
        // give {a=true, b=false}.
        val preferences = _topicIds.associateWithTo(HashMap()) { storeHelper.preferences.getBoolean(it, false) }
        pushHelper.pushTopics(preferences)
    }

}
