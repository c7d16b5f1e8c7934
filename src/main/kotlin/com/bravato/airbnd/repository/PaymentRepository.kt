/*
 * Calls the backend's orders endpoints. Nothing here stores the token, so callers pass it on each
 * call. Order ids travel as strings in the path.
 */
package com.bravato.airbnd.repository

import com.bravato.airbnd.model.common.ApiResponse
import com.bravato.airbnd.model.form.OrderForm
import com.bravato.airbnd.model.response.order.createorder.CreateOrder
import com.bravato.airbnd.model.response.order.detailorder.DetailOrder
import com.bravato.airbnd.model.response.order.listorder.ListOrder
import com.bravato.airbnd.model.response.payment.cartsession.CartSession
import io.ktor.client.HttpClient
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import javax.inject.Inject

/**
 * The signed-in user's orders and their payment sessions; every call carries the user's token.
 */
class PaymentRepository @Inject constructor(private val client: HttpClient) {
    suspend fun order(token: String, orderForm: OrderForm): ApiResponse<CreateOrder> = apiCall {
        // The client's JSON content negotiation serializes the OrderForm as the request body.
        client.post("orders") { bearerAuth(token); setBody(orderForm) }
    }

    /**
     * GET orders returns the signed-in user's order list.
     */
    suspend fun getHistory(token: String): ApiResponse<ListOrder> = apiCall { client.get("orders") { bearerAuth(token) } }

    suspend fun getDetailOrder(token: String, orderId: String): ApiResponse<DetailOrder> = apiCall {
        // For example, orderId "12" requests orders/12.
        client.get("orders/$orderId") { bearerAuth(token) }
    }

    suspend fun getCartSession(token: String, orderId: String): ApiResponse<CartSession> = apiCall {
        // A POST with no body; the reply decodes as a CartSession for that order.
        client.post("orders/$orderId/payment-sheet") { bearerAuth(token) }
    }
}
