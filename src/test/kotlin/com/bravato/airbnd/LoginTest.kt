/*
 * Checks that a stored token survives a restart, that a wrong password keeps the login screen with
 * the backend's message, and that logout needs confirming in a dialog.
 */
package com.bravato.airbnd

import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertThrows
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class LoginTest : AppTest() {
    @Test
    fun `logging in reaches Home, and a restart stays there`() {
        // Closing the first activity and launching a new one must land on Home without logging in
        // again.
        signIn().close()
        launch()
        waitFor("Airbnd")
        compose.onNodeWithText("Create an account").assertDoesNotExist()
    }

    @Test
    fun `a wrong password shows the backend's message`() {
        backend.register("ann@mail.com")
        launch()
        logIn("ann@mail.com", "wrong-password")
        waitFor("Invalid email or password")
        compose.onNodeWithText("Create an account").assertExists()
    }

    @Test
    fun `logout asks first, Batal or back keeps the user in, and Yakin signs out`() {
        signIn()
        clickIcon("Logout")
        click("Batal")
        compose.onNodeWithText("Anda sedang logout?").assertDoesNotExist()
        compose.onNodeWithText("Airbnd").assertExists()
        clickIcon("Logout")
        waitFor("Anda sedang logout?")
        ShadowDialog.getLatestDialog().onBackPressed()
        // Back only closes the dialog, so waiting 3 seconds for the login screen must time out.
        assertThrows(ComposeTimeoutException::class.java) { waitFor("Create an account", timeout = 3_000) }
        compose.onNodeWithText("Anda sedang logout?").assertDoesNotExist()
        clickIcon("Logout")
        click("Yakin")
        waitFor("Create an account")
        // A fresh launch after Yakin still shows the login screen, so the token is gone from the
        // store.
        launch()
        waitFor("Create an account")
    }
}
