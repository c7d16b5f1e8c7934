/*
 * Shows the home screen: a centered top app bar over a two-column grid of categories and their
 * products, plus a logout confirmation dialog whenever the home view model's flag is set. All
 * state comes from HomeViewModel and MainViewModel. Data loads start in two ways: when the screen
 * resumes, only for data not yet loaded successfully, and when the view model's refresh flag turns
 * true. A change in sign-in state sends the user to login if the main view model reports them
 * signed out. Grid cells, bar actions and dialog handlers are handed to helper functions along
 * with the view models and nav controller.
 */
package com.bravato.airbnd.screen

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavHostController
import com.bravato.airbnd.component.AlertLogout
import com.bravato.airbnd.model.common.ApiResponse
import com.bravato.airbnd.navigation.Screen
import com.bravato.airbnd.viewmodel.HomeViewModel
import com.bravato.airbnd.viewmodel.MainViewModel

@Composable
fun HomeScreen(
    navController: NavHostController,
    homeViewModel: HomeViewModel = hiltViewModel(),
    mainViewModel: MainViewModel
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val selectedCategory by remember { homeViewModel.selectedCategory }
    val refresh by homeViewModel.refresh
    val categories by homeViewModel.categories
    val categoryProduct by homeViewModel.categoryProduct
    val showAlertLogout by homeViewModel.showAlertLogout
    // Reads as false until the flow emits its first value.
    val isGoogleLogin by mainViewModel.isGoogle().collectAsState(initial = false)
    val isSignedIn by mainViewModel.isSignedIn
    val context = LocalContext.current

    DisposableEffect(key1 = lifecycleOwner) {
        // Reads the current state values each time a lifecycle event arrives
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Each resume retries only the parts that are not Success, so data already loaded
                // is not fetched again.
                if (categories !is ApiResponse.Success) homeViewModel.getAllCategory()
                if (categoryProduct !is ApiResponse.Success)
                    homeViewModel.getProductCategory(category = selectedCategory)
            }
        }
        // The observer is removed on dispose, so a new lifecycle owner never leaves a stale
        // observer behind.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Re-runs on every change of isSignedIn, but the check reads signedStatus.
    LaunchedEffect(key1 = isSignedIn) {
        if (!mainViewModel.signedStatus) navController.navigate(
            Screen.LoginScreen.route
        ) {
            // Pops every back stack entry, so pressing back on the login screen cannot return
            // here.
            popUpTo(0) { inclusive = true }
        }
    }

    // Runs on each change of refresh but reloads only when the flag is true.
    LaunchedEffect(key1 = refresh) {
        if (refresh) {
            homeViewModel.getAllCategory()
            homeViewModel.getProductCategory(category = selectedCategory)
        }
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            CenterAlignedTopAppBar(
                title = { homeTopBarTitle() },
                actions = { topBarActions(navController, homeViewModel) },
            )
        }
    ) {
        if (showAlertLogout)
            AlertLogout(
                { dismissLogout(homeViewModel) },
                { confirmLogout(context, mainViewModel, homeViewModel, isGoogleLogin) },
            )
        // Padding the grid with the Scaffold's inner padding keeps the top row out from under the
        // top bar.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            content = {
                productGridContent(
                    categories,
                    homeViewModel,
                    categoryProduct,
                    navController
                )
            }
        )
    }
}
