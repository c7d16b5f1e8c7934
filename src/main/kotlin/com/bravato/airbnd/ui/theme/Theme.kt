/*
 * Applies Material 3 with a light scheme in which only primary and secondary are set; every other
 * color keeps the light defaults.
 */
package com.bravato.airbnd.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun AirbndTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(primary = Color(0xFFE51D53), secondary = Color(0xFF5E5E5E)),
        content = content
    )
}
