/*
 * Wraps a preferences DataStore for subclasses: reads pass each preferences snapshot through a
 * caller's reader into a Flow, and writes run a caller's writer inside one edit. Both paths log
 * failures through ErrorLogger instead of throwing.
 */
package com.valtanex.sdk.data.repositories.common

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import logging.ErrorLogger
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

abstract class PreferencesDataStore(
    val context: Context,
    private val dataStore: ReadOnlyProperty<Context, DataStore<Preferences>>
) {
    /**
     * The store is obtained through the delegate passed to the constructor, applied to the given
     * context.
     */
    private val Context.store by dataStore

    // Blocks the calling thread until the first snapshot of the preferences is available.
    suspend fun getPreferencesBlocking(): Preferences = runBlocking {
        context.store.data.first()
    }

    suspend fun <T> loadFromPreferences(readerFunc: suspend (Preferences) -> T): Flow<T> =
        context.store.data.catch { ErrorLogger.e(it) }.map {
            readerFunc.invoke(it)
        }

    suspend fun <T> saveToPreferences(writerFunc: suspend (MutablePreferences) -> T) {
        try {
            // The writer's changes are committed together when the edit finishes. Its return value
            // is discarded, and failures are only logged, so callers cannot tell that a save
            // failed.
            context.store.edit {
                writerFunc(it)
            }
        } catch (exception: Exception) {
            ErrorLogger.e(exception)
        }
    }
}
