/*
 * Keeps the session in a preferences DataStore file named "auth". Writes go through edit, and the
 * two flows re-emit on every change, so anything collecting them sees the latest token and flag.
 */
package com.bravato.airbnd.repository

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The signed-in user's token ("" when signed out) and whether the sign-in was Google's.
 * One per app, as DataStore allows one store per file.
 */
@Singleton
class AuthStoreRepository @Inject constructor(@ApplicationContext context: Context) {
    /**
     * There is a single store for this file, since the class is a Singleton.
     */
    private val dataStore = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("auth") }
    private val tokenKey = stringPreferencesKey("token")
    private val googleKey = booleanPreferencesKey("google")

    /**
     * A missing key maps through orEmpty, both before the first save and after clear.
     */
    val token: Flow<String> = dataStore.data.map { it[tokenKey].orEmpty() }
    /**
     * An absent flag reads as false.
     */
    val isGoogle: Flow<Boolean> = dataStore.data.map { it[googleKey] ?: false }

    suspend fun saveToken(token: String, isGoogle: Boolean) {
        // Both keys are written in one edit transaction, so a reader never sees a new token paired
        // with the old flag.
        dataStore.edit {
            it[tokenKey] = token
            it[googleKey] = isGoogle
        }
    }

    suspend fun clear() {
        // Removes every key in this file, the token and the flag alike.
        dataStore.edit { it.clear() }
    }
}
