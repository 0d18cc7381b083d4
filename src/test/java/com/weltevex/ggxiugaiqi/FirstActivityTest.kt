package com.weltevex.ggxiugaiqi

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.nenya.zhuzhu.ad.AdUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FirstActivityTest {

    @Before
    fun setUp() {
        SerialConfig.current_language = "zh-CN"
        SerialConfig.adFlag = 0
        SerialConfig.adBackground = true
        AdUtil.rewardGranted = false
    }

    private fun launch(): ActivityController<FirstActivity> {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(FirstActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(FirstActivity::class.java, intent).setup()
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick()

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun launchShowsMainScreenInChineseAndTheUnlockDialog() {
        val activity = launch().get()
        assertEquals("开始修改", activity.findViewById<Button>(R.id.btnStart).text.toString())
        val unlock = latestDialog()
        assertTrue(unlock.isShowing)
        assertEquals("0/ 2 观看", unlock.text(R.id.btn_confirm))
    }
}
