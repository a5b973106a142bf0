/*
 * Turns a throwable into user-facing text through string resources looked up by integer id. A
 * failed host lookup and a set of fixed HTTP status codes each map to their own resource. Any
 * other HTTP code tries the server's JSON error body first. Descriptions reuse the message, except
 * for HTTP 400, which has its own resource.
 */
package app.cache

import android.net.ConnectivityManager
import app.crashlog.ThrowableFormatter
import app.errors.provider.StringResolver
import app.model.ErrorResponse
import com.google.gson.Gson
import java.net.UnknownHostException
import retrofit2.HttpException
import timber.log.Timber

internal class ErrorMessageResolver(
    connectivityManager: ConnectivityManager,
    private val stringProvider: StringResolver,
    private val gson: Gson
) : ThrowableFormatter {

    /**
     * Matching is by exception type first, then by HTTP code. Any exception that is neither a host
     * lookup failure nor an HTTP error gets resource 1.
     */
    override fun formatMessage(throwable: Throwable): String =
        when (throwable) {
            is UnknownHostException ->
                getString(2)
            is HttpException ->
                when (throwable.code()) {
                    408 ->
                        getString(5)
                    500 ->
                        getString(6)
                    501 ->
                        getString(7)
                    503 ->
                        getString(8)
                    504 ->
                        getString(9)
                    else -> {
                        // A missing response or error body skips parsing and falls back to the
                        // exception's message, then to resource 1.
                        throwable.response()?.errorBody()?.string()?.let { errorBody ->
                            try {
                                // Malformed JSON, an empty errors list or a null parse result all
                                // throw inside this try. Each is caught below.
                                gson.fromJson<ErrorResponse>(
                                    errorBody,
                                    ErrorBodyTypeToken().type
                                ).errors.first().message
                            } catch (exception: Exception) {
                                Timber.e(
                                    exception,
                                    ", Error Occured : $errorBody"
                                )

                                throwable.message() ?: getString(1)
                            }
                        } ?: throwable.message() ?: getString(1)
                    }
                }
            else ->
                getString(1)
        }

    /**
     * An HTTP 400 gets resource 13. Every other case returns exactly what formatMessage returns.
     */
    override fun formatDescription(throwable: Throwable): String =
        if (throwable is HttpException) {
            if (throwable.code() == 400) {
                getString(13)
            } else {
                formatMessage(throwable)
            }
        } else {
            formatMessage(throwable)
        }

    /**
     * Looks up the message for the given code in the string provider
     */
    private fun getString(resourceId: Int) = stringProvider.resolve(resourceId)
}
