/*
 * Provides the home screen's title, top bar actions, logout dialog handlers and grid content. The
 * actions only set flags in HomeViewModel or navigate, and the dialog opens before any sign-out
 * happens. Confirming closes the dialog and clears the session through MainViewModel. The grid
 * first shows the categories state across its full width, then a card for each place of the
 * selected category.
 */
package com.bravato.airbnd.screen

import android.content.Context
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavHostController
import com.bravato.airbnd.component.ListCategory
import com.bravato.airbnd.component.Property
import com.bravato.airbnd.component.placeholderItem
import com.bravato.airbnd.model.common.ApiResponse
import com.bravato.airbnd.model.response.categories.Categories
import com.bravato.airbnd.model.response.categoryproduct.CategoryProduct
import com.bravato.airbnd.navigation.Screen
import com.bravato.airbnd.viewmodel.HomeViewModel
import com.bravato.airbnd.viewmodel.MainViewModel

/**
 * The app's name, shown in bold in the home top bar.
 */
@Composable
fun homeTopBarTitle() {
    Text(text = "Airbnd", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
}

@Composable
fun topBarActions(navController: NavHostController, homeViewModel: HomeViewModel) {
    // Only sets the refresh flag in HomeViewModel; nothing here fetches.
    IconButton(onClick = { homeViewModel.setRefresh(true) }) {
        Icon(Icons.Default.Refresh, contentDescription = "Refresh")
    }
    // The history route takes no argument.
    IconButton(onClick = { navController.navigate(Screen.HistoryScreen.route) }) {
        Icon(Icons.Default.DateRange, contentDescription = "History")
    }
    // Opens the confirmation dialog instead of signing out at once; dismissLogout or confirmLogout
    // closes it again.
    IconButton(onClick = { homeViewModel.setShowAlertLogout(true) }) {
        Icon(Icons.AutoMirrored.Default.ExitToApp, contentDescription = "Logout")
    }
}

/**
 * Closes the dialog and leaves the session untouched.
 */
fun dismissLogout(homeViewModel: HomeViewModel) {
    homeViewModel.setShowAlertLogout(false)
}

/** Signs out; HomeScreen then sends the signed-out user to the login screen. */
@Suppress("UNUSED_PARAMETER")
fun confirmLogout(context: Context, mainViewModel: MainViewModel, homeViewModel: HomeViewModel, isGoogleLogin: Boolean) {
    // The dialog is closed first, then the session is cleared.
    homeViewModel.setShowAlertLogout(false)
    mainViewModel.logout()
}

/**
 * The category row across the grid's full width, then one card per place of the selected category.
 */
fun LazyGridScope.productGridContent(
    categories: ApiResponse<Categories>,
    homeViewModel: HomeViewModel,
    categoryProduct: ApiResponse<CategoryProduct>,
    navController: NavHostController
) {
    // GridItemSpan(maxLineSpan) makes this one item span every column, whatever the column count.
    item(span = { GridItemSpan(maxLineSpan) }) {
        // Idle and Loading both fall through to else and show five placeholder cells in a row.
        when (categories) {
            is ApiResponse.Success -> categories.data?.let { data -> ListCategory(data) { homeViewModel.selectCategory(it) } }
            is ApiResponse.Error -> Text(text = categories.message.toString(), color = MaterialTheme.colorScheme.error)
            else -> LazyRow { items(count = 5, itemContent = placeholderItem) }
        }
    }
    // A failed load of places adds a full-width error line above the (then empty) list.
    if (categoryProduct is ApiResponse.Error) item(span = { GridItemSpan(maxLineSpan) }) {
        // If the message is null, toString shows the text "null".
        Text(text = categoryProduct.message.toString(), color = MaterialTheme.colorScheme.error)
    }
    // orEmpty covers Idle, Loading and Error, whose data is null, so those states add no place
    // cards.
    items(categoryProduct.data?.data.orEmpty()) { Property(navController, it) }
}
