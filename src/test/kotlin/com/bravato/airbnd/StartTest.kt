/*
 * Launches the app, waits until "Create an account" is shown, then prints the whole composed UI
 * tree.
 */
package com.bravato.airbnd

import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun `a signed-out start shows the login screen`() {
        launch()
        waitFor("Create an account")
        println(compose.onRoot().printToString())
    }
}
