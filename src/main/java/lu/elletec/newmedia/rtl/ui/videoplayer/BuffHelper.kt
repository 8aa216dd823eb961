package lu.elletec.newmedia.rtl.ui.videoplayer

import android.net.Uri
import com.valtanex.sdk.models.stream.StreamResultListener
import com.valtanex.sdk.ui.BuffView

/**
 * Helper class with static methods to handle Buff Streams.
 */
object BuffHelper {
    private const val TAG = "BuffHelper"

    private const val STREAM_ID_PARAM = "buff_stream_id"
    private const val EXTERNAL_ID_PARAM = "buff_external_id"

    /**
     * Retrieves the ids needed to start a Buff Stream.
     *
     * @param uri Uri that should be examined.
     *
     * @return a pair of String objects; the first one is the Stream Id and the second the External Id.
     */
    fun getBuffIds(uri: Uri): kotlin.Pair<String?, String?> {
        // Either value is null when its query parameter is absent.
        return Pair(uri.getQueryParameter(STREAM_ID_PARAM), uri.getQueryParameter(EXTERNAL_ID_PARAM))
    }

    /**
     * Checks if the content Uri has Buff Stream ids in the query parameters.
     *
     * @param contentUri Uri that should be examined.
     *
     * @return true if the contentUri has a `buff_external_id` param or a `buff_stream_id` param, false otherwise.
     */
    fun hasBuffIds(contentUri: Uri): Boolean {
        // Blank values count as absent, so a parameter set to an empty string does not enable the
        // stream.
        return !contentUri.getQueryParameter(STREAM_ID_PARAM).isNullOrBlank() || !contentUri.getQueryParameter(
            EXTERNAL_ID_PARAM).isNullOrBlank()
    }

    /**
     * Starts a Buff Stream with the ids of the given content Uri.
     * The external id takes priority over the stream id.
     *
     * @param buffView the view initialized in the activity. Should be initialized before calling this method.
     * @param contentUri Uri that holds the Buff Stream ids.
     */
    fun startBuffStream(buffView: BuffView, contentUri: Uri) {
        val (streamId, externalId) = getBuffIds(contentUri)

        // The external id wins when both are present; otherwise the stream id is passed, even if
        // it is null or blank.
        if (!externalId.isNullOrBlank()) buffView.startStream(null, externalId, StreamResultListener.defaultOnStartStreamListener())
        else buffView.startStream(streamId, null, StreamResultListener.defaultOnStartStreamListener())
    }
}
