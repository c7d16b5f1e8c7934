/*
 * Serializable outer wrapper whose only field holds the Data payload under the key data.
 */
package com.bravato.airbnd.model.response.property

import kotlinx.serialization.Serializable

@Serializable
data class Property(
    val data: Data
)
