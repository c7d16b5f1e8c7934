/*
 * A no-argument callback that sets the view model's guest-alert flag to true.
 */
package com.bravato.airbnd.screen

import com.bravato.airbnd.viewmodel.ReserveViewModel

internal class ShowGuestAlertAction(
    private val viewModel: ReserveViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.setShowAlertGuest(true)
    }
}
