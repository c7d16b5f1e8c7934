/*
 * Loads one place by its slug through PropertyViewModel. Once the load succeeds, it shows the
 * place's image, name, area and price; if it fails, it shows the error message. While Idle or
 * Loading, the column stays empty. The Reserve button is disabled until the load succeeds, and
 * then opens the reserve route, passing the slug as its propertyId.
 */
package com.bravato.airbnd.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.bravato.airbnd.model.common.ApiResponse
import com.bravato.airbnd.navigation.Screen
import com.bravato.airbnd.viewmodel.PropertyViewModel

/** One place by its slug, with the way to reserve it. */
@Composable
fun DetailPropertyScreen(
    navController: NavHostController,
    slug: String,
    viewModel: PropertyViewModel = hiltViewModel()
) {
    // Read by delegation from a State, so each new ApiResponse the view model sets recomposes the
    // screen.
    val property by viewModel.property

    // Keyed on the slug, so the load runs when the screen first composes and again only if the
    // slug changes, not on every recomposition.
    LaunchedEffect(slug) { viewModel.getDetailProperty(slug) }

    // The Scaffold supplies top and bottom bars and passes the inner padding to the content.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text("Detail") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        // AutoMirrored flips the arrow in right-to-left layouts.
                        Icon(Icons.AutoMirrored.Default.ArrowBack, contentDescription = "Back")
                    }
                }
            )
        },
        bottomBar = {
            BottomAppBar {
                // The slug replaces the route's {propertyId} placeholder; for example, slug
                // "beach-house" navigates to reserve/beach-house.
                Button(
                    onClick = { navController.navigate(Screen.ReserveScreen.route.replace("{propertyId}", slug)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    enabled = property is ApiResponse.Success
                ) { Text("Reserve") }
            }
        }
    ) {
        // The Scaffold padding is applied before the 20dp margin, so the content clears both bars.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(it)
                .padding(20.dp)
        ) {
            // Idle, Loading and Error all carry null data, so this block renders only after a
            // successful load; the place sits at data.data.property.
            property.data?.data?.property?.let { place ->
                AsyncImage(model = place.image, contentDescription = null, modifier = Modifier.fillMaxWidth().aspectRatio(1.5f))
                Spacer(Modifier.height(12.dp))
                Text(place.name, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                // The area and country names are joined by a comma.
                Text("${place.area.name}, ${place.area.country.name}", style = MaterialTheme.typography.bodyMedium)
                Spacer(Modifier.height(8.dp))
                // The first $ is a literal dollar sign and the second starts the template; for
                // example, price 120 shows "$120 / night".
                Text("$${place.price} / night", style = MaterialTheme.typography.bodyLarge)
            }
            (property as? ApiResponse.Error)?.let { error ->
                Text(error.message.toString(), color = MaterialTheme.colorScheme.error)
            }
        }
    }
}
