package com.bravato.airbnd.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.material3.ExperimentalMaterial3Api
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
import com.bravato.airbnd.viewmodel.RegisterViewModel

/**
 * With no argument, the view model comes from Hilt through the nearest ViewModelStoreOwner, which
 * under Navigation Compose is the current back-stack entry, so the form state outlives
 * recomposition for as long as this entry stays on the stack.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RegisterScreen(
    navController: NavHostController,
    registerViewModel: RegisterViewModel = hiltViewModel()
) {
    // Each delegated read subscribes this composable to one view model state holder, so a change
    // made by any handler recomposes only the parts that read that value.
    val name by registerViewModel.name
    val email by registerViewModel.email
    val password by registerViewModel.password
    val showPassword by registerViewModel.showPassword
    val errorName by registerViewModel.errorName
    val errorPassword by registerViewModel.errorPassword
    val errorEmail by registerViewModel.errorEmail
    val validForm by registerViewModel.validForm
    // The branches below handle the Success, Error and Loading responses by name; any other state
    // falls into the else and default paths, which show the plain form with the Submit label.
    val registerResponse by registerViewModel.registerResponse
    // Remembering the scroll state keeps the offset across recompositions, so an error label
    // appearing while the user types does not jump the form back to the top.
    val scrollState = rememberScrollState()

    // Leave the screen once registration succeeded
    LaunchedEffect(registerResponse) {
        // The effect is keyed on the response, so it restarts each time the view model publishes a
        // new one, and only a Success leaves the screen; Loading and Error keep it open.
        if (registerResponse is ApiResponse.Success) {
            navController.popBackStack()
        }
    }

    // The scaffold's inner padding is applied before verticalScroll so the fields start below the
    // top bar, while the 24dp padding applied after it lies inside the scrolled content and moves
    // with the fields.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = "Register",
                        style = MaterialTheme.typography.titleLarge
                    )
                }
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(it)
                    .verticalScroll(scrollState)
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // name input section
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "First name",
                        style = MaterialTheme.typography.labelSmall,
                    )
                    // The error message shares the label's row, pushed to the far edge by
                    // SpaceBetween, so a validation message appears beside the label rather than
                    // as a new line between the label and the field.
                    Text(
                        text = errorName,
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.labelSmall,
                    )

                }
                Spacer(Modifier.height(8.dp))
                // The field shows the view model's name rather than local state, so a typed
                // character appears only after onNameChanged has stored it; whatever the handler
                // stores is exactly what is displayed.
                OutlinedTextField(
                    value = name,
                    onValueChange = {
                        registerViewModel.onNameChanged(it)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = {
                        Text("E.g. John")
                    },
                    leadingIcon = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_person),
                            contentDescription = "name leading icon"
                        )
                    }
                )

                Spacer(Modifier.height(16.dp))

                //email input section
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "Email",
                        style = MaterialTheme.typography.labelSmall,
                    )
                    Text(
                        text = errorEmail,
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.labelSmall,
                    )

                }
                Spacer(Modifier.height(8.dp))
                // Same flow as the name field: onEmailChanged owns both the stored text and the
                // errorEmail message shown in the row above.
                OutlinedTextField(
                    value = email,
                    onValueChange = {
                        registerViewModel.onEmailChanged(it)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = {
                        Text("someone@mail.com")
                    },
                    leadingIcon = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_mail),
                            contentDescription = "email leading icon"
                        )
                    }
                )

                Spacer(Modifier.height(16.dp))

                //password input section
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "Password",
                        style = MaterialTheme.typography.labelSmall,
                    )
                    Text(
                        text = errorPassword,
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.labelSmall,
                    )

                }
                Spacer(Modifier.height(8.dp))
                // The visibility toggle ignores the checked value it is given and just calls
                // onShowPassword, so the view model alone sets the next showPassword; that flag
                // chooses both the trailing icon and whether PasswordVisualTransformation masks
                // the text.
                OutlinedTextField(
                    value = password,
                    onValueChange = {
                        registerViewModel.onPasswordChanged(it)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = {
                        Text("Password")
                    },
                    leadingIcon = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_key),
                            contentDescription = "password leading icon"
                        )
                    },
                    trailingIcon = {
                        IconToggleButton(
                            checked = showPassword,
                            onCheckedChange = {
                                registerViewModel.onShowPassword()
                            }
                        ) {
                            // While the password is visible the icon shows the "visibility off"
                            // drawable, and while it is masked it shows "visibility", so the icon
                            // matches the state a tap would switch to.
                            Icon(
                                painter = if (showPassword) painterResource(id = R.drawable.ic_visibility_off)
                                else painterResource(id = R.drawable.ic_visibility),
                                tint = MaterialTheme.colorScheme.secondary,
                                contentDescription = "toggle password visibility"
                            )
                        }
                    },
                    visualTransformation = if (showPassword) VisualTransformation.None
                    else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                    )
                )

                // The message stays on screen for as long as the latest response is an Error;
                // editing the fields removes it only if a handler replaces registerResponse.
                if (registerResponse is ApiResponse.Error) {
                    Spacer(Modifier.height(24.dp))
                    Text(
                        text = registerResponse.message.toString(),
                        color = MaterialTheme.colorScheme.error
                    )

                }

                Spacer(Modifier.height(24.dp))
                // The button stays disabled until validForm is true and while a request is
                // Loading; onClick checks for Loading again so that a click arriving before the
                // disabled state is recomposed cannot start a second request.
                Button(
                    onClick = {
                        if (registerResponse !is ApiResponse.Loading) {
                            registerViewModel.onRegister(name, email, password)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    enabled = validForm && registerResponse !is ApiResponse.Loading
                ) {
                    // While Loading, the label is swapped for a 16dp spinner tinted onPrimary to
                    // match the button's content color; Success, Error and any other state show
                    // the Submit text.
                    when (registerResponse) {
                        is ApiResponse.Loading -> {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .size(16.dp),
                                strokeWidth = 1.dp,
                                color = MaterialTheme.colorScheme.onPrimary
                            )
                        }

                        else -> {
                            Text(
                                text = "Submit",
                                modifier = Modifier.padding(4.dp),
                                style = MaterialTheme.typography.labelMedium
                            )
                        }
                    }
                }

                Spacer(Modifier.height(24.dp))
                // This link leaves the screen the same way a successful registration does, by
                // popping the back stack, and makes no view model call first.
                TextButton(onClick = {
                    navController.popBackStack()
                }) {
                    Text(
                        text = "I already have an account",
                    )
                }

            }
        },
    )
}
