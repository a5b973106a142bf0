/*
 * Wraps an optional Interceptor, null by default, exposed as a Java field.
 */
package app.di.interceptor

import okhttp3.Interceptor

class InterceptorHolder(@JvmField val interceptor: Interceptor? = null)
