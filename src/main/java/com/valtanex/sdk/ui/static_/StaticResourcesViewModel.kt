/*
 * Keeps one LiveData per URL and fills it by fetching HTML on the work dispatcher, then setting
 * the result on the main thread. getContent and loadContent can be called in either order, because
 * both go through the same map entry.
 */
package com.valtanex.sdk.ui.static_

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class StaticResourcesViewModel(
    private val workDispatcher: CoroutineDispatcher,
    private val resourcesRepository: StaticResourcesRepository,
) :
    BaseViewModel() {

    /**
     * This is a plain map with no locking; loadContent only touches it on the main thread.
     */
    private val contentByUrl = mutableMapOf<String, MutableLiveData<String?>>()

    fun getContent(sourceURL: String): MutableLiveData<String?> {
        var content = contentByUrl[sourceURL]
        if (content == null) {
            content = MutableLiveData<String?>()
            contentByUrl[sourceURL] = content
        }

        return content
    }

    fun loadContent(sourceURL: String) {
        // Each call starts a new fetch, even for a URL that has already loaded.
        scope.launch(workDispatcher) {
            val html = resourcesRepository.getHTML(sourceURL)
            // LiveData value must be set on the main thread
            withContext(Dispatchers.Main) {
                // A failed fetch sets null here, replacing any earlier content for this URL.
                getContent(sourceURL).value = html
            }
        }
    }
}
