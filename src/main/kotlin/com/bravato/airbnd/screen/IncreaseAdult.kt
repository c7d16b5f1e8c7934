/*
 * Callback object that raises the adult guest count by delegating to the view model.
 */
package com.bravato.airbnd.screen

import com.bravato.airbnd.viewmodel.ReserveViewModel

internal class IncreaseAdult(
    private val viewModel: ReserveViewModel
): Function0<Unit> {
    override operator fun invoke() {
        viewModel.increaseAdult()
    }
}
