/*
 * Checks paying an order from its detail against the stubbed payment sheet. A Completed result
 * marks the order paid on the backend. A run without setting a result leaves Pay enabled and the
 * order unpaid.
 */
package com.bravato.airbnd

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.PaymentResult
import stubs.PaymentSheet
import java.time.LocalDate

class PaymentTest : AppTest() {
    private lateinit var token: String

    /** Signed in, with one unpaid order of Ocean Villa opened from History. */
    private fun openOrder() {
        signIn()
        token = backend.login("user@mail.com")
        val start = LocalDate.now().plusDays(3)
        // The order is placed straight through the backend API, two nights starting three days
        // from now, so on a fresh backend it is order 1.
        val order = """{"adult":1,"kid":0,"propertyId":"ocean-villa","checkin":"$start","checkout":"${start.plusDays(2)}"}"""
        backend.call("POST", "orders", order, token)
        clickIcon("History")
        waitFor("Not paid")
        click("Ocean Villa")
        waitFor("Order 1")
        payEnabled()
    }

    private fun payEnabled() = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText("Pay") and isEnabled()).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Reads the paid field of order 1 from the backend as text, which is 1 or 0 in these tests.
     */
    private fun paid() = backend.call("GET", "orders/1", token = token).second["data"]!!.jsonObject["paid"]!!.jsonPrimitive.content

    @Test
    fun `a completed payment marks the order paid`() {
        openOrder()
        // Set before Pay is clicked, so the sheet answers with this result.
        PaymentSheet.nextResult = PaymentResult.Completed
        click("Pay")
        waitFor("Paid")
        compose.onNode(hasText("Paid") and hasClickAction()).assertIsNotEnabled()
        assertTrue(PaymentSheet.presented.single().paymentIntent.startsWith("pi_1_"))
        assertEquals("1", paid())
    }

    @Test
    fun `a canceled payment leaves the order unpaid`() {
        openOrder()
        click("Pay")
        // Calling waitForIdle inside the condition lets Compose settle on each poll before
        // checking that a sheet was presented.
        compose.waitUntil(10_000) { compose.waitForIdle(); PaymentSheet.presented.isNotEmpty() }
        payEnabled()
        assertEquals("0", paid())
    }
}
