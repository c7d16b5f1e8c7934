/*
 * Base for Robolectric UI tests that start MainActivity against a StubBackend and drive the
 * screens by visible text. Each test gets its own backend and compose rule. launch records every
 * scenario so the After hook can close them all, and signIn chains register, launch and logIn
 * until Home is shown.
 */
package com.bravato.airbnd

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app, started through MainActivity, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val backend = StubBackend()
    val compose = createEmptyComposeRule()

    /**
     * The backend is the outer rule, so it is set up before the compose rule and torn down after
     * it.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also { scenarios += it }

    @After
    fun closeApp() = scenarios.forEach { it.close() }

    /**
     * Polls until a node with the text exists, matched exactly or as a substring; once the timeout
     * in milliseconds passes, waitUntil throws ComposeTimeoutException.
     */
    fun waitFor(text: String, substring: Boolean = false, timeout: Long = 10_000) = compose.waitUntil(timeout) {
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Counts text inputs in semantics order; on the login screen, 0 is the email and 1 the
     * password.
     */
    fun field(index: Int): SemanticsNodeInteraction = compose.onAllNodes(hasSetTextAction())[index]

    /**
     * onNode needs exactly one clickable node with that text and fails otherwise.
     */
    fun click(text: String) = compose.onNode(hasText(text) and hasClickAction()).performClick()

    fun clickIcon(description: String) = compose.onNodeWithContentDescription(description).performClick()

    /** A new account on the backend, logged in through the login screen; Home is shown. */
    fun signIn(email: String = "user@mail.com"): ActivityScenario<MainActivity> {
        backend.register(email)
        val scenario = launch()
        logIn(email, StubBackend.PASSWORD)
        waitFor("Airbnd")
        return scenario
    }

    fun logIn(email: String, password: String) {
        waitFor("Create an account")
        field(0).performTextInput(email)
        field(1).performTextInput(password)
        click("Login")
    }
}
