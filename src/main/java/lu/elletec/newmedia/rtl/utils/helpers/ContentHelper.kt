/*
 * Routes incoming uris to callbacks registered against path rules, so register must run before
 * matchCode or dispatch. A rule and its aliases share one UriMatcher code, and the callback is
 * stored at that code. Uris with another authority get that authority moved into the path under
 * content.example. An embedded https address is first packed into a Base64 "url" parameter that
 * decodeUrl unpacks.
 */
package lu.elletec.newmedia.rtl.utils.helpers

import android.content.Context
import android.content.UriMatcher
import android.net.Uri
import android.util.Base64
import android.util.SparseArray
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Objects
import javax.inject.Inject
import lu.elletec.newmedia.cinqminutes.R

class ContentHelper @Inject constructor(@ApplicationContext private val context: Context) {

  fun interface Callback {
    fun callback(uri: Uri)
  }

  /**
   * Code given to the next register call. It starts at 0 and grows by one per call, not per alias.
   */
  private var nextCode: Int = 0
  private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
  private val callbacks = SparseArray<Callback>()

  fun register(rule: String, callback: Callback, vararg aliases: String): ContentHelper {
    uriMatcher.addURI("content.example", rule, nextCode)
    aliases.forEach { alias ->
      uriMatcher.addURI("content.example", alias, nextCode)
    }

    // The post-increment files the callback under the code just used, then advances. Returning
    // this lets registrations be chained.
    callbacks.put(nextCode++, callback)

    return this
  }

  fun canHandle(uri: Uri): Boolean {
    // UriMatcher.NO_MATCH is -1. An app link passes even without a rule, but dispatch then finds
    // no callback at -1 and does nothing.
    return isAppLink(uri) || matchCode(uri) != -1
  }

  // Moves a foreign authority into the path so the uri can be matched against the registered rules
  private fun normalizeUri(uri: Uri): Uri {
    return if (uri.authority == null || uri.authority!!.equals("content.example", ignoreCase = true)) {
      uri
    } else {
      val refUri = rewriteUri(uri)
      Uri.Builder()
        .scheme(refUri.scheme)
        .authority("content.example")
        .path(refUri.authority + refUri.path)
        .encodedQuery(refUri.query)
        .build()
    }
  }

  // Replaces an embedded https address with a Base64 encoded "url" query parameter
  private fun rewriteUri(uri: Uri): Uri {
    var urlString = uri.toString().replace("http://", "https://")

    val schemes = context.resources.getStringArray(R.array.app_companion_schemes).toList()

    if (!urlString.contains("/https://")) {
      return uri
    } else if (urlString.startsWith(context.getString(R.string.app_scheme)) || schemes.contains(uri.scheme)) {
      val pattern = urlString.substring(urlString.indexOf("/https://"))
      val encoded =
        Base64.encodeToString(pattern.replace("/https://", "").toByteArray(), Base64.DEFAULT)
      urlString = urlString.replace(pattern, "?url=$encoded")
      return Uri.parse(urlString)
    }

    return uri
  }

  fun decodeUrl(uri: Uri): String? {
    return try {
      val encoded = uri.getQueryParameter("url")
      // A missing parameter throws here and, like malformed Base64, ends in the null return.
      Objects.requireNonNull<String?>(encoded)
      "https://" + String(Base64.decode(encoded, Base64.DEFAULT))
    } catch (e: Exception) {
      null
    }
  }

  fun isAppLink(uri: Uri): Boolean {
    return uri.toString().contains("link=" + context.getString(R.string.app_scheme))
  }

  fun matchCode(uri: Uri): Int {
    val normalizedUri = normalizeUri(uri)
    return uriMatcher.match(normalizedUri)
  }

  fun dispatch(uri: Uri) {
    if (canHandle(uri)) {
      val normalizedUri = normalizeUri(uri)
      callbacks.get(matchCode(uri))?.callback(normalizedUri)
    }
  }
}
