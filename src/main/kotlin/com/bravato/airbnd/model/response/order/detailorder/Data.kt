/*
 * One order's id and paid flag; 1 shows as "Paid".
 */
package com.bravato.airbnd.model.response.order.detailorder

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val id: Int,
    val paid: Int
)
