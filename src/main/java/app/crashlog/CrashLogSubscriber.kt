package app.crashlog

import l.a.a0.f

/**
 * Forwards each received Throwable unchanged; as an object, every subscription shares it.
 */
object CrashLogSubscriber : f<Throwable> {
    override fun a(e: Throwable) {
        s.a.a_2.d.b(e)
    }
}
