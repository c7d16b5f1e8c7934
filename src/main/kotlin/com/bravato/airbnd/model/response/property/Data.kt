/*
 * Serializable payload pairing one PropertyX with its booked entries kept as plain strings.
 */
package com.bravato.airbnd.model.response.property

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val booked: List<String>,
    val property: PropertyX
)
