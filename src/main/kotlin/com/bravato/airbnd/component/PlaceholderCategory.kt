/*
 * Builds loading placeholders for a lazy list: placeholderItem renders an elevated, fixed-width
 * Card whose body is placeholderCardContent, then a spacer. The card body stacks a square shimmer
 * block above one shimmer text bar.
 */
package com.bravato.airbnd.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Typed with a ColumnScope receiver so it can be passed directly as Card's content.
 */
val placeholderCardContent: @Composable ColumnScope.() -> Unit = {
    Column(modifier = Modifier.fillMaxWidth()) {
        // aspectRatio(1f) makes height equal width; in a 60dp card padded 4dp per side that is a
        // 52dp square.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .background(shimmerEffect())
        )

        // The 6dp padding narrows the 20dp-high bar to 40dp in that card.
        Column(modifier = Modifier.fillMaxWidth().padding(6.dp)) {
            Box(
                modifier = Modifier
                    .height(20.dp)
                    .fillMaxWidth()
                    .background(shimmerEffect())
            )
        }
    }
}

/**
 * The Int parameter is ignored, so every placeholder looks identical.
 */
val placeholderItem: @Composable LazyItemScope.(Int) -> Unit = {
    Card(
        modifier = Modifier.width(60.dp).padding(4.dp).clickable { },
        elevation = CardDefaults.cardElevation(
            defaultElevation = 10.dp,
        ),
        content = placeholderCardContent
    )
    Spacer(modifier = Modifier.width(10.dp))
}
