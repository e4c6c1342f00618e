package app.ui4

import access.AccessStatus
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backendserver.BackendServer
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Favourites of a signed-in user reach their profile on the account backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class LibrarySyncTest : DetailScreenTest() {
    private val backend = useBackend(BackendServer.start())
    // The Firestore stand-in's users: Ann's record lists a collection that unlocks everything.
    private val records = java.io.File.createTempFile("firestore", ".json").apply {
        writeText("""{"users": [{"email": "someone@example.com", "unlocked_collections": ["all_collections"]},
            {"email": "ann@example.com", "unlocked_collections": [7, "all_collections"]}]}""")
        System.setProperty("one4wall.firestore", path)
    }

    // The device's favourites of an account seeded before (the seed is device-wide): not Ann's.
    init {
        val app = ApplicationProvider.getApplicationContext<Context>()
        app.getSharedPreferences("one4wall_native_preferences", 0).edit().putStringSet("favorites", setOf("9999")).commit()
        app.getSharedPreferences("one4wall_libraries", 0).edit().putBoolean("initial_seeded", true).commit()
    }

    @After fun signOut() {
        FirebaseAuth.getInstance().signOut()
        backend.stop()
        System.clearProperty("one4wall.firestore")
        records.delete()
    }

    @Test fun theUnlockedCollectionsOfTheSignedInUsersRecordKeepPro() {
        waitFor("the legacy Pro") { vm.billing.state.value.access.let { it.owner == "u1" && it.status == AccessStatus.MigratedProPending } }
    }

    @Test fun aFavouriteOfASignedInUserIsSyncedToTheirProfileAloneAndOneGivenWhileTheBackendIsUnreachableGoesWithTheNext() {
        waitFor("the account") { backend.user("u1") != null && vm.billing.state.value.userId == "u1" }
        waitFor("the feed") { vm.state.value.wallpapers.isNotEmpty() && !vm.state.value.loading }
        val first = vm.state.value.wallpapers.first()
        click("favorite-" + first.id)
        waitFor("the synced favourite") {
            backend.user("u1")!!.optJSONArray("favorites")?.toString()?.contains("\"" + first.id + "\"") == true
        }
        // Once sent, the change is no longer pending: the profile's list is the library's remote one.
        waitFor("the folded change") {
            vm.librarySync.loadState("u1", "favorites").let { (it.optJSONArray("add")?.length() ?: 0) == 0 && it.optJSONArray("remote")?.toString()?.contains("\"" + first.id + "\"") == true }
        }
        assertEquals(setOf(first.id), vm.librarySync.effectiveItems("u1", "favorites"))

        // One given while the backend cannot be reached stays pending, and goes with the next change once it can.
        val settings = rule.activity.getSharedPreferences("one4wall_catalog", 0)
        val closed = java.net.ServerSocket(0).use { it.localPort }
        settings.edit().putString("backend_url", "http://127.0.0.1:$closed/").commit()
        val (second, third) = vm.state.value.wallpapers.drop(1)
        click("favorite-" + second.id)
        waitFor("the pending favourite") { vm.librarySync.loadState("u1", "favorites").optJSONArray("add")?.toString()?.contains("\"" + second.id + "\"") == true }
        settings.edit().putString("backend_url", backend.url).commit()
        click("favorite-" + third.id)
        waitFor("both sent") {
            backend.user("u1")!!.optJSONArray("favorites")?.toString()?.let { it.contains("\"" + second.id + "\"") && it.contains("\"" + third.id + "\"") && it.contains("\"" + first.id + "\"") } == true
        }
        // one taken back leaves the profile
        click("favorite-" + first.id)
        waitFor("the taken-back favourite") { backend.user("u1")!!.optJSONArray("favorites")?.toString()?.contains("\"" + first.id + "\"") == false }
        // one still pending when the app ends goes out at the next start (StartupSync's syncFavorites)
        settings.edit().putString("backend_url", "http://127.0.0.1:$closed/").commit()
        val fourth = vm.state.value.wallpapers[3]
        click("favorite-" + fourth.id)
        waitFor("the pending fourth") { vm.librarySync.loadState("u1", "favorites").optJSONArray("add")?.toString()?.contains("\"" + fourth.id + "\"") == true }
        // the view model goes first, with the tap's own sync
        rule.runOnUiThread { rule.activity.viewModelStore.clear() }
        settings.edit().putString("backend_url", backend.url).commit()
        rule.activityRule.scenario.recreate()
        waitFor("the fourth sent at the start") { backend.user("u1")!!.optJSONArray("favorites")?.toString()?.contains("\"" + fourth.id + "\"") == true }
    }
}
