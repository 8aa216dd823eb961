/*
 * Persists the signed-in user's credentials, account and opaque ID as strings in a Preferences
 * DataStore, with credentials and account stored as Gson JSON. Reads are either one-shot snapshots
 * through getPreferencesBlocking or flows through loadFromPreferences, and every write goes
 * through saveToPreferences. Stored strings pass through nullIfEmpty before parsing, and a null
 * result becomes AuthUserCredentials.empty() for credentials or a null account.
 */
package com.valtanex.sdk.data.repositories.auth

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.valtanex.sdk.common.analytics.Analytics
import com.valtanex.sdk.common.extensions.nullIfEmpty
import com.valtanex.sdk.data.api.models.auth.AuthUser
import com.valtanex.sdk.data.api.models.auth.AuthUserAccount
import com.valtanex.sdk.data.api.models.auth.AuthUserCredentials
import com.valtanex.sdk.data.repositories.common.PreferencesDataStore
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * The store's scope combines Dispatchers.IO with supervisorJob, so cancelling that job also
 * cancels the store's background work.
 */
internal class UserPreferencesDataStore(
    context: Context,
    private val gson: Gson,
    private val analytics: Analytics,
    private val supervisorJob: Job
) : PreferencesDataStore(
    context,
    preferencesDataStore(
        DATA_STORE_NAME,
        scope = CoroutineScope(Dispatchers.IO + supervisorJob)
    )
), UserDataStore {

    /**
     * All three changes run in one saveToPreferences call. Credentials are overwritten with
     * empty-credentials JSON rather than removed, so readers parse that object instead of falling
     * back.
     */
    override suspend fun clearUserData() = saveToPreferences { store ->
        store[this.credentialsKey] = gson.toJsonTree(AuthUserCredentials.empty()).toString()
        // A blank account string goes through nullIfEmpty on read, so the account reads back as
        // null.
        store[this.accountKey] = ""
        store.remove(this.opaqueIdKey)
    }

    override suspend fun getOpaqueID(): String? = getPreferencesBlocking()[opaqueIdKey]

    override suspend fun getUserData(): AuthUser {
        val preferences = getPreferencesBlocking()
        return AuthUser(
            credentials = preferences[credentialsKey]?.nullIfEmpty()
                ?.let { gson.fromJson(it, AuthUserCredentials::class.java) }
                ?: AuthUserCredentials.empty(),
            account = preferences[accountKey]?.nullIfEmpty()
                ?.let { gson.fromJson(it, AuthUserAccount::class.java) }
        )
    }

    /**
     * Missing credentials map to AuthUserCredentials.empty(), so collectors never receive null.
     */
    override suspend fun loadUserCredentials(): Flow<AuthUserCredentials> = loadFromPreferences {
        it[credentialsKey]?.nullIfEmpty()
            ?.let { json -> gson.fromJson(json, AuthUserCredentials::class.java) }
            ?: AuthUserCredentials.empty()
    }

    override suspend fun loadUserData(): Flow<AuthUser> = loadFromPreferences {
        AuthUser(
            credentials = it[credentialsKey]?.nullIfEmpty()
                ?.let { json -> gson.fromJson(json, AuthUserCredentials::class.java) }
                ?: AuthUserCredentials.empty(),
            account = it[accountKey]?.nullIfEmpty()
                ?.let { json -> gson.fromJson(json, AuthUserAccount::class.java) }
        )
    }

    /**
     * A missing account becomes a default AuthUserAccount() before transform runs. The result goes
     * through saveUserAccount, so analytics is updated as well.
     */
    override suspend fun mergeUserAccount(transform: (AuthUserAccount) -> AuthUserAccount) {
        val account = getPreferencesBlocking()[accountKey]?.nullIfEmpty()
            ?.let { gson.fromJson(it, AuthUserAccount::class.java) }
        saveUserAccount(
            account = transform(account ?: AuthUserAccount())
        )
    }

    override suspend fun saveUserAccount(account: AuthUserAccount) {
        // Analytics is updated before the write. isPassportUser is true exactly when passportID is
        // non-null.
        analytics.setUserId(id = account.id, isPassportUser = account.passportID != null)
        saveToPreferences { store -> store[accountKey] = gson.toJsonTree(account).toString() }
    }

    override suspend fun saveUserCredentials(credentials: AuthUserCredentials) = saveToPreferences {
        it[credentialsKey] = gson.toJsonTree(credentials).toString()
    }

    override suspend fun storeOpaqueID(opaqueID: String) = saveToPreferences { store ->
        store[opaqueIdKey] = opaqueID
    }

    private val credentialsKey: Preferences.Key<String> = stringPreferencesKey("user-credentials")

    private val accountKey: Preferences.Key<String> = stringPreferencesKey("user-account")

    private val opaqueIdKey: Preferences.Key<String> = stringPreferencesKey("opaque-id")

    companion object {

        // Changing this name points the DataStore at a different file, so previously saved user
        // data would no longer be read.
        @Deprecated("Use getStorageKey instead to get a consistent storage key")
        private const val DATA_STORE_NAME = "buff-auth-user"
    }
}
