/*
 * The login reply; its data field holds the token.
 */
package com.bravato.airbnd.model.response.login

import kotlinx.serialization.Serializable

@Serializable
data class Login(
    val data: Data
)
