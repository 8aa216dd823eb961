/*
 * Loads feedback categories once on creation and submits feedback for a chosen category title. The
 * init block fills a title-to-id map that sendFeedback reads, so sending needs loading to have
 * finished. Outcomes reach the UI through LiveData.
 */
package lu.elletec.newmedia.rtl.ui.feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.launch
import repository.FeedbackRepository

@HiltViewModel
class FeedbackViewModel @Inject constructor(val repository: FeedbackRepository) : ViewModel() {

    // Maps a category title to its id
    private val categoryIds = hashMapOf<String, String>()

    private val categoriesData = MutableLiveData<List<String>>()
    var categories : LiveData<List<String>> = categoriesData

    private val responseData = MutableLiveData<String>()
    var response: LiveData<String> = responseData

    private val errorData = MutableLiveData<Boolean>(false)
    val error : LiveData<Boolean> = errorData

    init {
        viewModelScope.launch {
            try {
                val items = repository.api.getFeedbackCategories()
                val titles = arrayListOf<String>()
                for (item in items) {
                    // Items missing an id or a title are left out of both the list and the map.
                    item.id?.let { id ->
                        item.title?.let { title ->
                            categoryIds[title] = id
                            // A repeated title is listed twice but maps to the last id seen.
                            titles.add(title)
                        }
                    }
                }
                categoriesData.value = titles
            } catch (e: IOException) {
                errorData.value = true
            }
        }
    }

    fun sendFeedback(category: String, name: String, email: String, message: String) {
        // Throws if the title is not among the loaded categories, including before loading
        // finishes.
        val catId = categoryIds[category]!!

        viewModelScope.launch {
            try {
                val feedback = Feedback(
                    "",
                    "Feedback",
                    name,
                    email,
                    message,
                    catId
                )
                val body = repository.api.sendFeedback(feedback)
                // Setting value directly works because viewModelScope runs on the main thread.
                responseData.value = body.text
            } catch (e: IOException) {
                // Only IOException is caught; nothing in this class resets error to false.
                errorData.value = true
            }
        }
    }

}
