package com.gallato.adguide.Sharepreferrence

import android.app.Application
import android.content.SharedPreferences

/**
 * The app's Application class. It opens the session preferences when the app starts, so the
 * login flag and the token can be read and written without a Context and survive a restart.
 */
class SessionManager : Application() {

    override fun onCreate() {
        super.onCreate()
        preferences = getSharedPreferences("session", MODE_PRIVATE)
    }

    companion object {
        lateinit var preferences: SharedPreferences

        fun getLogged(): Boolean {
            return preferences.getBoolean("logged", false)
        }

        fun setLogged(logged: Boolean) {
            preferences.edit().putBoolean("logged", logged).apply()
        }

        /**
         * An empty string until a login stores a token.
         */
        fun getAuthorizationToken(): String {
            return preferences.getString("token", "")!!
        }

        fun setAuthorizationToken(token: String) {
            preferences.edit().putString("token", token).apply()
        }
    }
}
