/*
 * Holds one gallery and an error flag as LiveData for the gallery screens. requestGallery fetches
 * a gallery by id, also passing the label when it is non-null, and posts the result. postGallery
 * lets a caller supply a gallery it already has.
 */
package lu.elletec.newmedia.rtl.ui.gallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.launch
import repository.GalleryRepository

@HiltViewModel
class GalleryViewModel
@Inject
constructor(private val galleryRepository: GalleryRepository) : ViewModel() {
    private val mutableGallery = MutableLiveData<Gallery>()

    var gallery: LiveData<Gallery> = mutableGallery

    // Starts as false and is only ever set to true here; it is never reset.
    private val mutableError = MutableLiveData(false)
    val error: LiveData<Boolean> = mutableError

    fun requestGallery(galleryId: String, label: String?) {
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                val gallery = if (label != null) {
                    galleryRepository.api.getGalleryById(galleryId, label)
                } else {
                    galleryRepository.api.getGalleryById(galleryId)
                }
                // postValue may be called from any thread; if several values are posted before the
                // main thread runs, only the last one is delivered.
                mutableGallery.postValue(gallery)
            } catch (e: IOException) {
                mutableError.postValue(true)
            }
        }
    }

    fun postGallery(gallery: Gallery) {
        mutableGallery.postValue(gallery)
    }
}
