// Stand-in for the payment provider's payment sheet, which is not rebuilt here. It takes the
// payment session the backend made (customer, ephemeral key, payment intent, publishable key) and
// answers Canceled, unless a test sets nextResult to Completed; a completed payment is reported to
// the backend's payment callback, as the provider's webhook would.
package stubs

import android.os.Handler
import android.os.Looper
import com.bravato.airbnd.dependency.Module
import com.bravato.airbnd.model.response.payment.cartsession.Data
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

enum class PaymentResult { Completed, Canceled }

object PaymentSheet {
    /** What the next payment answers. */
    @Volatile
    var nextResult = PaymentResult.Canceled

    /** Every session handed to the sheet, the last one newest. */
    val presented = mutableListOf<Data>()

    fun present(session: Data, onResult: (PaymentResult) -> Unit) {
        presented += session
        val result = nextResult
        thread {
            if (result == PaymentResult.Completed) {
                val callback = URL(Module.baseUrl + "payments/callback").openConnection() as HttpURLConnection
                callback.requestMethod = "POST"
                callback.doOutput = true
                callback.outputStream.use { it.write("""{"payment_intent":"${session.paymentIntent}"}""".toByteArray()) }
                check(callback.responseCode == 200) { "payment callback refused: ${callback.responseCode}" }
            }
            Handler(Looper.getMainLooper()).post { onResult(result) }
        }
    }
}
