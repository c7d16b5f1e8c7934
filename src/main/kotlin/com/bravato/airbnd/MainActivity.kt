package com.bravato.airbnd

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.bravato.airbnd.ui.theme.AirbndTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt entry point, so MainScreen and its children can obtain injected dependencies from this
 * activity.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen runs before super.onCreate, as the splash screen API requires. The
        // Compose tree below is drawn once the splash screen hands off.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        setContent {
            AirbndTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    MainScreen()
                }
            }
        }
    }
}
