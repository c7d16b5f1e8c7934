/*
 * Renders the reserve screen's bottom bar as one full-width button that places an order for the
 * property. Guests, dates, token and order status come in as State holders. Reading their values
 * during composition makes the bar recompose when they change, and the click handler reads them
 * again at tap time. A click builds an OrderForm from the current values and hands it, with the
 * token, to the view model's order call. The resulting order state then drives the button: while
 * it is Loading, the button is disabled and shows a small spinner instead of its label.
 */
package com.bravato.airbnd.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bravato.airbnd.model.common.ApiResponse
import com.bravato.airbnd.model.form.OrderForm
import com.bravato.airbnd.model.response.order.createorder.CreateOrder
import com.bravato.airbnd.viewmodel.ReserveViewModel
import java.time.LocalDate

internal class ReserveBottomBarContent(
    private val viewModel: ReserveViewModel,
    private val propertyId: String,
    private val token: State<String>,
    private val adult: State<Int>,
    private val kids: State<Int>,
    private val start: State<LocalDate?>,
    private val end: State<LocalDate?>,
    private val overlapDate: State<Boolean>,
    private val checkoutData: State<ApiResponse<CreateOrder>>
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            content = {
                Button(
                    onClick = {
                        viewModel.order(
                            token = token.value,
                            orderForm = OrderForm(
                                adult = adult.value,
                                kid = kids.value,
                                propertyId = propertyId,
                                checkin = start.value.toString(),
                                checkout = end.value.toString()
                            )
                        )
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = start.value != null && end.value != null && !overlapDate.value && checkoutData.value !is ApiResponse.Loading,
                    content = {
                        if (checkoutData.value is ApiResponse.Loading) CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 1.dp)
                        else Text(text = "Reserve")
                    }
                )
            }
        )
    }
}
