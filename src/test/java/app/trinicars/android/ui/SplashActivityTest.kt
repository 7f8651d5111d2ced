/*
 * Robolectric tests that start the activity against the server at the configured base URL and
 * check each endpoint, the logout path, a failing connection and the three paging flows. Results
 * arrive asynchronously, so the helpers repeatedly drain the main looper and wait until a
 * condition holds.
 */
package app.trinicars.android.ui

import a6.ApiResult
import a6.AppConfig
import android.os.Looper.getMainLooper
import androidx.lifecycle.LiveData
import androidx.paging.*
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    private val splash = activity.splashViewModel
    private val auth = "Bearer stand-in-token"

    /**
     * Polls up to 200 times with 25 ms sleeps, about five seconds in all, and idles the main
     * looper between checks so that posted results get delivered. It returns the last check
     * instead of failing.
     */
    private fun until(done: () -> Boolean): Boolean {
        for (i in 1..200) if (!done()) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(25)
        }
        return done()
    }

    private fun <T> await(data: LiveData<T>): T {
        until { data.value != null }
        return data.value!!
    }

    private fun <T> data(result: LiveData<ApiResult<T>>) = (await(result) as ApiResult.Success).data

    /**
     * A no-op presenter collects the first PagingData. Waiting for a non-null last item and at
     * least count items lets the later pages load.
     */
    private fun <T : Any> items(flow: Flow<PagingData<T>>, count: Int): List<T> {
        val presenter = object : PagingDataPresenter<T>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {}
        }
        MainScope().launch { presenter.collectFrom(flow.first()) }
        until { presenter.run { size > 0 && get(size - 1) != null && size >= count } }
        return presenter.snapshot().items
    }

    @Test
    fun start() {
        // Settings only come after the token observer fires, so waiting for them means both lines
        // have been printed.
        await(splash.settingsResult)
        println(activity.text.text)
        assertEquals("Success(data=MasterTokenResponse(token=stand-in-token))\n" +
            "Success(data=SettingsResponse(siteName=Car market))\n", "${activity.text.text}")
    }

    @Test
    fun fetches() = with(splash) {
        getInitApi(auth)
        getAllPages(auth)
        getPagesDetails(auth, "2")
        getPostDetails(auth, "3")
        getAllCategories(auth)
        getAllTagsSearch(auth, mapOf("q" to "blue"))
        assertEquals("1.0", data(initResult).version)
        assertEquals(2, data(pagesResult).size)
        assertEquals("Contact", data(pageDetailsResult).title)
        assertEquals("Post 3", data(pageResult).title)
        assertEquals(2, data(categoriesResult).size)
        assertEquals("[Tags(id=2, name=blue)]", "${data(tagsSearchResult)}")
        activity.adminViewModel.logoutService()
        assertEquals("Signed out", await(activity.adminViewModel.logOutResult).body()!!.message)
        // Only activities built while this base URL is set get the failing client, so the setting
        // is restored right after.
        AppConfig.baseUrl = "http://localhost:1/"
        val offline = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppConfig.baseUrl = "http://localhost:3000/"
        offline.adminViewModel.logoutService()
        // Two ConnectException messages in the text split it into three pieces.
        assertTrue(until { offline.text.text.split("ConnectException").size == 3 })
    }

    @Test
    fun paging() {
        // Ids 1 to 7 in order show that the offsets advanced across pages without gaps or repeats.
        assertEquals((1..7).toList(), items(splash.postsPagingFlow, 7).map { it.id })
        assertEquals(listOf(1, 2, 3), items(splash.tagsPagingFlow, 3).map { it.id })
        assertEquals((1..7).toList(), items(activity.adminViewModel.pagingData, 7).map { it.id })
    }
}
