/*
 * A Gson type token that lets the error resolver parse a raw response body into ErrorResponse.
 */
package app.cache

import app.model.ErrorResponse
import com.google.gson.reflect.TypeToken

class ErrorBodyTypeToken : TypeToken<ErrorResponse>()
