package com.bravato.airbnd.screen

import com.bravato.airbnd.viewmodel.MainViewModel
import com.bravato.airbnd.viewmodel.PaymentViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Click handler of the pay button: asks, with the user's token, for the order's payment session.
 */
internal class PaymentPayAction(
    private val scope: CoroutineScope,
    private val mainViewModel: MainViewModel,
    private val viewModel: PaymentViewModel,
    private val orderId: String
) : () -> Unit {
    override fun invoke() {
        // first() reads the stored token once per tap. The request runs in the given scope and
        // stops if that scope is cancelled.
        scope.launch { viewModel.pay(mainViewModel.token.first(), orderId) }
    }
}
