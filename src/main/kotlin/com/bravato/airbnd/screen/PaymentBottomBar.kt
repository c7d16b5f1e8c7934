/*
 * Shows a single full-width pay button at the bottom of the payment screen. Its click handler
 * comes from PaymentPayAction with the scope, both view models and the order id, and its label
 * from PaymentButtonContent with the order state.
 */
package com.bravato.airbnd.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.bravato.airbnd.model.common.ApiResponse
import com.bravato.airbnd.model.response.order.detailorder.DetailOrder
import com.bravato.airbnd.viewmodel.MainViewModel
import com.bravato.airbnd.viewmodel.PaymentViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Reading detailOrder.value here subscribes this composable to the state, so the button's enabled
 * flag is recomputed whenever the order response changes.
 */
@Composable
  fun PaymentBottomBar(
      scope: CoroutineScope,
      mainViewModel: MainViewModel,
      viewModel: PaymentViewModel,
      orderId: String,
      detailOrder: State<ApiResponse<DetailOrder>>
  ) {
      // The 20dp horizontal padding is applied to the Row, so the full-width button is inset from
      // both screen edges.
      Row(
          modifier = Modifier
              .fillMaxWidth()
              .padding(horizontal = 20.dp),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.Top
      ) {
          // For example, a Success whose nested data is null gives paid as null, which is not 0,
          // so the button stays disabled.
          Button(
              onClick = PaymentPayAction(scope, mainViewModel, viewModel, orderId),
              content = PaymentButtonContent(detailOrder),
              modifier = Modifier.fillMaxWidth(),
              // Paying is only possible once the order is loaded and still unpaid
              enabled = detailOrder.value.let { it is ApiResponse.Success && it.data?.data?.paid == 0 }
          )
      }
  }
