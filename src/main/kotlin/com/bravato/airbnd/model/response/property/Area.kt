/*
 * The area of a place in the detail reply, with its country.
 */
package com.bravato.airbnd.model.response.property

import kotlinx.serialization.Serializable

@Serializable
data class Area(
    val country: Country,
    val id: Int,
    val name: String
)
