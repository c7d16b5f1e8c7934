package com.bravato.airbnd.repository

import com.bravato.airbnd.model.common.ApiResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Runs one request: a 2xx body decoded as T, else the backend's "message" or the failure's own.
 */
suspend inline fun <reified T> apiCall(request: () -> HttpResponse): ApiResponse<T> = try {
    val response = request()
    // A non-2xx body without a "message" key yields an Error whose message is null.
    if (response.status.isSuccess()) ApiResponse.Success(response.body<T>())
    else ApiResponse.Error(response.body<JsonObject>()["message"]?.jsonPrimitive?.content)
} catch (e: Exception) {
    // Network failures, decode failures and a non-JSON error body all end here as an Error.
    ApiResponse.Error(e.message)
}
