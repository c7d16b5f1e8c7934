/*
 * Holds four required payment strings; decoding fails when any is absent, since none has a
 * default.
 */
package com.bravato.airbnd.model.response.payment.cartsession

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val customer: String,
    val ephemeralKey: String,
    val paymentIntent: String,
    val publishableKey: String
)
