/*
 * Checks that Home lists the first category's places, that picking a category swaps them, that a
 * place opens its detail, and that a reload after the backend's after hook shows a connection
 * error.
 */
package com.bravato.airbnd

import androidx.compose.ui.test.onNodeWithText
import org.junit.Test

class HomeTest : AppTest() {
    @Test
    fun `categories show their places, and a place opens its detail`() {
        signIn()
        waitFor("Ocean Villa")
        compose.onNodeWithText("Bali, Indonesia").assertExists()
        compose.onNodeWithText("$120").assertExists()
        click("Cabins")
        waitFor("Pine Cabin")
        compose.onNodeWithText("Ocean Villa").assertDoesNotExist()
        click("Pine Cabin")
        waitFor("$95 / night")
        compose.onNodeWithText("Kyoto, Japan").assertExists()
    }

    @Test
    fun `a failed reload shows its message`() {
        signIn()
        waitFor("Ocean Villa")
        backend.after()
        clickIcon("Refresh")
        waitFor("Failed to connect", substring = true)
    }
}
