/*
 * Serializable country record with numeric id, name, and string-typed creation and update
 * timestamps.
 */
package com.bravato.airbnd.model.response.property

import kotlinx.serialization.Serializable

@Serializable
data class Country(
    val created_at: String,
    val id: Int,
    val name: String,
    val updated_at: String
)
