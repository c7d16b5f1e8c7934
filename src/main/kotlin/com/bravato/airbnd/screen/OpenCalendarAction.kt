/*
 * A no-argument callback that shows the given calendar sheet when invoked.
 */
package com.bravato.airbnd.screen

import com.maxkeppeker.sheets.core.models.base.UseCaseState

internal class OpenCalendarAction(
    private val calendarSheet: UseCaseState
) : () -> Unit {
    override fun invoke() {
        calendarSheet.show()
    }
}
