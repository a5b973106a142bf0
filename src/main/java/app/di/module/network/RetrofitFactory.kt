/*
 * Builds a new Retrofit instance on each get call, in the shape of a Dagger factory. It takes the
 * OkHttp client, the Gson converter factory and BuildInfo from their providers and uses
 * BuildInfo.apiUrl as the base URL. It also adds an RxJava2 call adapter, so service methods can
 * return RxJava 2 types.
 */
package app.di.module.network

import app.model.BuildInfo
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitFactory (private val module: NetworkModule,
                       private val okHttpClientProvider: Provider<OkHttpClient>,
                       private val gsonConverterFactoryProvider: Provider<GsonConverterFactory>,
                       private val buildInfoProvider: Provider<BuildInfo>
) :
    Factory<Retrofit> {

    override fun get(): Retrofit {
                val okHttpClient = okHttpClientProvider.get()
                val gsonConverterFactory = gsonConverterFactoryProvider.get()
                val buildInfo = buildInfoProvider.get()

                // The String cast throws when BuildInfo.apiUrl is null, before Retrofit sees the
                // value.
                val retrofit = Retrofit.Builder()
                    .baseUrl(buildInfo.apiUrl as String)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(gsonConverterFactory)
                    .build()
                Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method")
                return retrofit
    }
}
