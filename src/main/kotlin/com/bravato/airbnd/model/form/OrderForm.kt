package com.bravato.airbnd.model.form

import kotlinx.serialization.Serializable

/**
 * A new order: guests, the place's slug and the ISO check-in and check-out dates.
 */
@Serializable
data class OrderForm(
    val adult: Int,
    val kid: Int,
    val propertyId: String,
    val checkin: String,
    val checkout: String
)
