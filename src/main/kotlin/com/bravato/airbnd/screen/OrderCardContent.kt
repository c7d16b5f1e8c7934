/*
 * Renders one order as a card body: a header row with the order's creation date and paid status,
 * then a row with the property's image beside its name and formatted total. The class is itself a
 * composable function of ColumnScope, so an instance can be passed wherever such a content lambda
 * is expected. It holds the order Data and a Context, which is used only to build the image
 * request; the content lays out its own Column rather than using the received scope.
 */
package com.bravato.airbnd.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.bravato.airbnd.component.IsoToDateString
import com.bravato.airbnd.model.response.order.listorder.Data

internal class OrderCardContent(
    private val data: Data,
    private val context: Context
): @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween pushes the date to the start and the paid label to the far end of the
            // full-width row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = IsoToDateString(data.created_at),
                    style = MaterialTheme.typography.labelMedium
                )

                // Only a paid value of exactly 1 counts as paid; 0 or any other number shows "Not
                // paid".
                val paidStatus = if( data.paid == 1) "Paid" else "Not paid"
                Text(
                    text = paidStatus,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            Spacer(modifier = Modifier.height(12.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The Coil request is built from the held Context, and crossfade fades the image
                // in once it has loaded.
                val request = ImageRequest.Builder(context)
                    .data(data.property.image)
                    .crossfade(true)
                    .build()
                // The image takes 20% of the row width and aspectRatio(1F) makes it square, so a
                // 300dp row gives a 60dp by 60dp box; Fit scales the picture to fit inside that
                // box without cropping.
                AsyncImage(
                    model = request, contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth(0.2F).
                        aspectRatio(1F),
                    contentScale = ContentScale.Fit
                )
                Spacer(modifier = Modifier.width(8.dp))

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = data.property.name,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Spacer(modifier = Modifier.height(8.dp))

                    // Rounds the total to two decimals, so 1234.5 becomes "1234.50"; String.format
                    // uses the default locale, so the decimal separator can be a comma.
                    val formattedTotal = "%.2f".format(data.total)
                    // The first "$" is a literal dollar sign and "$formattedTotal" interpolates
                    // the value, giving "$1234.50".
                    Text(
                        text = "$$formattedTotal",
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}
