/*
 * The created order's id and the total it costs.
 */
package com.bravato.airbnd.model.response.order.createorder

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val id: Int,
    val total: Double
)
