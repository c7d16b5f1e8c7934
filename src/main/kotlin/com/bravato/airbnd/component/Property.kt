/*
 * Renders one property as a clickable card showing a remotely loaded square image, the property
 * name, an "area, country" line and a right-aligned price. Tapping the card navigates to the
 * detail screen by putting the property's slug into the route template. All shown values are read
 * straight from the passed property on each composition, and Coil's remembered painter is the only
 * state held.
 */
package com.bravato.airbnd.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.bravato.airbnd.model.response.categoryproduct.Property
import com.bravato.airbnd.navigation.Screen

@Composable
fun Property(
    navController: NavHostController,
    property: Property,
) {
    val context = LocalContext.current
    val cardShape = RoundedCornerShape(10.dp)
    val elevation = CardDefaults.cardElevation(defaultElevation = 10.dp)
    // This modifier is passed to the Card, so both paddings sit outside the card surface. They add
    // up to a 10dp gap on every side between the card and the space it is given.
    val borderModifier = Modifier
        .padding(6.dp)
        .fillMaxWidth(1f)
        .padding(4.dp)

    Card(
        onClick = {
            navController.navigate(
                Screen.DetailPropertyScreen.route.replace("{slug}", property.slug)
            )
        },
        modifier = borderModifier,
        shape = cardShape,
        elevation = elevation,
    ) {
        // The painter loads property.image asynchronously with the composition's context. The
        // Image below redraws when the load completes.
        val painter = rememberAsyncImagePainter(
            ImageRequest.Builder(context)
                .data(data = property.image)
                .build()
        )
        val name = property.name
        val nameTxtStyle = MaterialTheme.typography.labelMedium
        // The area and country names are joined with a comma, so an area "Ubud" in country
        // "Indonesia" shows as "Ubud, Indonesia".
        val area = "${property.area.name}, ${property.area.country.name}"
        val areaTxtStyle = MaterialTheme.typography.labelSmall
        val priceTxtStyle = MaterialTheme.typography.labelLarge
        Column (
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // aspectRatio(1.0f) after fillMaxWidth makes the height equal the card's inner width,
            // keeping every image square. The null contentDescription leaves the image unlabelled
            // for accessibility services.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.0f)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = name,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                maxLines = 2,
                style = nameTxtStyle
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = area,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                maxLines = 2,
                style = areaTxtStyle
            )
            Spacer(modifier = Modifier.height(4.dp))
            Row (
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The first "$" is literal because it is not followed by a name or brace, and the
                // second starts the template, so a price of 120 prints as "$120".
                Text(
                    text = "$${property.price}",
                    style = priceTxtStyle,
                )
            }
        }
    }
}
