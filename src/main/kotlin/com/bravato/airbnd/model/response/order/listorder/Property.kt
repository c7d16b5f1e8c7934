/*
 * A booked place's name and image; Serializable so its order can be.
 */
package com.bravato.airbnd.model.response.order.listorder

import kotlinx.serialization.Serializable

@Serializable
data class Property(
    val image: String,
    val name: String
) : java.io.Serializable
