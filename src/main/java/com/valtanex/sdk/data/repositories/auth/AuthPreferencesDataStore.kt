/*
 * Keeps the user's credentials as a Gson JSON string under one key in a preferences DataStore,
 * whose scope runs on the IO dispatcher under the given supervisor job, so cancelling that job
 * ends the store's scope.
 */
package com.valtanex.sdk.data.repositories.auth

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.valtanex.sdk.data.api.models.auth.AuthUserCredentials
import com.valtanex.sdk.data.repositories.common.PreferencesDataStore
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Dispatchers

internal class AuthPreferencesDataStore(
    context: Context,
    private val gson: Gson,
    private val supervisorJob: Job
) : PreferencesDataStore(
    context,
    preferencesDataStore(
        userPreferencesName,
        scope = CoroutineScope(Dispatchers.IO + supervisorJob)
    )
), AuthDataStore {

    private val credentialsKey: Preferences.Key<String> = stringPreferencesKey("user-credentials")

    override suspend fun clearUserData() {
        // Clearing overwrites the key with serialized empty credentials instead of removing it.
        saveUserData(AuthUserCredentials.empty())
    }

    override suspend fun loadUserData(): Flow<AuthUserCredentials> = loadFromPreferences { preferences ->
        val credentials = preferences[credentialsKey]?.let { gson.fromJson(it, AuthUserCredentials::class.java) }
        credentials ?: AuthUserCredentials.empty()
    }

    /**
     * Returns the same object it was given, after handing the write to the preferences store.
     */
    override suspend fun saveUserData(user: AuthUserCredentials) = user.also {
        saveToPreferences { preferences ->
            preferences[credentialsKey] = gson.toJson(it)
        }
    }

    internal companion object {
        @Deprecated("")
        const val userPreferencesName = "buff-auth-user"
    }
}
