package com.bravato.airbnd.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravato.airbnd.repository.AuthStoreRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

/**
 * The session shared by the screens: the stored token and whether a user is signed in.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val datastoreRepository: AuthStoreRepository
) : ViewModel() {
    val token: Flow<String> = datastoreRepository.token

    // Read once before the first screen is drawn, so a start with a stored token stays on Home.
    private val _isSignedIn = mutableStateOf(runBlocking { token.first() }.isNotEmpty())
    val isSignedIn: State<Boolean> = _isSignedIn
    val signedStatus: Boolean get() = _isSignedIn.value

    init {
        // Keeps isSignedIn in step with the stored token, so a token saved by login or cleared by
        // logout flips it.
        viewModelScope.launch { token.collect { _isSignedIn.value = it.isNotEmpty() } }
    }

    fun isGoogle(): Flow<Boolean> = datastoreRepository.isGoogle

    fun logout() {
        // Only clears the store; isSignedIn turns false through the token collector, not here.
        viewModelScope.launch { datastoreRepository.clear() }
    }
}
