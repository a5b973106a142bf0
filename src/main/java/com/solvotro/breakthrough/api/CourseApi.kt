/*
 * Retrofit endpoints for the course list, track progress sync and the last played record; every
 * call returns a Single that emits one response or an error.
 */
package com.solvotro.breakthrough.api

import app.model.Courses
import app.model.auth.BooleanResponse
import app.progress.lastplayed.LastPlayed
import app.progress.sync.ClearTrackProgressRequest
import app.progress.sync.TrackProgress
import app.progress.sync.TrackProgressResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface CourseApi {

  @GET("programs")
  fun getCourses(): Single<Courses>

  @GET("trackprogress")
  fun getTrackProgress(): Single<TrackProgressResponse>

  /**
   * Sends one TrackProgress as the body and gets a BooleanResponse back.
   */
  @POST("trackprogress")
  fun postTrackProgress(@Body trackProgress: TrackProgress): Single<BooleanResponse>

  /**
   * Reset goes to its own endpoint with a ClearTrackProgressRequest body, apart from the plain
   * trackprogress post.
   */
  @POST("trackprogress-reset")
  fun clearTrackProgress(@Body request: ClearTrackProgressRequest): Single<BooleanResponse>

  @POST("lastPlayed")
  fun postCourseProgress(@Body lastPlayed: LastPlayed): Single<BooleanResponse>
}
