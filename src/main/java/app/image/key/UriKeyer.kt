/*
 * Builds Coil cache keys for URIs. android.resource URIs get k_2.r of the current resources
 * configuration appended, and all other URIs use their string form.
 */
package app.image.key

import android.content.ContentResolver
import android.net.Uri
import coil.key.Keyer
import coil.request.Options
import coil.util.k_2

class UriKeyer : Keyer<Uri> {
    override fun key(uri: Uri, options: Options): String {
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$uri-${k_2.r(options.context.resources.configuration)}"
        } else {
            uri.toString()
        }
    }
}
