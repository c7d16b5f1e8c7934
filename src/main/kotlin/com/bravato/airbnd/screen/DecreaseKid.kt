/*
 * Callback object that lowers the kid guest count by delegating to the view model.
 */
package com.bravato.airbnd.screen

import com.bravato.airbnd.viewmodel.ReserveViewModel

internal class DecreaseKid(
    private val viewModel: ReserveViewModel
): Function0<Unit> {
    override operator fun invoke() {
        viewModel.decreaseKid()
    }

}
