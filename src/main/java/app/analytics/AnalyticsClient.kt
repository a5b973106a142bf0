package app.analytics

import a.f.a.d.d0.e
import a.j.a.b0
import a.j.a.c0
import a.j.a.e0
import a.j.a.g
import a.j.a.h_2
import a.j.a.i0
import a.j.a.i_2
import a.j.a.k0
import a.j.a.k_2
import a.j.a.l0
import a.j.a.l_2
import a.j.a.n_2
import a.j.a.o0.f
import app.util.segment.b
import app.analytics.event.AnalyticsEvent
import app.analytics.event.AnalyticsInitializer
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.util.Collections
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

class AnalyticsClient(val key: String) : AnalyticsInitializer {

    lateinit var analytics: a.j.a.a_2

    override fun initialize(context: Context) {
        // Setup runs only once. Later calls leave the existing client untouched.
        if (!this::analytics.isInitialized) {
            // These checks run before any tag or singleton is registered, so failing them leaves
            // no shared state behind.
            if (context.checkCallingOrSelfPermission("android.permission.INTERNET") != PackageManager.PERMISSION_GRANTED) {
                throw IllegalArgumentException("INTERNET permission is required.")
            }
            val application = context.applicationContext as Application?
                ?: throw IllegalArgumentException("Application context must not be null.")
            if (e.Z(key)) {
                throw IllegalArgumentException("writeKey must not be null or empty.")
            }
            val factories = mutableListOf(a.j.a.n0.a.a.a_2.d)
            val tag = if (e.Z(null)) key else null
            // Only one client may be registered per tag.
            synchronized(a.j.a.a_2.y) {
                if (a.j.a.a_2.y.contains(tag)) {
                    throw IllegalStateException(
                        "Duplicate analytics client created with tag: " + tag +
                            ". If you want to use multiple Analytics clients, use a different writeKey or set a tag via the builder during construction."
                    )
                }
                // The tag stays registered even if a later step throws, so a retry with the same
                // tag fails here.
                a.j.a.a_2.y.add(tag)
            }
            val options = c0()
            val logLevel = a.j.a.a_2.e.NONE
            val networkExecutor = b()
            val connectionFactory = k_2()
            val crypto = l_2()
            val stats = k0()
            val cartographer = h_2.c
            val client = i_2(key, connectionFactory)
            val projectSettingsCache = e0.a_2(application, cartographer, tag)
            val optOut = g(e.S(application, tag), "opt-out", false)
            val traitsCache = l0.a_2(application, cartographer, tag)
            // Store fresh traits with a random anonymous id when none are cached yet.
            if (!traitsCache.a_5.contains(traitsCache.c) || traitsCache.b() == null) {
                val traits = l0(a.j.a.p0.e<String, Any>())
                traits.b_3.put("anonymousId", UUID.randomUUID().toString())
                traitsCache.c(traits)
            }
            val logger = f("Analytics", logLevel)
            val cachedTraits = traitsCache.b() as l0?
            val analyticsContext = synchronized(a.j.a.f::class.java) {
                val created = a.j.a.f(a.j.a.p0.e<String, Any>())
                created.g(application)
                val traitsCopy = LinkedHashMap(cachedTraits!!)
                created.b_3.put("traits", l0(Collections.unmodifiableMap(traitsCopy)))
                created.h(application, true)
                val library = a.j.a.p0.e<String, Any>()
                library.put("name", "analytics-android")
                library.put("version", "4.5.0-beta.0")
                created.b_3.put("library", library)
                // Joins language and country with a hyphen, for example "en" and "US" give
                // "en-US".
                created.b_3.put("locale", Locale.getDefault().language + "-" + Locale.getDefault().country)
                created.i(application)
                val os = a.j.a.p0.e<String, Any>()
                os.put("name", "Android")
                os.put("version", Build.VERSION.RELEASE)
                created.b_3.put("os", os)
                created.j(application)
                a.j.a.f.k(created, "userAgent", System.getProperty("http.agent"))
                a.j.a.f.k(created, "timezone", TimeZone.getDefault().id)
                created
            }
            // The latch is handed to the client. It is released right away when the advertising id
            // lookup can't run.
            val advertisingIdLatch = CountDownLatch(1)
            var withAdvertisingTracking: Boolean
            try {
                // Whether this class can be loaded decides if the advertising id lookup is
                // started.
                Class.forName("a.f.a.c.a.a.a")
                withAdvertisingTracking = true
            } catch (e: ClassNotFoundException) {
                withAdvertisingTracking = false
            }
            if (withAdvertisingTracking) {
                n_2(analyticsContext, advertisingIdLatch, logger).execute(application)
            } else {
                if (logger.a(a.j.a.a_2.e.DEBUG)) {
                    String.format("Not collecting advertising ID because com.google.android.gms.ads.identifier.AdvertisingIdClient was not found on the classpath.")
                }
                advertisingIdLatch.countDown()
            }
            // The built-in factory comes first, followed by the configured ones.
            val allFactories = mutableListOf(i0.o)
            allFactories.addAll(factories)
            val middlewares = Collections.emptyList<b0>()
            val analyticsExecutor = Executors.newSingleThreadExecutor()
            val builtAnalytics = a.j.a.a_2(
                application, networkExecutor, stats, traitsCache, analyticsContext, options, logger, tag,
                Collections.unmodifiableList(allFactories), client, cartographer, projectSettingsCache, key, 20, 30000L,
                analyticsExecutor, true, advertisingIdLatch, false, false, optOut, crypto, middlewares
            )
            analytics = builtAnalytics
            // Register the client as the singleton instance.
            synchronized(a.j.a.a_2::class.java) {
                // analytics is already assigned before this check, so this client keeps its own
                // instance even when this throws.
                if (a.j.a.a_2.z != null) {
                    throw IllegalStateException("Singleton instance already exists.")
                }
                a.j.a.a_2.z = builtAnalytics
            }
        }
    }

    /**
     * Requires initialize to have run first; otherwise reading analytics throws. A null parameter
     * set is passed on as null.
     */
    override fun setErrorHandler(analyticsEvent: AnalyticsEvent) {
        analytics.e(
            analyticsEvent.getEventName(),
            analyticsEvent.getParam()?.toParameters(),
            null,
        )
    }
}
