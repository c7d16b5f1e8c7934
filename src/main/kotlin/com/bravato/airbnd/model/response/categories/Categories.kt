/*
 * The categories reply, holding its list under "data".
 */
package com.bravato.airbnd.model.response.categories

import kotlinx.serialization.Serializable

@Serializable
data class Categories(
    val data: List<Data>
)
