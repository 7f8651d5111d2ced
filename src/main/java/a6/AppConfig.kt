/*
 * Process-wide mutable settings: the server base URL and the current token.
 */
package a6

object AppConfig {
    var baseUrl = "http://localhost:3000/"
    var token = ""
}
