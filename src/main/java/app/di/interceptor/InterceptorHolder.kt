package app.di.interceptor

import okhttp3.Interceptor

/**
 * With the default null, the holder carries no interceptor.
 */
class InterceptorHolder(val interceptor: Interceptor? = null)
