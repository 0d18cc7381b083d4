/*
 * Robolectric tests that drive the launcher activity through its dialogs, each step checking the
 * newest dialog shown. Whether a reward-gated action goes ahead depends on the ad stub's
 * rewardGranted and on SerialConfig.adFlag, which setUp resets before every test. Delays are
 * passed by idling the main looper's clock, so timings are checked to the second. Most tests begin
 * with unlocked(), which gets past the launch unlock and the root warning so clicks reach the main
 * screen.
 */
package com.weltevex.ggxiugaiqi

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.nenya.zhuzhu.ad.AdUtil
import com.weltevex.ggxiugaiqi.mine.MineActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FirstActivityTest {

    @Before
    fun setUp() {
        SerialConfig.current_language = "zh-CN"
        SerialConfig.adFlag = 0
        // Reset to true because starting the mine or about screen turns it off, as MineScreensTest
        // checks.
        SerialConfig.adBackground = true
        // AdUtil is an object, so a value left by one test would carry into the next without this.
        AdUtil.rewardGranted = false
    }

    private fun launch(): ActivityController<FirstActivity> {
        val app = RuntimeEnvironment.getApplication()
        // The !! and the assert fail the test if the package has no launch intent or it does not
        // name FirstActivity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(FirstActivity::class.java.name, intent.component!!.className)
        // setup() runs create, start, postCreate, resume and visible, so a dialog shown during
        // startup is already up when this returns.
        return Robolectric.buildActivity(FirstActivity::class.java, intent).setup()
    }

    /**
     * ShadowDialog keeps the most recently shown dialog even after it is dismissed, so callers
     * check isShowing themselves.
     */
    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick()

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Advances the paused main looper's clock by the given seconds, running every posted task that
     * falls due.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Watches the two rewards of the unlock dialog, then closes the root warning that follows. */
    private fun unlocked(): ActivityController<FirstActivity> {
        val controller = launch()
        // Both confirms need a granted reward: the first closes the 0/ 2 dialog and opens a 1/ 2
        // one, the second closes that.
        AdUtil.rewardGranted = true
        latestDialog().click(R.id.btn_confirm)
        latestDialog().click(R.id.btn_confirm)
        // The root warning appears between 2 and 3 s after the second reward, so 3 s is enough.
        idle(3)
        latestDialog().click(R.id.tvConfirm)
        // Cleared so a test's own reward-gated clicks start from a refused reward.
        AdUtil.rewardGranted = false
        return controller
    }

    private fun FirstActivity.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun launchShowsMainScreenInChineseAndTheUnlockDialog() {
        val activity = launch().get()
        assertEquals("开始修改", activity.findViewById<Button>(R.id.btnStart).text.toString())
        val unlock = latestDialog()
        assertTrue(unlock.isShowing)
        // The counter reads watched over required; with no reward yet it is 0/ 2.
        assertEquals("0/ 2 观看", unlock.text(R.id.btn_confirm))
    }

    @Test
    fun unlockTakesTwoGrantedRewardsThenShowsTheRootWarning() {
        launch()
        val first = latestDialog()
        // Neither back nor a refused reward closes the unlock dialog, and no other dialog is
        // shown.
        first.onBackPressed()
        first.click(R.id.btn_confirm)
        assertTrue(first.isShowing)
        assertSame(first, latestDialog())

        AdUtil.rewardGranted = true
        // A granted reward replaces the dialog with a new one reading 1/ 2 instead of updating the
        // text in place.
        first.click(R.id.btn_confirm)
        val second = latestDialog()
        assertFalse(first.isShowing)
        assertEquals("1/ 2 观看", second.text(R.id.btn_confirm))

        second.click(R.id.btn_confirm)
        assertFalse(second.isShowing)
        // At 2 s the latest dialog is still the closed second one, so the warning is posted later
        // than 2 s; at 3 s it is up, recognised by its tvRepair view.
        idle(2)
        assertSame(second, latestDialog())
        idle(1)
        assertTrue(latestDialog().isShowing)
        assertNotNull(latestDialog().findViewById(R.id.tvRepair))
    }

    @Test
    fun cancellingTheUnlockDialogFinishesTheActivity() {
        val activity = launch().get()
        val unlock = latestDialog()
        // Cancel both dismisses and finishes, so the main screen is never left usable without the
        // unlock.
        unlock.click(R.id.btn_cancel)
        assertFalse(unlock.isShowing)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rootWarningConfirmClosesAndRepairOpensTheFixOptions() {
        launch()
        AdUtil.rewardGranted = true
        latestDialog().click(R.id.btn_confirm)
        latestDialog().click(R.id.btn_confirm)
        idle(3)
        val warning = latestDialog()
        // tvRepair replaces the warning with the fix-options dialog, recognised by its
        // tvRestartFloatingWindow row.
        warning.click(R.id.tvRepair)
        assertFalse(warning.isShowing)
        assertTrue(latestDialog().isShowing)
        assertNotNull(latestDialog().findViewById(R.id.tvRestartFloatingWindow))

        // A second activity is built through unlocked() to check tvConfirm on a warning opened
        // directly with showRootWarningDialog.
        val activity = unlocked().get()
        activity.showRootWarningDialog()
        latestDialog().click(R.id.tvConfirm)
        assertFalse(latestDialog().isShowing)
    }

    @Test
    fun startAndVerifyShowLoadingThenTheirToast() {
        val activity = unlocked().get()
        // Both buttons share one flow: a loading dialog with its own text, still up at 2 s, closed
        // by 3 s, then a completion toast.
        for ((button, loading, done) in listOf(
            Triple(R.id.btnStart, "正在启动…", "启动完成"),
            Triple(R.id.btnVerify, "正在验证…", "验证完成")
        )) {
            activity.click(button)
            val dialog = latestDialog()
            assertEquals(loading, dialog.text(R.id.tvLoadingText))
            idle(2)
            assertTrue(dialog.isShowing)
            idle(1)
            assertFalse(dialog.isShowing)
            assertEquals(done, ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun startAndVerifyWaitForAGrantedRewardWithAdFlagOne() {
        val activity = unlocked().get()
        // With adFlag 1 these actions need a reward, and unlocked() left rewardGranted false.
        SerialConfig.adFlag = 1
        val before = latestDialog()
        activity.click(R.id.btnStart)
        activity.click(R.id.btnVerify)
        // No new dialog: the latest is still the closed root warning from unlocked().
        assertSame(before, latestDialog())

        AdUtil.rewardGranted = true
        // With a reward granted each button opens its loading dialog, verify first and start
        // second.
        activity.click(R.id.btnVerify)
        assertEquals("正在验证…", latestDialog().text(R.id.tvLoadingText))
        activity.click(R.id.btnStart)
        assertEquals("正在启动…", latestDialog().text(R.id.tvLoadingText))
    }

    @Test
    fun eachLanguageIsStoredAndTheRecreatedScreenShowsIt() {
        for ((option, code, start) in listOf(
            Triple(R.id.tvTraditionalChinese, "zh-TW", "開始修改"),
            Triple(R.id.tvEnglish, "en", "Start"),
            Triple(R.id.tvSimplifiedChinese, "zh-CN", "开始修改")
        )) {
            // A fresh unlocked activity for each language, since picking one finishes the current
            // activity.
            val activity = unlocked().get()
            activity.click(R.id.tvLanguage)
            val dialog = latestDialog()
            dialog.click(option)
            // The choice is stored as a language tag such as zh-TW; zh-CN comes last, so the loop
            // ends on setUp's value.
            assertEquals(code, SerialConfig.current_language)
            assertFalse(dialog.isShowing)
            assertTrue(activity.isFinishing)
            val next = shadowOf(activity).nextStartedActivity
            // The restart reuses the very same Intent object, which is then built into a new
            // activity to read the translated start label.
            assertSame(activity.intent, next)
            val recreated = Robolectric.buildActivity(FirstActivity::class.java, next).setup().get()
            assertEquals(start, recreated.findViewById<Button>(R.id.btnStart).text.toString())
        }
    }

    @Test
    fun cancellingTheLanguageDialogChangesNothing() {
        // Starting from English lets a cancel be told apart from choosing the default Chinese.
        SerialConfig.current_language = "en"
        val activity = unlocked().get()
        activity.click(R.id.tvLanguage)
        latestDialog().click(R.id.tvCancel)
        assertFalse(latestDialog().isShowing)
        assertEquals("en", SerialConfig.current_language)
        assertFalse(activity.isFinishing)
        // Nothing is started at all: cancelling neither restarts the screen nor stores a language.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /**
     * Each help row id paired with the title and content strings its dialog must show, eleven rows
     * in all.
     */
    private val helpTopics = listOf(
        R.id.tvCommonProblems to (R.string.help_common_questions_title to R.string.help_common_questions_content),
        R.id.tvUpDownHelp to (R.string.help_context_help_title to R.string.help_context_help_content),
        R.id.tvBasicInfo to (R.string.help_basic_info_title to R.string.help_basic_info_content),
        R.id.tvFloatingWindow to (R.string.help_floating_window_title to R.string.help_floating_window_content),
        R.id.tvScript to (R.string.help_script_title to R.string.help_script_content),
        R.id.tvSample to (R.string.help_sample_title to R.string.help_sample_content),
        R.id.tvStructSearch to (R.string.help_exact_search_title to R.string.help_exact_search_content),
        R.id.tvSpeed to (R.string.help_speed_title to R.string.help_speed_content),
        R.id.tvCombinedSearch to (R.string.help_combined_search_title to R.string.help_combined_search_content),
        R.id.tvRangeSearch to (R.string.help_range_search_title to R.string.help_range_search_content),
        R.id.tvSearchAddPassword to (R.string.help_encrypted_search_title to R.string.help_encrypted_search_content)
    )

    @Test
    fun eachHelpTopicOpensItsOwnContentAndCloseDismissesIt() {
        val activity = unlocked().get()
        val seen = HashSet<String>()
        for ((row, strings) in helpTopics) {
            activity.click(R.id.tvHelp)
            val options = latestDialog()
            options.click(row)
            assertFalse(options.isShowing)
            val content = latestDialog()
            assertEquals(activity.getString(strings.first), content.text(R.id.tvHelpTitle))
            assertEquals(activity.getString(strings.second), content.text(R.id.tvHelpContent))
            // Collecting the texts lets the final count prove that all eleven contents differ, so
            // no two rows open the same text.
            seen += content.text(R.id.tvHelpContent)
            content.click(R.id.tvClose)
            assertFalse(content.isShowing)
        }
        assertEquals(11, seen.size)
    }

    @Test
    fun helpContentWaitsForAGrantedRewardWithAdFlagOne() {
        val activity = unlocked().get()
        SerialConfig.adFlag = 1
        activity.click(R.id.tvHelp)
        val options = latestDialog()
        // With adFlag 1 and no reward the options dialog stays the latest, so the row click opens
        // nothing.
        options.click(R.id.tvScript)
        assertSame(options, latestDialog())

        AdUtil.rewardGranted = true
        activity.click(R.id.tvHelp)
        latestDialog().click(R.id.tvScript)
        assertEquals(activity.getString(R.string.help_script_title), latestDialog().text(R.id.tvHelpTitle))
    }

    /**
     * Ten fix rows, each paired with its title and content strings; the apply toast embeds the
     * title.
     */
    private val fixOptions = listOf(
        R.id.tvRestartFloatingWindow to (R.string.fix_restart_floating_window_title to R.string.fix_restart_floating_window_content),
        R.id.tvSwitchSeLinux to (R.string.fix_switch_selinux_title to R.string.fix_switch_selinux_content),
        R.id.tvChooseFloatingStyle to (R.string.fix_choose_floating_style_title to R.string.fix_choose_floating_style_content),
        R.id.tvResetFloatingStyle to (R.string.fix_reset_floating_style_title to R.string.fix_reset_floating_style_content),
        R.id.tvUseNotification to (R.string.fix_use_notification_title to R.string.fix_use_notification_content),
        R.id.tvHotKey to (R.string.fix_hot_key_title to R.string.fix_hot_key_content),
        R.id.tvContextService to (R.string.fix_context_service_title to R.string.fix_context_service_content),
        R.id.tvResetAllOptions to (R.string.fix_reset_all_dialogs_title to R.string.fix_reset_all_dialogs_content),
        R.id.tvSuperCommand to (R.string.fix_super_command_title to R.string.fix_super_command_content),
        R.id.tvLogcat to (R.string.fix_logcat_title to R.string.fix_logcat_content)
    )

    @Test
    fun eachFixOptionOpensItsDetailAndApplyShowsItsTitle() {
        val activity = unlocked().get()
        val seen = HashSet<String>()
        for ((row, strings) in fixOptions) {
            activity.click(R.id.tvFix)
            latestDialog().click(row)
            val detail = latestDialog()
            val title = activity.getString(strings.first)
            assertEquals(title, detail.text(R.id.tvFixTitle))
            assertEquals(activity.getString(strings.second), detail.text(R.id.tvFixContent))
            seen += detail.text(R.id.tvFixContent)
            detail.click(R.id.tvApply)
            assertFalse(detail.isShowing)
            // The toast is the prefix 正在应用： followed by the option's title in the current
            // language.
            assertEquals("正在应用：$title", ShadowToast.getTextOfLatestToast())
        }
        // Ten distinct contents, so no two rows share a detail text.
        assertEquals(10, seen.size)

        activity.click(R.id.tvFix)
        latestDialog().click(R.id.tvLogcat)
        // Cancel on the last option's detail just closes it.
        latestDialog().click(R.id.tvCancel)
        assertFalse(latestDialog().isShowing)
    }

    @Test
    fun fixApplyWithAdFlagOneToastsOnlyAfterAGrantedReward() {
        val activity = unlocked().get()
        SerialConfig.adFlag = 1
        activity.click(R.id.tvFix)
        latestDialog().click(R.id.tvHotKey)
        val detail = latestDialog()
        detail.click(R.id.tvApply)
        // Apply still closes the detail, but without a reward no toast has been shown at all in
        // this test.
        assertFalse(detail.isShowing)
        assertNull(ShadowToast.getTextOfLatestToast())

        AdUtil.rewardGranted = true
        activity.click(R.id.tvFix)
        latestDialog().click(R.id.tvHotKey)
        latestDialog().click(R.id.tvApply)
        // The hot-key title after the prefix, in zh-CN from setUp, once a reward is granted.
        assertEquals("正在应用：使用热键监听给进程加锁", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Sends the activity to the background, lets the given seconds pass and brings it back,
     * returning the content frame that a background ad request receives.
     */
    private fun ActivityController<FirstActivity>.returnAfter(seconds: Long): View {
        pause().stop()
        idle(seconds)
        restart().start().resume()
        return get().findViewById<View>(R.id.fl_content)
    }

    // The app's classes are instrumented so that System.currentTimeMillis follows Robolectric's clock.
    @Test
    @Config(instrumentedPackages = ["com.weltevex.ggxiugaiqi"])
    fun returningFromTheBackgroundWithAdFlagZeroLeavesTheContentFrameHidden() {
        val controller = unlocked()
        // With adFlag 0 a six-second absence still leaves fl_content hidden.
        assertEquals(View.GONE, controller.returnAfter(6).visibility)
    }

    @Test
    @Config(instrumentedPackages = ["com.weltevex.ggxiugaiqi"])
    fun backgroundReturnAsksForAnAdWithAdFlagOneAndSkipsAfterAnInAppScreen() {
        val controller = unlocked()
        SerialConfig.adFlag = 1
        // Cleared so only a request made during this test shows up.
        AdUtil.lastAdContainer = null
        // Five seconds away asks for nothing and six seconds asks for an ad in fl_content, so the
        // threshold lies between 5 and 6 s.
        controller.returnAfter(5)
        assertNull(AdUtil.lastAdContainer)
        val frame = controller.returnAfter(6)
        assertSame(frame, AdUtil.lastAdContainer)
        // The ad stub always reports failure for this request, and the frame must then stay
        // hidden.
        assertEquals(View.GONE, frame.visibility)

        // adFlag goes back to 0 before the mine screen is opened through btnMine and built in this
        // process.
        SerialConfig.adFlag = 0
        controller.get().click(R.id.btnMine)
        val mine = shadowOf(controller.get()).nextStartedActivity
        assertEquals(MineActivity::class.java.name, mine.component!!.className)
        Robolectric.buildActivity(MineActivity::class.java, mine).setup()
        // After returning from the mine screen, a six-second absence must still leave the frame
        // hidden.
        assertEquals(View.GONE, controller.returnAfter(6).visibility)
    }
}
