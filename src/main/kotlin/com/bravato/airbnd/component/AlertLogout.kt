/*
 * Shows a logout confirmation dialog that holds no state of its own and only forwards the caller's
 * two callbacks, so the caller decides when the dialog leaves the screen.
 */
package com.bravato.airbnd.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AlertLogout(
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Dismissing the dialog by tapping outside or pressing back also runs onCancel, so every way
    // out except confirming shares one handler.
    AlertDialog(
        onDismissRequest = onCancel,
        title = {
            Text("Lokasi Anda")
        },
        text = { Text("Anda sedang logout?")  },
        confirmButton = {
            Row(
                modifier = Modifier.padding(8.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top,
            ) {
                TextButton(
                    onClick = onCancel
                ) { Text("Batal") }

                // Only this button runs onConfirm; the dialog stays shown until the caller stops
                // composing it.
                TextButton(
                    onClick = onConfirm
                ) { Text("Yakin") }
            }
        },
    )
}
