/*
 * Loads report categories once when created and later sends a report with one attached media file.
 * The init block keeps only categories that have both an id and a title, maps each title to its id
 * and publishes the titles. sendReport depends on that load, because it looks up the chosen title
 * in the map. The file is read and Base64-encoded on the calling thread before a coroutine posts
 * the report, and the server's text goes to result. An IOException in either request sets failure
 * to true.
 */
package lu.elletec.newmedia.rtl.ui.mobilereporter

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Base64
import javax.inject.Inject
import kotlinx.coroutines.launch
import repository.MobileReporterRepository

@HiltViewModel
class MobileReporterViewModel @Inject constructor(
        private val application: Application,
        private val mobileReporterRepository: MobileReporterRepository
) : AndroidViewModel(application) {

    // Maps category titles to their ids
    private val categoryIds = hashMapOf<String, String>()

    private val _categories = MutableLiveData<List<String>>()
    var categories: LiveData<List<String>> = _categories

    private val _result = MutableLiveData<String>()
    var result: LiveData<String> = _result

    private val _failure = MutableLiveData(false)
    val failure: LiveData<Boolean> = _failure


    init {
        viewModelScope.launch {
            try {
                val result = mobileReporterRepository.api.getMobileReporterCategories()
                val categoryTitles = arrayListOf<String>()
                result
                        .forEach { category ->
                            val id = category.id
                            val title = category.title
                            if (id != null && title != null) {
                                // A duplicate title overwrites the earlier id, but the title is
                                // still added to the list a second time.
                                categoryIds[title] = id
                                categoryTitles.add(title)
                            }
                        }
                _categories.value = categoryTitles
            } catch (e: IOException) {
                _failure.value = true
            }
        }
    }


    /**
     * Reads the whole stream into memory in chunks of 1024 bytes and returns it as Base64. It
     * returns null if the resolver gives no stream or a read throws IOException. For example, a
     * 3000-byte file takes reads of 1024, 1024 and 952 bytes and encodes to 4000 characters.
     */
    fun encodeFile(fileUri: Uri): String? {
        return try {
            val baos = ByteArrayOutputStream()
            application.contentResolver.openInputStream(fileUri)?.let { inputStream ->
                val bytes = ByteArray(1024)
                var readBytes = inputStream.read(bytes)
                while (readBytes != -1) {
                    baos.write(bytes, 0, readBytes)
                    readBytes = inputStream.read(bytes)
                }
                inputStream.close()
                baos.toByteArray().let { Base64.getEncoder().encodeToString(it) }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }


    fun sendReport(category: String, name: String, email: String, message: String, fileUri: Uri, fileType: String) {
        // Throws if the title is not among the loaded categories, for example when this is called
        // before the load completes.
        val categoryId = categoryIds[category]!!
        // If the file cannot be read, nothing is sent and no LiveData changes.
        val encodedMedia = encodeFile(fileUri) ?: return

        viewModelScope.launch {
            try {
                val report = MobileReport(
                    from = "",
                    subject = "MobileReporter",
                    name = name,
                    email = email,
                    message = message,
                    categoryId = categoryId,
                    encodedMedia = encodedMedia,
                    type = fileType
                )
                val result = mobileReporterRepository.api.sendMobileReport(report)
                _result.value = result.text
            } catch (e: IOException) {
                _failure.value = true
            }
        }
    }
}
