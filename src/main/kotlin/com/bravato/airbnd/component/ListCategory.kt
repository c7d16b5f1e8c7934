/*
 * Renders a horizontally scrolling row of category cards, one for each entry in the categories
 * payload. Each card shows an SVG icon, which is loaded asynchronously through Coil, above the
 * category name. Tapping a card passes that category's url_slug back to the caller. The composable
 * keeps no state of its own, so the row is redrawn from whatever data is passed in.
 */
package com.bravato.airbnd.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.bravato.airbnd.model.response.categories.Categories

/**
 * Navigation or filtering is left to onCategoryClicked, which receives the url_slug string and
 * never the whole model.
 */
@Composable
fun ListCategory(data: Categories, onCategoryClicked:(String)->Unit){
    // Coil's ImageRequest.Builder needs an Android Context, so it is read from the composition
    // once and reused by every card.
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        LazyRow(modifier = Modifier.fillMaxWidth()) {
            // Each element of data.data becomes one card, and an empty list renders no cards at
            // all.
            items(data.data) { model ->
                Card(
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 10.dp,
                    ),
                    modifier = Modifier
                        .width(80.dp)
                        .padding(4.dp)
                        .clickable { onCategoryClicked(model.url_slug) }
                ) {
                    // Centering keeps the icon and label aligned within the fixed 80dp card width.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        // Category icons are SVG files served relative to the backend host
                        val painter = rememberAsyncImagePainter(
                            ImageRequest.Builder(context)
                                .data("https://categories.example" + model.icon)
                                .decoderFactory(SvgDecoder.Factory())
                                .build()
                        )
                        // A 60dp width minus 8dp padding on each side leaves 44dp, and
                        // aspectRatio(1f) then makes the drawn icon a 44 by 44dp square.
                        Image(
                            painter = painter,
                            contentDescription = "Image",
                            modifier = Modifier
                                .width(60.dp)
                                .padding(8.dp)
                                .aspectRatio(1f),
                            contentScale = ContentScale.FillWidth,
                        )
                        Column(modifier = Modifier
                            .fillMaxWidth()
                            .padding(6.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                            // Names longer than two lines are cut off with an ellipsis, which
                            // keeps card heights bounded.
                            Text(text = model.name, style = MaterialTheme.typography.bodySmall, overflow = TextOverflow.Ellipsis, maxLines = 2)
                        }
                    }
                }
                Spacer(modifier = Modifier.width(10.dp))
            }
        }
    }
}
