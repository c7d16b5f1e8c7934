/*
 * The reply to a new order, wrapping its id and total.
 */
package com.bravato.airbnd.model.response.order.createorder

import kotlinx.serialization.Serializable

@Serializable
data class CreateOrder(
    val data: Data
)
