/*
 * Exposes every ApiService method by delegation and wraps single calls as deferred ApiCall values,
 * which run only when invoked, for example by safeCall.
 */
package b6

import a6.ApiService
import x5.ApiCall

class SplashRepository(api: ApiService) : ApiService by api

fun FetchTokenCall(r: SplashRepository) = ApiCall { r.token() }
fun FetchSettingsCall(r: SplashRepository, auth: String) = ApiCall { r.settings(auth) }
fun FetchInitCall(r: SplashRepository, auth: String) = ApiCall { r.init(auth) }
fun FetchPagesCall(r: SplashRepository, auth: String) = ApiCall { r.pages(auth) }
fun FetchPagesDetailsCall(r: SplashRepository, auth: String, id: String) = ApiCall { r.page(auth, id) }
fun FetchPostDetailsCall(r: SplashRepository, auth: String, id: String) = ApiCall { r.post(auth, id) }
fun FetchCategoriesCall(r: SplashRepository, auth: String) = ApiCall { r.categories(auth) }
/**
 * tags takes a header map, so the Authorization value becomes its only entry.
 */
fun FetchTagsSearchCall(r: SplashRepository, auth: String, params: Map<String, String>) =
    ApiCall { r.tags(mapOf("Authorization" to auth), params) }
