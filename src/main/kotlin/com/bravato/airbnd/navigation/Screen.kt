/*
 * The route string of each screen; a braced segment marks a path argument.
 */
package com.bravato.airbnd.navigation

sealed class Screen(val route: String) {
    data object HomeScreen : Screen("home")
    data object LoginScreen : Screen("login")
    data object RegisterScreen : Screen("register")
    data object DetailPropertyScreen : Screen("property/{slug}")
    /**
     * Filled by replacing {propertyId} before navigating.
     */
    data object ReserveScreen : Screen("reserve/{propertyId}")
    data object HistoryScreen : Screen("history")
    data object Item : Screen("item")
}
