/*
 * Runs the stub server as a child JVM around the guarded tests and gives them raw HTTP access to
 * it. before() starts it, learns its address, publishes it and resets the shared payment-sheet
 * state; after() ends the process. register() and login() build on call(), and login() returns the
 * bearer token that later calls pass as token.
 */
package com.bravato.airbnd

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.rules.ExternalResource
import stubs.PaymentResult
import stubs.PaymentSheet
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Starts the stub backend from stubs/ in its own process on a free port, and points the app's API
 * setting at it; the test's own calls reach it as another client would.
 */
class StubBackend : ExternalResource() {
    private lateinit var process: Process
    lateinit var url: String

    override fun before() {
        val classpath = System.getProperty("surefire.test.class.path") ?: System.getProperty("java.class.path")
        process = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path, "-cp", classpath, "stubs.StubServerKt", "0")
            .redirectErrorStream(true).start()
        url = process.inputStream.bufferedReader().readLine().substringAfter(" on ")
        System.setProperty("airbnd.api.url", url)
        // PaymentSheet is a process-wide object, so its next answer and its record of presented
        // sessions are reset for each test.
        PaymentSheet.nextResult = PaymentResult.Canceled
        PaymentSheet.presented.clear()
    }

    public override fun after() {
        process.destroy()
        process.waitFor()
    }

    /** One request; the status and the JSON reply. */
    fun call(method: String, path: String, body: String? = null, token: String? = null): Pair<Int, JsonObject> {
        val connection = URL(url + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        body?.let { text -> connection.doOutput = true; connection.outputStream.use { it.write(text.toByteArray()) } }
        // HttpURLConnection throws from inputStream on 4xx and 5xx, so error replies are read from
        // errorStream instead.
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return connection.responseCode to Json.parseToJsonElement(stream.reader().readText()).jsonObject
    }

    fun register(email: String, password: String = PASSWORD) =
        call("POST", "register", """{"name":"Tester","email":"$email","password":"$password"}""")

    /**
     * Throws when the reply lacks data.token, as on a 401 for wrong credentials.
     */
    fun login(email: String, password: String = PASSWORD): String =
        call("POST", "login", """{"email":"$email","password":"$password"}""").second["data"]!!.jsonObject["token"]!!.jsonPrimitive.content

    companion object {
        const val PASSWORD = "secret-pass"
    }
}
