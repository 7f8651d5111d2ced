/*
 * Builds the API client, wires both view models to report errors back to the activity, and prints
 * each result as a line of text. The settings request is started from inside the token observer,
 * so it only runs after a token has arrived.
 */
package app.trinicars.android.ui

import a6.*
import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import b6.SplashRepository
import h6.*
import i6.*
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SplashActivity : Activity(), SplashCallback, AdminCallback {
    /**
     * The base URL is read once, when the activity is constructed, so a later change to
     * AppConfig.baseUrl only affects activities built afterwards.
     */
    private val api = Retrofit.Builder().baseUrl(AppConfig.baseUrl).addConverterFactory(GsonConverterFactory.create())
        .build().create(ApiService::class.java)
    val splashViewModel = SplashViewModel(SplashRepository(api))
    val adminViewModel = AdminViewModel(api)
    val text by lazy { TextView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(text)
        adminViewModel.listener = this
        splashViewModel.setListener(this)
        // On success the token is stored in the shared config, the admin view model and the splash
        // headers map before settings are requested with it.
        splashViewModel.tokenResult.observeForever {
            show(it)
            if (it is ApiResult.Success) {
                val token = it.data.token
                AppConfig.token = token
                adminViewModel.token = token
                splashViewModel.headers["Authorization"] = "Bearer $token"
                splashViewModel.getSettings("Bearer $token")
            }
        }
        splashViewModel.settingsResult.observeForever(::show)
        splashViewModel.getToken()
    }

    override fun onError(message: String) = show(message)

    private fun show(value: Any) = text.append("$value\n")
}
