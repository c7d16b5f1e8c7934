/*
 * Checks registration opened from the login screen. A valid form creates an account the backend
 * accepts at login. Field errors and the disabled Submit follow the form. A taken email shows the
 * backend's message while the screen stays on the form.
 */
package com.bravato.airbnd

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Test

class RegisterTest : AppTest() {
    private fun openRegister() {
        launch()
        waitFor("Create an account")
        click("Create an account")
        waitFor("Submit")
    }

    private fun fill(name: String, email: String, password: String) {
        field(0).performTextInput(name)
        field(1).performTextInput(email)
        field(2).performTextInput(password)
    }

    @Test
    fun `a new account is made and the app returns to login`() {
        openRegister()
        fill("Ann", "ann@mail.com", "long-password")
        click("Submit")
        waitFor("Create an account")
        // The new account is checked directly against the backend: logging in must answer with
        // HTTP 200.
        assertEquals(200, backend.call("POST", "login", """{"email":"ann@mail.com","password":"long-password"}""").first)
    }

    @Test
    fun `each field error shows, and Submit waits for a valid form`() {
        openRegister()
        val submit = compose.onNode(hasText("Submit") and hasClickAction())
        submit.assertIsNotEnabled()
        fill("A", "not-an-email", "short")
        // Errors appear only after typing, so the name is typed and then cleared to bring up Name
        // is required.
        field(0).performTextClearance()
        compose.onNodeWithText("Name is required").assertExists()
        compose.onNodeWithText("Invalid email").assertExists()
        compose.onNodeWithText("At least 8 characters").assertExists()
        submit.assertIsNotEnabled()
        field(0).performTextInput("Ann")
        field(1).performTextClearance()
        field(1).performTextInput("ann@mail.com")
        // Appending gives short-longer, 12 characters, which passes the 8-character minimum.
        field(2).performTextInput("-longer")
        compose.onNodeWithText("Invalid email").assertDoesNotExist()
        submit.assertIsEnabled()
    }

    @Test
    fun `the backend's refusal is shown`() {
        backend.register("taken@mail.com")
        openRegister()
        fill("Ann", "taken@mail.com", "long-password")
        click("Submit")
        waitFor("The email has already been taken.")
        // Submit still being shown means the screen stayed on the form.
        compose.onNodeWithText("Submit").assertExists()
    }
}
