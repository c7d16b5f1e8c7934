/*
 * One place of a category list: area, image, name, price and slug.
 */
package com.bravato.airbnd.model.response.categoryproduct

import kotlinx.serialization.Serializable

@Serializable
data class Property(
    val area: Area,
    val id: Int,
    val image: String,
    val name: String,
    val price: Int,
    val slug: String
)
