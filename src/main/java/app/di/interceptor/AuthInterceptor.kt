/*
 * Adds version, app-id, language and, when a token is stored, bearer authorization headers to each
 * outgoing request, then posts an Unauthorized event on the communication bus whenever the
 * response code is 403.
 */
package app.di.interceptor

import app.di.factory.core.AuthTokenStore
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.Locale

class AuthInterceptor(
    private val communicationBus: CommunicationBus,
    private val authStore: AuthTokenStore) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .addHeader("Accept", "application/vnd.sampleapp+json; version=0.4")
            .addHeader("x-breakthrough-appid", "YOUR_APP_ID")
            .addHeader("Accept-Language", Locale.getDefault().isO3Language)
        val token = authStore.authToken
        if (!token.isNullOrEmpty()) {
            builder.addHeader("Authorization", String.format("Bearer %s", token))
        }

        val response = chain.proceed(builder.build())
        // The response is still returned to the caller unchanged; bus subscribers react
        // separately.
        if (response.code() == 403) { // unauthorized
            communicationBus.postResult(ResultEvent.Unauthorized.instance)
        }

        return response
    }
}
