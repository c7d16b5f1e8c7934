package com.bravato.airbnd.model.response.categoryproduct

import kotlinx.serialization.Serializable

/**
 * The places of one category.
 */
@Serializable
data class CategoryProduct(
    val data: List<Property>
)
