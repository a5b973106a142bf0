package app.crashlog

import android.util.Log
import com.microsoft.appcenter.crashes.Crashes
import retrofit2.HttpException
import timber.log.Timber

class AppCenterLogTree : Timber.Tree() {
    public override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Info, debug and verbose entries never reach AppCenter; only higher priorities, such as
        // warnings and errors, are tracked.
        when (priority) {
            Log.INFO, Log.DEBUG, Log.VERBOSE -> return
        }

        if (t == null) {
            // This case means that an error or warning was pushed to the log without an exception.
            // When sending to AppCenter, we need a fake exception to attach it to.
            val fakeException = Exception(message)
            Crashes.trackError(
                fakeException,
                mapOf("tag" to (tag ?: ""), "message" to message),
                null
            )
        } else {
            val crashMetadata = mutableMapOf<String, String>()

            // Add the HTTP details of the exception to the report.
            if (t is HttpException) crashMetadata.apply {
                // The URL comes from the raw response's request, so the report shows which
                // endpoint failed.
                put("http_error_endpoint", t.response()?.raw()?.request()?.url().toString())
                put("http_error_status", t.code().toString())
                put("http_error_message", t.message())
            }

            // Non-HTTP throwables are still tracked, with empty metadata.
            Crashes.trackError(t, crashMetadata, null)
        }
    }
}
