package com.bravato.airbnd.component

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bravato.airbnd.model.response.order.listorder.Data
import com.bravato.airbnd.screen.OrderCardContent

/**
 * One order of the list; tapping it hands the order and its index on. OrderCardContent is invoked
 * directly: passed as the content lambda, it lacks the compiler's Function3 bridge.
 */
@Composable
fun OrderList(index: Int, item: Data, onItemClick: (Data, Int) -> Unit, context: Context) {
    // The whole card is the tap target. onItemClick gets back the same index the list passed in,
    // unchanged.
    Card(
        onClick = { onItemClick(item, index) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        OrderCardContent(item, context).invoke(this)
    }
}
