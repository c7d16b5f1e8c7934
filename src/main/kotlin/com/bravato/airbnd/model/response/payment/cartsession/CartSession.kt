/*
 * Decodes a payment response whose fields sit nested under a data object.
 */
package com.bravato.airbnd.model.response.payment.cartsession

import kotlinx.serialization.Serializable

@Serializable
data class CartSession(
    val data: Data
)
