/*
 * The reply for one order, wrapping its id and paid flag.
 */
package com.bravato.airbnd.model.response.order.detailorder

import kotlinx.serialization.Serializable

@Serializable
data class DetailOrder(
    val data: Data
)
