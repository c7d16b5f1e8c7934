/*
 * Holds one country record decoded from JSON by kotlinx.serialization.
 */
package com.bravato.airbnd.model.response.categoryproduct

import kotlinx.serialization.Serializable

/**
 * Property names serve directly as the JSON keys.
 */
@Serializable
data class Country(
    val created_at: String,
    val id: Int,
    val name: String,
    val updated_at: String
)
