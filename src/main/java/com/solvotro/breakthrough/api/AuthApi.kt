/*
 * Declares the Retrofit calls for login and sign up, each posting its request as the JSON body and
 * yielding one AuthResponse through a Single.
 */
package com.solvotro.breakthrough.api

import app.model.auth.AuthResponse
import app.model.auth.LoginRequest
import app.model.auth.SignUpRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthApi {

  /**
   * Login method.
   */
  @POST("login")
  fun login(@Body request: LoginRequest): Single<AuthResponse>

  /**
   * Sign up method.
   */
  @POST("signup")
  fun signUp(@Body request: SignUpRequest): Single<AuthResponse>
}
