/*
 * Shows one order from the history and lets the user pay it. The order and its index are read from
 * the previous back stack entry. The order's detail is then reloaded with the session token. The
 * shown paid flag prefers that reloaded detail over the saved copy. When a payment session arrives
 * it is marked presented and handed to PaymentSheet, and the sheet's callback starts another
 * reload on this screen's coroutine scope.
 */
package com.bravato.airbnd.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Card
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.bravato.airbnd.model.common.ApiResponse
import com.bravato.airbnd.model.response.order.listorder.Data
import com.bravato.airbnd.viewmodel.MainViewModel
import com.bravato.airbnd.viewmodel.PaymentViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import stubs.PaymentSheet

/**
 * The order that HistoryScreen put on its own back stack entry, and its payment: the backend's
 * payment session goes to the payment sheet, and the order is loaded again once the sheet answers.
 */
@Composable
fun ItemScreen(
    navController: NavHostController,
    mainViewModel: MainViewModel,
    viewModel: PaymentViewModel = hiltViewModel()
) {
    // The item route has no arguments, so the data comes from the entry below this one; the handle
    // is null when there is no such entry.
    val savedState = navController.previousBackStackEntry?.savedStateHandle
    // Without a saved order this returns early and composes nothing, not even the top bar.
    val order = savedState?.get<Data>("order_item") ?: return
    // Defaults to 0, which shows as "Order 1".
    val index = savedState.get<Int>("cur_index") ?: 0
    val orderId = order.id.toString()
    // A scope tied to this composition, for the reload started from the sheet's callback, which
    // runs outside any composable.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val cartSession by viewModel.cartSession

    // first() reads the current token once instead of collecting it, and the effect reruns only if
    // the order id changes.
    LaunchedEffect(orderId) { viewModel.getDetailOrder(mainViewModel.token.first(), orderId) }

    // Keyed on the session state, so the effect runs again whenever a new response object replaces
    // it; Idle, Loading and Error have no data and are skipped.
    LaunchedEffect(cartSession) {
        cartSession.data?.let { session ->
            viewModel.sessionPresented()
            // The lambda runs when the sheet answers and reloads the order with a freshly read
            // token, so the paid flag updates.
            PaymentSheet.present(session.data) {
                scope.launch { viewModel.getDetailOrder(mainViewModel.token.first(), orderId) }
            }
        }
    }

    // The bottom bar's pay button reads the same detailOrder state as the card below.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text("Order ${index + 1}") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Default.ArrowBack, contentDescription = "Back")
                    }
                }
            )
        },
        bottomBar = {
            BottomAppBar { PaymentBottomBar(scope, mainViewModel, viewModel, orderId, viewModel.detailOrder) }
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(it)
                .padding(20.dp)
        ) {
            // The paid flag as last loaded for this order
            val paid = viewModel.detailOrder.value.data?.data?.paid ?: order.paid
            // A copy with the current paid value, so the card reflects payment without changing
            // the saved order.
            Card { OrderCardContent(order.copy(paid = paid), context).invoke(this) }
            (cartSession as? ApiResponse.Error)?.let { error ->
                Text(error.message.toString(), color = MaterialTheme.colorScheme.error)
            }
        }
    }
}
