package com.bravato.airbnd.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravato.airbnd.model.common.ApiResponse
import com.bravato.airbnd.model.response.order.detailorder.DetailOrder
import com.bravato.airbnd.model.response.order.listorder.ListOrder
import com.bravato.airbnd.model.response.payment.cartsession.CartSession
import com.bravato.airbnd.repository.PaymentRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class PaymentViewModel @Inject constructor(
    private val repository: PaymentRepository
) : ViewModel() {
    private val _listOrder = mutableStateOf<ApiResponse<ListOrder>>(ApiResponse.Idle)
    val listOrder: State<ApiResponse<ListOrder>> = _listOrder
    private val _detailOrder = mutableStateOf<ApiResponse<DetailOrder>>(ApiResponse.Idle)
    val detailOrder: State<ApiResponse<DetailOrder>> = _detailOrder
    private val _cartSession = mutableStateOf<ApiResponse<CartSession>>(ApiResponse.Idle)

    /** The payment session to hand to the payment sheet, once the backend made it. */
    val cartSession: State<ApiResponse<CartSession>> = _cartSession

    fun getHistory(token: String) {
        // Loading is shown until the repository's answer, success or error, replaces it.
        _listOrder.value = ApiResponse.Loading
        viewModelScope.launch { _listOrder.value = repository.getHistory(token) }
    }

    fun getDetailOrder(token: String, orderId: String) {
        _detailOrder.value = ApiResponse.Loading
        viewModelScope.launch { _detailOrder.value = repository.getDetailOrder(token, orderId) }
    }

    /**
     * Asks the backend for the order's payment session; the order shows loading until the payment
     * sheet answers, or again at once if no session came.
     */
    fun pay(token: String, orderId: String) {
        // The order shows loading here rather than in getDetailOrder, so Pay stays unusable while
        // the session is requested.
        _detailOrder.value = ApiResponse.Loading
        viewModelScope.launch {
            _cartSession.value = repository.getCartSession(token, orderId)
            // Only an error reloads the order; after a session arrives, detailOrder stays Loading
            // until the order is fetched again.
            if (_cartSession.value is ApiResponse.Error) getDetailOrder(token, orderId)
        }
    }

    /** The session was handed to the payment sheet. */
    fun sessionPresented() {
        // Back to Idle, so the same session is not handed to the sheet again when cartSession is
        // read later.
        _cartSession.value = ApiResponse.Idle
    }
}
