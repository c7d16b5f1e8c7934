/*
 * A user's orders, as GET orders returns them.
 */
package com.bravato.airbnd.model.response.order.listorder

import kotlinx.serialization.Serializable

@Serializable
data class ListOrder(
    val data: List<Data>
)
