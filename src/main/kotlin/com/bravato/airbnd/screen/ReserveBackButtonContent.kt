/*
 * Draws the reserve screen's back arrow button, and tapping it pops the top entry off the
 * navigation back stack.
 */
package com.bravato.airbnd.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

internal class ReserveBackButtonContent(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = { navController.popBackStack() }
        ) {
            // The content description lets screen readers announce the button's purpose.
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
        }
    }

}
