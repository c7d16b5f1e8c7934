/*
 * Builds the app's navigation graph, starting at home. One MainViewModel is created here, and the
 * same instance goes to every screen that reads or changes the session; register and the place
 * detail get none. Path arguments are read back by name from each back stack entry's arguments,
 * and orEmpty stands in when one is absent.
 */
package com.bravato.airbnd

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.bravato.airbnd.navigation.Screen
import com.bravato.airbnd.screen.DetailPropertyScreen
import com.bravato.airbnd.screen.HistoryScreen
import com.bravato.airbnd.screen.HomeScreen
import com.bravato.airbnd.screen.ItemScreen
import com.bravato.airbnd.screen.LoginScreen
import com.bravato.airbnd.screen.RegisterScreen
import com.bravato.airbnd.screen.ReserveScreen
import com.bravato.airbnd.viewmodel.MainViewModel

/**
 * Joins every screen; the one MainViewModel (the session) is handed to the screens that take it.
 */
@Composable
fun MainScreen(mainViewModel: MainViewModel = hiltViewModel()) {
    // Remembered, so the same controller and back stack survive recomposition of this screen.
    val navController = rememberNavController()
    NavHost(navController = navController, startDestination = Screen.HomeScreen.route) {
        composable(Screen.HomeScreen.route) { HomeScreen(navController, mainViewModel = mainViewModel) }
        composable(Screen.LoginScreen.route) { LoginScreen(navController, mainViewModel) }
        composable(Screen.RegisterScreen.route) { RegisterScreen(navController) }
        composable(Screen.DetailPropertyScreen.route) {
            // The name must match the {slug} placeholder in the route string.
            DetailPropertyScreen(navController, it.arguments?.getString("slug").orEmpty())
        }
        composable(Screen.ReserveScreen.route) {
            // The argument is named propertyId, but DetailPropertyScreen fills it with the place's
            // slug.
            ReserveScreen(navController, mainViewModel, it.arguments?.getString("propertyId").orEmpty())
        }
        composable(Screen.HistoryScreen.route) { HistoryScreen(navController, mainViewModel) }
        // The item route has no arguments; ItemScreen reads its order from the previous entry's
        // saved state instead.
        composable(Screen.Item.route) { ItemScreen(navController, mainViewModel) }
    }
}
