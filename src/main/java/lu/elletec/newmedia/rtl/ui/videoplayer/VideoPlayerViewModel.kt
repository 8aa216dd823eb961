package lu.elletec.newmedia.rtl.ui.videoplayer

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.launch
import lu.elletec.newmedia.rtl.analytics.PlayerAnalytics
import lu.elletec.newmedia.rtl.models.tv.TvGuide
import lu.elletec.newmedia.rtl.models.tv.TvGuideTimeslot
import repository.TvGuideRepository

/**
 * ViewModel of the video player, holding the played content and the tv guide of its channel.
 */
@HiltViewModel
class VideoPlayerViewModel @Inject constructor(private val analyticsHelper: PlayerAnalytics, private val tvGuideRepository: TvGuideRepository) : ViewModel() {
    private val contentUriLiveData = MutableLiveData<Uri>()
    var contentUriSource: LiveData<Uri> = contentUriLiveData

    private var guide: TvGuide? = null

    /**
     * Retrieves the metadata of the tv guide timeslot that is currently on air.
     */
    fun getCurrentProgramMetadata(): Map<String, String> {
        // Times are taken in the Luxembourg zone so the guide date matches local broadcast days.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Luxembourg"))
        // Seconds since the epoch, to compare with the timeslot timestamps.
        val now = calendar.time.time / 1000

        val sortedProgram: List<TvGuideTimeslot> =
            guide?.items?.let { items -> items.toMutableList() } ?: mutableListOf()
        for (program in sortedProgram) {
            // The first timeslot whose start is already past is returned, so the list order
            // decides which program counts as current; with no guide an empty map is returned.
            if (now > program.timestamp) return program.analytics ?: hashMapOf()
        }

        return hashMapOf()
    }

    /**
     * Play a given contentUri, if an channel id has been found the [guide] will be initialized.
     */
    fun playVideo(contentUri: Uri) {
        viewModelScope.launch {
            resolveChannelId(contentUri)?.let { channelId ->
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Luxembourg"))
                // Produces the guide date key, e.g. 2024-03-05, for today's local date.
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.GERMANY)
                guide = tvGuideRepository.getTimetable(channelId, format.format(calendar.time))
            }

            // The content is published only after the guide lookup finishes, so observers see
            // guide metadata for live channels.
            contentUriLiveData.setValue(contentUri)
        }
    }

    /**
     * Resolve the channel id of a livestream uri.
     *
     * @param contentUri Uri that should be used.
     *
     * @return channel id as int if found, null otherwise.
     */
    private fun resolveChannelId(contentUri: Uri): Int? {
        val analyticsHashMap = analyticsHelper.getContentParameters(contentUri)

        if (analyticsHashMap["tv_program"] == "true" && analyticsHashMap["rtl_content_id"] != null) {
            // Only the two known livestream ids map to channels 1 and 2; any other content gets no
            // guide.
            return if (analyticsHashMap["rtl_content_id"] == "urn:rtl:livestream:rtl") 1 else if (analyticsHashMap["rtl_content_id"] == "urn:rtl:livestream:rtlzwee") 2 else null
        }

        return null
    }
}
