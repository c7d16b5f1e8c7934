/*
 * The token that a successful login returns.
 */
package com.bravato.airbnd.model.response.login

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val token: String
)
