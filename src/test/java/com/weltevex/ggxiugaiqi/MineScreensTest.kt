/*
 * Robolectric tests of the mine, about, contact and permission screens and of the mine fragment,
 * each checked by which activity a click starts and what the screen shows. nextStartedActivity
 * removes the intent it returns, so every started activity is consumed once and in order, and an
 * empty queue gives null. Web links are checked by building WebViewActivity from the captured
 * intent and reading the url its WebView loaded.
 */
package com.weltevex.ggxiugaiqi

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.nenya.zhuzhu.ad.AdUtil
import com.weltevex.ggxiugaiqi.mine.AboutUsActivity
import com.weltevex.ggxiugaiqi.mine.ContactActivity
import com.weltevex.ggxiugaiqi.mine.MineActivity
import com.weltevex.ggxiugaiqi.mine.MineFragment
import com.weltevex.ggxiugaiqi.mine.MyPermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MineScreensTest {

    @Before
    fun setUp() {
        SerialConfig.adFlag = 0
        // Set true so that a later false proves the screen itself turned it off.
        SerialConfig.adBackground = true
        // Null at the start, so any feed or background ad request becomes visible as a non-null
        // container.
        AdUtil.lastAdContainer = null
    }

    /**
     * A null intent lets Robolectric give the activity a default one.
     */
    private inline fun <reified A : Activity> start(intent: Intent? = null): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get()

    /** The activity [from] started last, which must be of class [expected]. */
    private fun startedFrom(from: Activity, expected: Class<*>): Intent {
        val intent = shadowOf(from).nextStartedActivity
        // The !! fails the test if nothing was started, and the assert if another class was.
        assertEquals(expected.name, intent.component!!.className)
        return intent
    }

    /** The URL that the web page started from [from] loads. */
    private fun urlOpenedFrom(from: Activity): String {
        val page = start<WebViewActivity>(startedFrom(from, WebViewActivity::class.java))
        // lastLoadedUrl records the argument of loadUrl, which is the url extra WebViewActivity
        // was started with.
        return shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl
    }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun mineRowsOpenTheirScreensAndBackFinishes() {
        val mine = start<MineActivity>()
        assertFalse(SerialConfig.adBackground)
        assertTrue(mine.text(R.id.tvTitle).isNotEmpty())
        // With adFlag 0 the mine screen asks for no feed ad.
        assertNull(AdUtil.lastAdContainer)

        mine.click(R.id.llUserAgreement)
        assertEquals("https://app.example/gg/user.html", urlOpenedFrom(mine))
        mine.click(R.id.llPrivacyPolicy)
        assertEquals("https://app.example/gg/privacy.html", urlOpenedFrom(mine))
        mine.click(R.id.llImportantNotice)
        startedFrom(mine, ContactActivity::class.java)
        mine.click(R.id.llAboutUs)
        startedFrom(mine, AboutUsActivity::class.java)

        // ivBack finishes the screen rather than starting another one.
        mine.click(R.id.ivBack)
        assertTrue(mine.isFinishing)
    }

    @Test
    fun mineAsksForAFeedAdWithAdFlagOne() {
        SerialConfig.adFlag = 1
        val mine = start<MineActivity>()
        // With adFlag 1 the feed ad is placed into the screen's own feed_container.
        assertSame(mine.findViewById(R.id.feed_container), AdUtil.lastAdContainer)
    }

    @Test
    fun aboutShowsItsTitleAndTheManifestVersionAndGoesBack() {
        val about = start<AboutUsActivity>()
        assertFalse(SerialConfig.adBackground)
        // The toolbar title comes through EngineToolbarActivity.onTitleChanged; the version line
        // formats R.string.version with the manifest versionName, expected to be 1.0.0.
        assertEquals(about.getString(R.string.about_version), about.text(R.id.actionTitle))
        assertEquals(about.getString(R.string.version, "1.0.0"), about.text(R.id.versionName))
        about.click(R.id.actionLeft)
        assertTrue(about.isFinishing)
    }

    @Test
    fun contactShowsItsTitleAndText() {
        val contact = start<ContactActivity>()
        assertFalse(SerialConfig.adBackground)
        assertEquals(contact.getString(R.string.mine_message), contact.text(R.id.actionTitle))
        // EngineToolbarActivity appends the screen's layout to ll_root, so child 1 is the contact
        // screen's own root, here a single TextView.
        val content = contact.findViewById<android.view.ViewGroup>(R.id.ll_root).getChildAt(1) as TextView
        assertEquals(contact.getString(R.string.email), content.text.toString())
    }

    /**
     * Reads each attached row as name, status text and status colour; all five rows are laid out
     * here.
     */
    private fun RecyclerView.rows() = (0 until childCount).map {
        val row = getChildAt(it)
        val status = row.findViewById<TextView>(R.id.tv_status)
        Triple(row.findViewById<TextView>(R.id.tv_name).text.toString(), status.text.toString(), status.currentTextColor)
    }

    @Test
    fun permissionRowsShowEachGrantAndOpenTheAppSettings() {
        val app = RuntimeEnvironment.getApplication()
        // Only CALL_PHONE is granted, so exactly one row, the first, must read as granted.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        val host = start<FragmentActivity>()
        // start() needs a host activity; the intent it started is then built into the screen under
        // test.
        MyPermissionActivity.start(host)
        val controller = Robolectric.buildActivity(
            MyPermissionActivity::class.java, startedFrom(host, MyPermissionActivity::class.java)
        ).setup()
        val screen = controller.get()
        assertEquals(screen.getString(R.string.permission_settings), screen.text(R.id.actionTitle))

        // Granted status text is drawn in teal_200 and denied in red.
        val granted = ContextCompat.getColor(app, R.color.teal_200)
        val denied = ContextCompat.getColor(app, R.color.red)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(
            listOf(
                Triple("阅读电话状态", "已授权", granted),
                Triple("处理外拨电话", "未授权", denied),
                Triple("获取设备上的照片以及文件", "未授权", denied),
                Triple("读取通话录音以及本地录音", "未授权", denied),
                Triple("相机", "未授权", denied)
            ),
            list.rows()
        )

        // Clicking row 4, the camera, opens this package's details page in the system settings.
        list.getChildAt(4).performClick()
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.weltevex.ggxiugaiqi", settings.dataString)

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // After CAMERA is granted, a pause and resume plus an idle looper must refresh row 4, so
        // the screen rechecks grants when it resumes.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Triple("相机", "已授权", granted), screen.findViewById<RecyclerView>(R.id.recyclerView).rows()[4])
    }

    @Test
    fun mineFragmentRowsOpenTheirScreensOnceAClick() {
        val host = start<FragmentActivity>()
        val fragment = MineFragment()
        // commitNow adds the fragment at once, so requireView already has its view.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()

        view.findViewById<View>(R.id.rlAbout).performClick()
        startedFrom(host, AboutUsActivity::class.java)
        view.findViewById<View>(R.id.rlAbout).performClick()
        // A second click right away falls inside throttleClick's 500 ms window, so nothing new
        // starts.
        assertNull(shadowOf(host).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // After 500 ms the clock equals the stored next, so the third click starts AboutUsActivity
        // again.
        view.findViewById<View>(R.id.rlAbout).performClick()
        startedFrom(host, AboutUsActivity::class.java)

        view.findViewById<View>(R.id.rlMessage).performClick()
        startedFrom(host, ContactActivity::class.java)
        view.findViewById<View>(R.id.rlPrivacy).performClick()
        assertEquals("https://app.example/gg/privacy.html", urlOpenedFrom(host))
        view.findViewById<View>(R.id.rlClean).performClick()
        // rlClean opens the user agreement, the same url as the mine screen's agreement row.
        assertEquals("https://app.example/gg/user.html", urlOpenedFrom(host))
    }
}
