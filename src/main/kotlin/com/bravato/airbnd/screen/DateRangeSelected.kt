/*
 * Forwards a chosen start and end date pair to the reservation view model as a two-argument
 * callback.
 */
package com.bravato.airbnd.screen

import com.bravato.airbnd.viewmodel.ReserveViewModel
import java.time.LocalDate

internal class DateRangeSelected(
    private val viewModel: ReserveViewModel
): Function2<LocalDate, LocalDate, Unit> {
    override operator fun invoke(startDate: LocalDate, endDate: LocalDate) {
        viewModel.setDate(startDate, endDate)
    }
}
