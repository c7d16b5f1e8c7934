/*
 * Builds the animated grey gradient brush used for loading placeholders. An infinite transition
 * sweeps the gradient's end point along the diagonal and back, and reading its value here makes
 * any caller recompose with a fresh brush on each animation frame. It must be called from a
 * composable.
 */
package com.bravato.airbnd.component

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun shimmerEffect(): Brush {
    val transition = rememberInfiniteTransition(
        label = ""
    )
    // Reverse mode runs the value from 0 to 1000 in one second and then from 1000 back to 0,
    // easing at both ends.
    val translateAnim = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            tween(
                durationMillis = 1000,
                easing = FastOutSlowInEasing,
                delayMillis = 0,
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )
    // The start stays at the origin while the end follows the animated value. At 500, the dark
    // middle stop falls at (250, 250), and beyond the end point the pad mode repeats the light
    // edge colour.
    return Brush.linearGradient(
        listOf(
            Color(0xFFC7C7C7),
            Color(0xFF9B9B9B),
            Color(0xFFC7C7C7),
        ),
        start = Offset.Zero,
        end = Offset(x = translateAnim.value, y = translateAnim.value)
    )
}
