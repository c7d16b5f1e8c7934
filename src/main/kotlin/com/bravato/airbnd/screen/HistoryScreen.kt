/*
 * Shows the user's order history and lets them open one order. The order list comes from
 * PaymentViewModel state. It is refreshed by collecting MainViewModel's token flow only while the
 * screen's lifecycle is started, and each token is passed to getHistory. Tapping a row writes the
 * row index and the order into the current back stack entry's savedStateHandle under "cur_index"
 * and "order_item", then navigates to the Item route.
 */
package com.bravato.airbnd.screen

import android.util.Log
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavHostController
import com.bravato.airbnd.component.OrderList
import com.bravato.airbnd.navigation.Screen
import com.bravato.airbnd.viewmodel.MainViewModel
import com.bravato.airbnd.viewmodel.PaymentViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * mainViewModel is supplied by the caller as the token source. viewModel defaults to a Hilt
 * instance scoped to the current navigation destination.
 */
@Composable
fun HistoryScreen(
    navController: NavHostController,
    mainViewModel: MainViewModel,
    viewModel: PaymentViewModel = hiltViewModel()
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // This scope belongs to the composition, so leaving composition cancels any running collector
    // even if ON_STOP never arrives.
    val coroutineScope = rememberCoroutineScope()
    // Reading through the State delegate means every new listOrder value recomposes the list
    // below.
    val listOrder by viewModel.listOrder

    val context = LocalContext.current

    // Reload the order history with the current token every time the screen starts
    DisposableEffect(lifecycleOwner) {
        // The history reload is tied to the screen becoming visible, not only to first
        // composition.
        var collector: Job? = null
        val observer = LifecycleEventObserver { _, event: Lifecycle.Event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    // Each ON_START launches a collector in the composition's scope; ON_STOP
                    // cancels it, so one collection of the token flow runs while the screen shows.
                    collector = coroutineScope.launch {
                        // collectLatest runs the block again for each new token and cancels a
                        // block that is still running when a newer token arrives.
                        mainViewModel.token.collectLatest {
                            viewModel.getHistory(it)
                        }
                    }
                }

                // The safe call skips cancelling when no ON_START has been seen yet. The next
                // ON_START replaces collector with a new job.
                Lifecycle.Event.ON_STOP -> collector?.cancel()

                else -> {}
            }
        }
        // The lifecycle brings a newly added observer up to the current state, so a screen that is
        // already started gets ON_START right away and loads at once.
        lifecycleOwner.lifecycle.addObserver(observer)
        // The effect is keyed on lifecycleOwner, so a different owner removes this observer and
        // registers a fresh one.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        text = "History",
                        style = TextStyle(
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = {
                            navController.popBackStack()
                        }
                    ) {
                        Icon(
                            Icons.AutoMirrored.Default.ArrowBack,
                            contentDescription = null
                        )
                    }
                }
            )
        },
        content = {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it),
                content = {
                    val orders = listOrder.data?.data.orEmpty()
                    itemsIndexed(orders) { index, item ->
                        OrderList(
                            index = index,
                            item = item,
                            onItemClick = { order, index ->
                                Log.e("component", "Order ${index + 1}")
                                navController.currentBackStackEntry?.savedStateHandle?.apply {
                                    set("cur_index", index)
                                    set("order_item", order)
                                    // Navigation happens after both values are set, so they are
                                    // already on the entry when the next destination is shown.
                                    // launchSingleTop keeps a second Item entry from stacking on
                                    // top of an existing one.
                                    navController.navigate(Screen.Item.route) {
                                        launchSingleTop = true
                                    }
                                }
                            },
                            context = context
                        )
                    }
                }
            )
        }
    )
}
