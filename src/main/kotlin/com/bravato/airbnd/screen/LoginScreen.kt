/*
 * A login form whose fields, password visibility and request state live in LoginViewModel, so they
 * outlast recomposition and configuration changes. The button sends the email and password through
 * onLogin. The screen never touches the token itself: it waits for MainViewModel.isSignedIn to
 * turn true and then goes home. While a request is in flight, a spinner replaces the button label
 * and the button is disabled. An Error state shows its message above the button. A text button
 * opens registration.
 */
package com.bravato.airbnd.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.bravato.airbnd.R
import com.bravato.airbnd.model.common.ApiResponse
import com.bravato.airbnd.navigation.Screen
import com.bravato.airbnd.viewmodel.LoginViewModel
import com.bravato.airbnd.viewmodel.MainViewModel

/**
 * Of the shared mainViewModel, only isSignedIn is read here.
 */
@Composable
fun LoginScreen(
    navController: NavHostController,
    mainViewModel: MainViewModel,
    loginViewModel: LoginViewModel = hiltViewModel()
) {
    // Delegated read and write: each keystroke assigns straight into the view model's
    // MutableState.
    var email by loginViewModel.email
    var password by loginViewModel.password
    // Toggled by the eye button in the password field.
    var showPassword by loginViewModel.showPassword
    // Drives the error line, the spinner and the button's enabled state.
    val loginResponse by loginViewModel.loginResponse
    // Read as state, so the effect below restarts whenever it flips.
    val isSignedIn by mainViewModel.isSignedIn

    // Home once the stored token has reached the session; login leaves the back stack
    LaunchedEffect(isSignedIn) {
        // The effect also runs on entry, so a user who is already signed in and opens login is
        // sent home at once.
        if (isSignedIn) navController.navigate(Screen.HomeScreen.route) {
            popUpTo(0) { inclusive = true }
        }
    }

    // The content receives the Scaffold's padding, applied first so the column clears the top bar.
    Scaffold(
        topBar = {
            TopAppBar(title = { Text(text = "Login", style = MaterialTheme.typography.titleLarge) })
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(it)
                    .verticalScroll(rememberScrollState())
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Labels sit above the fields instead of inside them.
                Text(text = "Email", modifier = Modifier.fillMaxWidth(), style = MaterialTheme.typography.labelSmall)
                Spacer(Modifier.height(8.dp))
                // No email format check is done here; the field only has to be non-blank for the
                // button to enable.
                OutlinedTextField(
                    value = email,
                    onValueChange = { email = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("someone@mail.com") },
                    leadingIcon = {
                        Icon(painter = painterResource(id = R.drawable.ic_mail), contentDescription = "email leading icon")
                    }
                )

                Spacer(Modifier.height(16.dp))
                Text(text = "Password", modifier = Modifier.fillMaxWidth(), style = MaterialTheme.typography.labelSmall)
                Spacer(Modifier.height(8.dp))
                // The typed value is never changed; only its display is masked.
                OutlinedTextField(
                    value = password,
                    onValueChange = { password = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("Password") },
                    leadingIcon = {
                        Icon(painter = painterResource(id = R.drawable.ic_key), contentDescription = "password leading icon")
                    },
                    trailingIcon = {
                        IconToggleButton(checked = showPassword, onCheckedChange = { showPassword = it }) {
                            // The icon follows the toggle, showing visibility_off while the
                            // password is visible.
                            Icon(
                                painter = painterResource(id = if (showPassword) R.drawable.ic_visibility_off else R.drawable.ic_visibility),
                                tint = MaterialTheme.colorScheme.secondary,
                                contentDescription = "toggle password visibility"
                            )
                        }
                    },
                    visualTransformation = if (showPassword) VisualTransformation.None else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
                )

                // Shown only while the state is Error; Idle, Loading and Success hide the line.
                if (loginResponse is ApiResponse.Error) {
                    Spacer(Modifier.height(24.dp))
                    // If the message is null, toString shows the text "null".
                    Text(text = loginResponse.message.toString(), color = MaterialTheme.colorScheme.error)
                }

                Spacer(Modifier.height(24.dp))
                // Passes the current field values; the view model decides what to do with the
                // result.
                Button(
                    onClick = { loginViewModel.onLogin(email, password) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    enabled = email.isNotBlank() && password.isNotEmpty() && loginResponse !is ApiResponse.Loading
                ) {
                    // The spinner is tinted onPrimary so it stands out against the button's
                    // primary color.
                    if (loginResponse is ApiResponse.Loading) CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        strokeWidth = 1.dp,
                        color = MaterialTheme.colorScheme.onPrimary
                    )
                    else Text(text = "Login", modifier = Modifier.padding(4.dp), style = MaterialTheme.typography.labelMedium)
                }

                Spacer(Modifier.height(24.dp))
                // Registration is pushed on top of login, so Back from it returns here.
                TextButton(onClick = { navController.navigate(Screen.RegisterScreen.route) }) {
                    Text(text = "Create an account")
                }
            }
        },
    )
}
