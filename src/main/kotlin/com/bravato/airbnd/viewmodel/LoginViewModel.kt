/*
 * Holds the login form and runs the login call, moving loginResponse from Idle to Loading and then
 * to the backend's answer.
 */
package com.bravato.airbnd.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravato.airbnd.model.common.ApiResponse
import com.bravato.airbnd.model.response.login.Login
import com.bravato.airbnd.repository.AuthRepository
import com.bravato.airbnd.repository.AuthStoreRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authStoreRepository: AuthStoreRepository,
    private val repository: AuthRepository
) : ViewModel() {
    /**
     * Public mutable states the form writes directly; onLogin takes its values as arguments
     * instead of reading these.
     */
    val email = mutableStateOf("")
    val password = mutableStateOf("")
    val showPassword = mutableStateOf(false)
    private val _loginResponse = mutableStateOf<ApiResponse<Login>>(ApiResponse.Idle)
    val loginResponse: State<ApiResponse<Login>> = _loginResponse

    /** Logs in and stores the token; an email log in is not Google's. */
    fun onLogin(email: String, password: String) {
        _loginResponse.value = ApiResponse.Loading
        viewModelScope.launch {
            val response = repository.login(email, password)
            // The token is saved, marked as a non-Google login, only when the answer carries data,
            // and this call comes before the response is published.
            response.data?.let { authStoreRepository.saveToken(it.data.token, isGoogle = false) }
            _loginResponse.value = response
        }
    }
}
