/*
 * Sends registration and login calls through apiCall, so a failure comes back as ApiResponse.Error
 * instead of a thrown exception.
 */
package com.bravato.airbnd.repository

import com.bravato.airbnd.model.common.ApiResponse
import com.bravato.airbnd.model.response.login.Login
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.serialization.json.JsonObject
import javax.inject.Inject

class AuthRepository @Inject constructor(private val client: HttpClient) {
    /**
     * The map is sent as a JSON object, and the reply is kept as a raw JsonObject.
     */
    suspend fun register(name: String, email: String, password: String): ApiResponse<JsonObject> = apiCall {
        client.post("register") { setBody(mapOf("name" to name, "email" to email, "password" to password)) }
    }

    suspend fun login(email: String, password: String): ApiResponse<Login> = apiCall {
        // A successful reply decodes to Login, whose data holds the token.
        client.post("login") { setBody(mapOf("email" to email, "password" to password)) }
    }
}
