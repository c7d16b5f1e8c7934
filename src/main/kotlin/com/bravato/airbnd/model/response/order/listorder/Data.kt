package com.bravato.airbnd.model.response.order.listorder

import kotlinx.serialization.Serializable

/**
 * One order; java.io.Serializable so that a SavedStateHandle can hold it.
 */
@Serializable
data class Data(
    val created_at: String,
    val id: Int,
    val paid: Int,
    val property: Property,
    val total: Double
) : java.io.Serializable
