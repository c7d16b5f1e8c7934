/*
 * Gives the app a single Ktor client over OkHttp, shared by the repositories that inject
 * HttpClient.
 */
package com.bravato.airbnd.dependency

import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import javax.inject.Singleton

@dagger.Module
@InstallIn(SingletonComponent::class)
object Module {
    /**
     * The backend's API address: the system property airbnd.api.url, else the backend on this
     * machine.
     */
    val baseUrl: String get() = System.getProperty("airbnd.api.url") ?: "http://127.0.0.1:8000/api/"

    @Provides
    @Singleton
    fun provideClient(): HttpClient = HttpClient(OkHttp) {
        install(ContentNegotiation) {
            // ignoreUnknownKeys lets replies carry fields that the model classes leave out.
            json(Json { ignoreUnknownKeys = true })
        }
        defaultRequest {
            // Relative paths such as "orders/5" resolve under this base URL, and its trailing
            // slash keeps "api/" in the path.
            url(baseUrl)
            // Every request is marked as JSON, so setBody maps and forms are sent as JSON objects.
            contentType(ContentType.Application.Json)
        }
    }
}
