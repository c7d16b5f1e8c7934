/*
 * Holds the registration form, checks each field as it changes and sends the registration. Field
 * errors and validForm share one private rule per field. Errors update only when their field
 * changes, while validForm reads the current values, so an untouched form shows no errors yet is
 * already invalid.
 */
package com.bravato.airbnd.viewmodel

import android.util.Patterns
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravato.airbnd.model.common.ApiResponse
import com.bravato.airbnd.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import javax.inject.Inject

@HiltViewModel
class RegisterViewModel @Inject constructor(
    private val repository: AuthRepository
) : ViewModel() {
    private val _name = mutableStateOf("")
    val name: State<String> = _name
    private val _email = mutableStateOf("")
    val email: State<String> = _email
    private val _password = mutableStateOf("")
    val password: State<String> = _password
    private val _showPassword = mutableStateOf(false)
    val showPassword: State<Boolean> = _showPassword

    // Each field's error, checked as the user types; empty while the field is fine or untouched.
    private val _errorName = mutableStateOf("")
    val errorName: State<String> = _errorName
    private val _errorEmail = mutableStateOf("")
    val errorEmail: State<String> = _errorEmail
    private val _errorPassword = mutableStateOf("")
    val errorPassword: State<String> = _errorPassword

    /**
     * Recomputed whenever name, email or password changes. At the start the name is empty and
     * therefore blank, so this is false before any error shows.
     */
    val validForm: State<Boolean> = derivedStateOf {
        nameError(_name.value).isEmpty() && emailError(_email.value).isEmpty() && passwordError(_password.value).isEmpty()
    }

    private val _registerResponse = mutableStateOf<ApiResponse<JsonObject>>(ApiResponse.Idle)
    val registerResponse: State<ApiResponse<JsonObject>> = _registerResponse

    fun onNameChanged(name: String) {
        _name.value = name
        _errorName.value = nameError(name)
    }

    fun onEmailChanged(email: String) {
        _email.value = email
        _errorEmail.value = emailError(email)
    }

    fun onPasswordChanged(password: String) {
        _password.value = password
        _errorPassword.value = passwordError(password)
    }

    // Each rule once, for the field's error and for validForm; "" when the value passes.
    private fun nameError(name: String) = if (name.isBlank()) "Name is required" else ""
    private fun emailError(email: String) = if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) "" else "Invalid email"
    /**
     * With MIN_PASSWORD at 8, short (5 characters) fails and long-password (13) passes.
     */
    private fun passwordError(password: String) = if (password.length < MIN_PASSWORD) "At least $MIN_PASSWORD characters" else ""

    fun onShowPassword() {
        _showPassword.value = !_showPassword.value
    }

    /**
     * Sends the given values without checking validForm; it is the screen's Submit button that
     * waits for a valid form.
     */
    fun onRegister(name: String, email: String, password: String) {
        _registerResponse.value = ApiResponse.Loading
        viewModelScope.launch { _registerResponse.value = repository.register(name, email, password) }
    }

    companion object {
        const val MIN_PASSWORD = 8
    }
}
