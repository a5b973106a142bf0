/*
 * Adapts a fixed AuthResponse to java.util.concurrent.Callable; call never blocks or throws, and
 * it returns the same instance each time.
 */
package app.auth.callbacks

import app.model.auth.AuthResponse
import java.util.concurrent.Callable

/**
 * Returns the auth response it was built with on every call.
 */
class AuthResponseCallable(val value: AuthResponse) : Callable<AuthResponse> {
    override fun call(): AuthResponse {
        return value
    }
}
