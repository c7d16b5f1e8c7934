package com.bravato.airbnd.model.common

/**
 * The state of one backend call. Idle is a screen's first state, before anything was asked.
 */
sealed class ApiResponse<out T>(val data: T? = null, val message: String? = null) {
    /**
     * Success always carries data and no message. Error carries a message, possibly null, and
     * never data.
     */
    class Success<T>(data: T) : ApiResponse<T>(data)
    class Error(message: String?) : ApiResponse<Nothing>(message = message)
    data object Loading : ApiResponse<Nothing>()
    data object Idle : ApiResponse<Nothing>()
}
