/*
 * Gson maps the settings endpoint's reply onto this single-field class.
 */
package app.trinicars.android.network.response.settingsResponse

data class SettingsResponse(val siteName: String)
