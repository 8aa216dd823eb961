/*
 * Resolves Android string resources, preferring strings supplied through setStrings over the app's
 * bundled ones. Each lookup matches a downloaded entry by the resource's entry name. If no set or
 * entry is found, the call falls back to Context.getString. The languageCode passed to setStrings
 * picks the locale used to format downloaded strings.
 */
package localization

import android.content.Context
import androidx.annotation.StringRes
import com.valtanex.sdk.common.resources.StringResHelper
import com.valtanex.sdk.common.resources.StringResHelperWriter
import com.valtanex.sdk.data.api.models.translations.StringResource
import com.valtanex.sdk.data.api.models.translations.StringResources
import java.util.Locale

class LocalizedStringResolver(private val context: Context) :
    StringResHelperWriter, StringResHelper {

    /**
     * Used only to build the formatting Locale; stays "en" until setStrings is called.
     */
    private var languageCode: String = "en"
    private var resources: StringResources? = null

    override fun getString(@StringRes id: Int): String {
        val resource = findResource(id)?.value
        return if (resource != null) {
            // Downloaded strings may contain escape backslashes; drop them
            resource.replace("\\", "")
        } else {
            context.getString(id)
        }
    }

    override fun getString(@StringRes id: Int, vararg formatArgs: Any?): String {
        val resource = findResource(id)?.value
        return if (resource != null) {
            val locale = Locale(languageCode)
            // Formatting follows the downloaded language's locale, not the device's.
            StringFormatter.format(formatArgs, formatArgs.size, locale, resource)
        } else {
            context.getString(id, *formatArgs)
        }
    }

    override fun setStrings(languageCode: String, resources: StringResources?) {
        this.languageCode = languageCode
        this.resources = resources
    }

    private fun findResource(@StringRes id: Int): StringResource? {
        val resources = resources ?: return null
        val strings = resources.strings ?: return null
        for (string in strings) {
            // The first downloaded entry whose name equals the resource's entry name wins.
            if (string.name == context.resources.getResourceEntryName(id)) {
                return string
            }
        }
        return null
    }
}
