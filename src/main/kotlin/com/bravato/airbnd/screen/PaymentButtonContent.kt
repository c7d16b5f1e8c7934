package com.bravato.airbnd.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bravato.airbnd.model.common.ApiResponse
import com.bravato.airbnd.model.response.order.detailorder.DetailOrder

/**
 * Label of the pay button: a spinner while the order loads, then "Paid" or "Pay". A function, as a
 * class implementing a composable function type gets no Function3 bridge from the compiler.
 */
internal fun PaymentButtonContent(
    detailOrder: State<ApiResponse<DetailOrder>>
): @Composable RowScope.() -> Unit = {
    val order = detailOrder.value
    if (order is ApiResponse.Loading) CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 1.dp)
    else Text(text = if (order.data?.data?.paid == 1) "Paid" else "Pay")
}
