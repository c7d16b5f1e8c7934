/*
 * Hides the guest alert by clearing its flag in the view model when invoked.
 */
package com.bravato.airbnd.screen

import com.bravato.airbnd.viewmodel.ReserveViewModel

internal class DismissAlertGuest(
    private val viewModel: ReserveViewModel
): Function0<Unit> {
    override operator fun invoke() {
        viewModel.setShowAlertGuest(false)
    }

}
