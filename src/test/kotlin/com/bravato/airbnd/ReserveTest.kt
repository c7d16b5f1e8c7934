/*
 * Checks the reserve screen of Ocean Villa. Guests and dates become a backend order, and guest
 * counts keep their floors. A range over a night already booked disables Reserve. A booking made
 * after the detail loaded is refused by the backend with its message. Dates are days of the
 * current month, picked in the calendar dialog.
 */
package com.bravato.airbnd

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate

class ReserveTest : AppTest() {
    /**
     * Requires a click action, so the top bar's Reserve title is not matched.
     */
    private val reserve = hasText("Reserve") and hasClickAction()

    private fun day(day: Int) = LocalDate.now().withDayOfMonth(day)

    private fun openReserve() {
        signIn()
        waitFor("Ocean Villa")
        click("Ocean Villa")
        waitFor("$120 / night")
        click("Reserve")
        waitFor("All unit")
    }

    /**
     * Index 0 is the adults row and 1 the kids row, in semantics order.
     */
    private fun guests(sign: String, index: Int) = compose.onAllNodes(hasText(sign) and hasClickAction())[index].performClick()

    private fun pickDates(from: Int, to: Int) {
        click("Dates")
        compose.onNodeWithText("$from").performClick()
        compose.onNodeWithText("$to").performClick()
        compose.onNodeWithTag("button_positive").performClick()
    }

    /** Another user's order of Ocean Villa on the backend. */
    private fun bookedByAnother(from: Int, to: Int) {
        backend.register("other@mail.com")
        val token = backend.login("other@mail.com")
        val order = """{"adult":1,"kid":0,"propertyId":"ocean-villa","checkin":"${day(from)}","checkout":"${day(to)}"}"""
        assertEquals(201, backend.call("POST", "orders", order, token).first)
    }

    @Test
    fun `a reservation with guests and dates becomes the user's order`() {
        openReserve()
        click("Guests")
        guests("+", 0)
        guests("+", 1)
        click("Done")
        pickDates(10, 13)
        compose.onNode(reserve).performClick()
        waitFor("History")
        val order = backend.call("GET", "orders", token = backend.login("user@mail.com")).second["data"]!!.jsonArray.single().jsonObject
        // One plus on each row gives 2 adults and 1 kid; the total is 3 nights at $120, which is
        // 360.0.
        assertEquals(listOf("2", "1", "${day(10)}", "${day(13)}", "360.0"),
            listOf("adult", "kid", "checkin", "checkout", "total").map { order[it]!!.jsonPrimitive.content })
    }

    @Test
    fun `guests stay at one adult or more and zero kids or more`() {
        openReserve()
        click("Guests")
        guests("-", 0)
        guests("-", 1)
        click("Done")
        compose.onNodeWithText("1 adults, 0 kids").assertExists()
    }

    @Test
    fun `a range over a booked night keeps Reserve disabled`() {
        // The other order covers night 11, one of the nights 10, 11 and 12 of the picked stay.
        bookedByAnother(11, 12)
        openReserve()
        pickDates(10, 13)
        compose.onNodeWithText("Those dates are booked").assertExists()
        compose.onNode(reserve).assertIsNotEnabled()
    }

    @Test
    fun `the backend's refusal is shown`() {
        openReserve()
        pickDates(10, 13)
        // Booked after the detail loaded, so the screen sees no overlap and only the backend
        // refuses.
        bookedByAnother(12, 14)
        compose.onNode(reserve).performClick()
        waitFor("Those dates are already booked")
    }
}
