/*
 * Receivers for error text from the splash and admin paths.
 */
package h6

interface SplashCallback { fun onError(message: String) }
interface AdminCallback { fun onError(message: String) }
