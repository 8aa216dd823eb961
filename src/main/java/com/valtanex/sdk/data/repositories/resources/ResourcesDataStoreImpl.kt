/*
 * Caches translated strings in a Preferences DataStore named per client. Each language's
 * StringResources is stored as one XML string under a key equal to the language code. Writes
 * serialize through the injected simpleframework Serializer, and reads deserialize the same way.
 * Both methods swallow errors, so a failure shows up only as a null read or a missing entry.
 */
package com.valtanex.sdk.data.repositories.resources

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.valtanex.sdk.data.api.models.translations.StringResources
import com.valtanex.sdk.data.repositories.common.PreferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.simpleframework.xml.Serializer
import java.io.StringWriter

/**
 * The store name comes from clientName, so "acme" gives "buff-client-acme-resources". Its
 * DataStore scope runs on Dispatchers.IO under the given job.
 */
internal class ResourcesDataStoreImpl(
    private val serializer: Serializer,
    context: Context,
    supervisorJob: Job,
    clientName: String,
) : PreferencesDataStore(context,
    preferencesDataStore(
        name = RESOURCES_NAME_FORMAT.format(clientName),
        scope = CoroutineScope(Dispatchers.IO + supervisorJob)
    )
), ResourcesDataStore {
    override suspend fun getStrings(
        languageCode: String
    ): StringResources? {
        return try {
            val prefs = getPreferencesBlocking()
            val preferencesKey = stringPreferencesKey(languageCode)
            // A missing key or a failed parse yields null rather than an error.
            prefs[preferencesKey]?.let {
                serializer.read(
                    StringResources::class.java,
                    it
                )
            }
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun saveStrings(languageCode: String, stringResources: StringResources) {
        try {
            saveToPreferences { preferences ->
                val stringWriter = StringWriter()
                serializer.write(stringResources, stringWriter)
                val preferencesKey = stringPreferencesKey(languageCode)
                preferences[preferencesKey] = stringWriter.toString()
            }
        } catch (e: Exception) {
            // Errors while saving are ignored
        }
    }

    companion object {
        private const val RESOURCES_NAME_FORMAT = "buff-client-%s-resources"
    }
}
