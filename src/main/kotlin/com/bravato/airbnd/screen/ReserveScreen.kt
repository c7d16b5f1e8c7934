/*
 * Draws the reservation of one place and wires its controls to ReserveViewModel, whose states it
 * reads for the card, the guest counts, the picked dates and the order result. A lifecycle
 * observer is registered with the view model and the place id. The calendar and guest dialogs
 * write back through the view model, and the bottom bar gets the raw State objects plus the user's
 * token. Once the order result turns to Success, a keyed effect moves on to History.
 */
package com.bravato.airbnd.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.bravato.airbnd.model.common.ApiResponse
import com.bravato.airbnd.navigation.Screen
import com.bravato.airbnd.viewmodel.MainViewModel
import com.bravato.airbnd.viewmodel.ReserveViewModel
import com.maxkeppeker.sheets.core.models.base.rememberUseCaseState
import com.maxkeppeler.sheets.calendar.CalendarDialog
import com.maxkeppeler.sheets.calendar.models.CalendarConfig
import com.maxkeppeler.sheets.calendar.models.CalendarSelection

/**
 * Reserves one place (by its slug): the guests, the dates (booked nights can't be picked) and the
 * order; a placed order opens the user's orders, where it can be paid.
 */
@Composable
fun ReserveScreen(
    navController: NavHostController,
    mainViewModel: MainViewModel,
    propertyId: String,
    viewModel: ReserveViewModel = hiltViewModel()
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // Holds an empty string until the token flow first emits; the bottom bar is handed this State,
    // so it can read the token current at the moment it uses it.
    val token = mainViewModel.token.collectAsState(initial = "")
    val detailProperty by viewModel.detailProperty
    val showAlertGuest by viewModel.showAlertGuest
    val checkoutData by viewModel.checkoutData
    val calendarSheet = rememberUseCaseState()

    // Keyed on the lifecycle owner, so a new owner registers a fresh observer; the returned result
    // is what Compose disposes when the key changes or the screen leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer = ReserveObserver(viewModel, propertyId)
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }

    // Runs again each time checkoutData changes; on Success, popUpTo leaves Home directly under
    // History on the back stack, so back from History skips this screen.
    LaunchedEffect(checkoutData) {
        if (checkoutData is ApiResponse.Success) navController.navigate(Screen.HistoryScreen.route) {
            popUpTo(Screen.HomeScreen.route)
        }
    }

    // Disabled dates come from bookedDates, read during composition so the calendar follows the
    // place's detail once it arrives; the dialog opens through calendarSheet, which the Dates
    // button is given.
    CalendarDialog(
        state = calendarSheet,
        config = CalendarConfig(disabledDates = viewModel.bookedDates),
        selection = CalendarSelection.Period(onSelectRange = DateRangeSelected(viewModel)),
    )

    // Dismissing from outside and pressing Done both go through DismissAlertGuest.
    if (showAlertGuest) AlertDialog(
        onDismissRequest = DismissAlertGuest(viewModel),
        title = { Text("Guests") },
        text = {
            Column {
                GuestRow("Adults", viewModel.adult.value, DecreaseAdult(viewModel), IncreaseAdult(viewModel))
                GuestRow("Kids", viewModel.kids.value, DecreaseKid(viewModel), IncreaseKid(viewModel))
            }
        },
        confirmButton = { TextButton(onClick = DismissAlertGuest(viewModel)) { Text("Done") } },
    )

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = "Reserve", style = MaterialTheme.typography.titleLarge) },
                navigationIcon = { ReserveBackButtonContent(navController)() }
            )
        },
        bottomBar = {
            BottomAppBar {
                // ReserveBottomBarContent returns a function of the bar's RowScope, invoked here
                // with this; it receives State objects rather than their current values.
                ReserveBottomBarContent(
                    viewModel, propertyId, token, viewModel.adult, viewModel.kids, viewModel.start,
                    viewModel.end, viewModel.overlapDate, viewModel.checkoutData
                )(this)
            }
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(it)
                .padding(20.dp)
        ) {
            // The card appears only once the detail holds data; Content is called in the scope of
            // the ReserveCardContent built from it.
            detailProperty.data?.let { property -> with(ReserveCardContent(context, property.data)) { Content() } }
            Spacer(Modifier.height(24.dp))
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                Text("${viewModel.adult.value} adults, ${viewModel.kids.value} kids")
                TextButton(onClick = ShowGuestAlertAction(viewModel)) { Text("Guests") }
            }
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                val start = viewModel.start.value
                // setDate always writes both ends together, so end is set whenever start is.
                Text(if (start == null) "No dates" else "$start to ${viewModel.end.value}")
                TextButton(onClick = OpenCalendarAction(calendarSheet)) { Text("Dates") }
            }
            // The flag comes from the view model's overlap check; the error line below prefers the
            // detail's error over the order's.
            if (viewModel.overlapDate.value) Text("Those dates are booked", color = MaterialTheme.colorScheme.error)
            (detailProperty as? ApiResponse.Error ?: checkoutData as? ApiResponse.Error)?.let { error ->
                Text(error.message.toString(), color = MaterialTheme.colorScheme.error)
            }
        }
    }
}

/**
 * One guest counter that shows count as given; the lower bounds of one adult and zero kids are
 * kept by ReserveViewModel's decrease methods, not here.
 */
@Composable
private fun GuestRow(label: String, count: Int, decrease: () -> Unit, increase: () -> Unit) {
    Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
        Text(label)
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = decrease) { Text("-") }
            Text("$count")
            TextButton(onClick = increase) { Text("+") }
        }
    }
}
