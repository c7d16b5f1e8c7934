/*
 * Lifecycle observer that asks the view model for the property's details each time the owner
 * reaches ON_START, so returning to the screen fetches them again.
 */
package com.bravato.airbnd.screen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bravato.airbnd.viewmodel.ReserveViewModel

internal class ReserveObserver(
    private val viewModel: ReserveViewModel,
    private val propertyId: String
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START){
            viewModel.getDetailProperty(propertyId)
        }
    }
}
