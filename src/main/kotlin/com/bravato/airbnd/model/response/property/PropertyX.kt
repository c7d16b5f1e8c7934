/*
 * A place with its area, id, image, name, price and slug.
 */
package com.bravato.airbnd.model.response.property

import kotlinx.serialization.Serializable

@Serializable
data class PropertyX(
    val area: Area,
    val id: Int,
    val image: String,
    val name: String,
    val price: Int,
    val slug: String
)
