/*
 * One category: icon, id, name and url_slug.
 */
package com.bravato.airbnd.model.response.categories

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val icon: String,
    val id: Int,
    val name: String,
    val url_slug: String
)
