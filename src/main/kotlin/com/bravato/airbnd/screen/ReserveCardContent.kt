/*
 * Draws the property summary row of a reservation card: a square image loaded with Coil, then a
 * column holding a fixed label, the property name and its location. The class keeps the Context
 * needed to build the image request and the Data that every line reads from. Content extends
 * ColumnScope, so it can only be called inside a Column.
 */
package com.bravato.airbnd.screen

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.bravato.airbnd.model.response.property.Data

internal class ReserveCardContent(
    private val context: Context,
    private val data: Data,
) {

    /**
     * The Row spans the full width and centers the image and the text column vertically against
     * each other.
     */
    @Composable
    fun ColumnScope.Content() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The ImageRequest is rebuilt from data.property.image on each recomposition;
            // rememberAsyncImagePainter loads it in the background and redraws once the image
            // arrives.
            val painter = rememberAsyncImagePainter(
                ImageRequest.Builder(context).data(data.property.image).build()
            )

            // A 100dp width with aspect ratio 1 gives a 100 by 100 dp square; the empty
            // description leaves the image unlabeled for accessibility services.
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier
                    .width(100.dp)
                    .aspectRatio(1f),
            )

            Spacer(modifier = Modifier.width(12.dp))

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "All unit",
                    style = MaterialTheme.typography.labelMedium
                )

                Spacer(modifier = Modifier.height(6.dp))

                Text(
                    text = data.property.name,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyLarge
                )

                Spacer(modifier = Modifier.height(4.dp))

                // Joins the area and country names with a comma, e.g. area "Bali" and country
                // "Indonesia" show as "Bali, Indonesia".
                Text(
                    text = "${data.property.area.name}, ${data.property.area.country.name}",
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
