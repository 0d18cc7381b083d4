/*
 * Drives the app's main screen: two action buttons, a language switcher, help and fix menus, and
 * an unlock prompt, all built from inflated layouts inside AlertDialogs. Where SerialConfig.adFlag
 * is 1, most actions first call AdUtil.requestRewardAd and continue only from the listener's
 * onSuccess callback; otherwise they run at once. One main-looper handler is shared by the
 * three-second loading dialog and the delayed root warning, and onDestroy clears it. Lifecycle
 * callbacks record when the screen went to the background so that onResume can decide whether to
 * fill the fl_content container through AdUtil.addKsAdv.
 */
package com.weltevex.ggxiugaiqi

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.nenya.zhuzhu.ad.AdUtil
import com.weltevex.ggxiugaiqi.base.EngineActivity
import com.weltevex.ggxiugaiqi.databinding.ActivityFirstBinding
import com.weltevex.ggxiugaiqi.mine.MineActivity
import java.util.Locale

/**
 * 修改器主页
 *
 */
class FirstActivity : EngineActivity<ActivityFirstBinding>(R.layout.activity_first) {

    /**
     * Plain explicit intent with no extra flags or data, so the opened screen gets no arguments.
     */
    companion object {
        /** 启动活动 */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, FirstActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Reapplies the stored language code on each creation, which is how a language chosen before
     * recreateActivity stays in effect for the new instance.
     */
    override fun initData() {
        loadSavedLanguage()
    }

    /**
     * Wall-clock time in milliseconds taken in onStop; onResume reads it only while
     * wasInBackground is true.
     */
    private var backgroundTime: Long = 0

    /**
     * Counts successful confirms in the unlock dialog; it is an instance field, so every new
     * instance, including one made by recreateActivity, starts again at 0.
     */
    var num = 0

    /** 加载保存的语言设置 */
    private fun loadSavedLanguage() {
        // Passes the stored code through changeLanguage, which also writes it back to
        // SerialConfig.current_language unchanged.
        changeLanguage(SerialConfig.current_language)
    }

    override fun initView() {
        statusBarColor(ContextCompat.getColor(this, R.color.bg_main))
        darkMode(false)
        // 设置按钮点击监听器
        binding.btnStart.setOnClickListener {
            // 开始修改按钮点击
            if (SerialConfig.adFlag == 1) {
                // With adFlag equal to 1, the loading dialog and its toast appear only from
                // onSuccess; onFailure does nothing, so the button press then has no visible
                // result.
                AdUtil.requestRewardAd(requireActivity(), object : AdUtil.AdListener {
                    override fun onSuccess() {
                        showLoadingDialog(getString(R.string.loading_start)) {
                            Toast.makeText(this@FirstActivity, getString(R.string.start_completed), Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onFailure() {

                    }

                })
            } else {
                // Any adFlag other than 1 skips the request and shows the loading dialog straight
                // away.
                showLoadingDialog(getString(R.string.loading_start)) {
                    Toast.makeText(this@FirstActivity, getString(R.string.start_completed), Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Same gating as the start button, differing only in the loading and completion strings.
        binding.btnVerify.setOnClickListener {
            if (SerialConfig.adFlag == 1) {
                AdUtil.requestRewardAd(requireActivity(), object : AdUtil.AdListener {
                    override fun onSuccess() {
                        showLoadingDialog(getString(R.string.loading_verify)) {
                            Toast.makeText(this@FirstActivity, getString(R.string.verify_completed), Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onFailure() {

                    }

                })
            } else {
                showLoadingDialog(getString(R.string.loading_verify)) {
                    Toast.makeText(this@FirstActivity, getString(R.string.verify_completed), Toast.LENGTH_SHORT).show()
                }
            }
        }

        binding.btnMine.setOnClickListener {
            // 跳转到我的界面
            MineActivity.start(this)
        }

        // 语言切换点击监听器
        binding.tvLanguage.setOnClickListener {
            showLanguageDialog()
        }

        // 帮助点击监听器
        binding.tvHelp.setOnClickListener {
            showHelpDialog()
        }

        // 修复点击监听器
        binding.tvFix.setOnClickListener {
            showFixDialog()
        }
        // 展示解锁试用对话框
        showUnlockDialog()
    }

    /** 显示语言选择对话框 */
    private fun showLanguageDialog() {
        // The dialog is cancelable, and only the cancel row or a tap outside closes it without
        // changing the language.
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.dialog_language_selection, null)

        val dialog = AlertDialog.Builder(this, R.style.FixDialogStyle)
            .setView(dialogView)
            .setCancelable(true)
            .create()

        // 设置弹窗宽度
        dialog.window?.attributes?.width = resources.getDimensionPixelSize(R.dimen.dialog_width)

        // 简体中文
        dialogView.findViewById<TextView>(R.id.tvSimplifiedChinese).setOnClickListener {
            // Each language row runs the same three steps: store and apply the code, close the
            // dialog, then restart the screen so views inflate again with the new locale.
            changeLanguage("zh-CN")
            dialog.dismiss()
            recreateActivity()
        }

        // 繁体中文
        dialogView.findViewById<TextView>(R.id.tvTraditionalChinese).setOnClickListener {
            changeLanguage("zh-TW")
            dialog.dismiss()
            recreateActivity()
        }

        // 英语
        dialogView.findViewById<TextView>(R.id.tvEnglish).setOnClickListener {
            changeLanguage("en")
            dialog.dismiss()
            recreateActivity()
        }

        // 取消按钮
        dialogView.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }


    /** 改变应用语言 */
    private fun changeLanguage(languageCode: String) {
        // 设置全局语言变量
        SerialConfig.current_language = languageCode

        // 应用语言设置
        val locale = when (languageCode) {
            "zh-CN" -> Locale.SIMPLIFIED_CHINESE
            "zh-TW" -> Locale.TRADITIONAL_CHINESE
            "en" -> Locale.ENGLISH
            else -> Locale.getDefault()
        }

        // Works on a copy of the current configuration and pushes it back into this activity's
        // resources. A code outside the three handled ones, for example "fr", falls back to
        // Locale.getDefault() but is still stored as given.
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }


    /** 重新创建活动以应用语言更改 */
    private fun recreateActivity() {
        // Finishes this instance and starts the same intent again, so a new instance runs initData
        // and initView, which also shows the unlock dialog again; the zero transition values
        // suppress the switch animation.
        finish()
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    /**
     * Shared by showLoadingDialog and the unlock flow for their delayed steps; onDestroy removes
     * everything posted to it.
     */
    val handler = Handler(Looper.getMainLooper())

    /** 显示加载对话框 */
    fun showLoadingDialog(loadingText: String, onComplete: () -> Unit) {
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.dialog_loading, null)

        // 设置加载文本
        val tvLoadingText = dialogView.findViewById<TextView>(R.id.tvLoadingText)
        tvLoadingText.text = loadingText

        // Built non-cancelable, so back presses and outside taps cannot close it; only the delayed
        // task below does.
        val dialog = AlertDialog.Builder(this, R.style.FixDialogStyle)
            .setView(dialogView)
            .setCancelable(false)
            .create()

        // 设置透明背景
        dialog.window?.setBackgroundDrawableResource(R.color.transparent_full)

        dialog.show()

        // 3秒后自动关闭
        handler.postDelayed({
            // Runs 3000 ms after show: the dialog is dismissed first, then onComplete runs. If the
            // activity is destroyed before that, onDestroy removes the pending task and neither
            // step runs.
            dialog.dismiss()
            onComplete()
        }, 3000)
    }

    /** 显示修复选项对话框 */
    private fun showFixDialog() {
        // Every option row closes this menu before opening its detail dialog, so at most one of
        // the two is on screen.
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.dialog_fix_options, null)

        val dialog = AlertDialog.Builder(this, R.style.FixDialogStyle)
            .setView(dialogView)
            .setCancelable(true)
            .create()

        // 设置弹窗宽度
        dialog.window?.attributes?.width =
            resources.getDimensionPixelSize(R.dimen.dialog_width)

        // 重启悬浮窗
        dialogView.findViewById<TextView>(R.id.tvRestartFloatingWindow)
            .setOnClickListener {
                dialog.dismiss()
                // Each row differs only in the title and content string resources handed to
                // showFixDetailDialog.
                showFixDetailDialog(
                    getString(R.string.fix_restart_floating_window_title),
                    getString(R.string.fix_restart_floating_window_content)
                )
            }

        // 切换SeLinux
        dialogView.findViewById<TextView>(R.id.tvSwitchSeLinux).setOnClickListener {
            dialog.dismiss()
            showFixDetailDialog(
                getString(R.string.fix_switch_selinux_title),
                getString(R.string.fix_switch_selinux_content)
            )
        }

        // 选择悬浮框样式
        dialogView.findViewById<TextView>(R.id.tvChooseFloatingStyle).setOnClickListener {
            dialog.dismiss()
            showFixDetailDialog(
                getString(R.string.fix_choose_floating_style_title),
                getString(R.string.fix_choose_floating_style_content)
            )
        }

        // 重置悬浮框样式
        dialogView.findViewById<TextView>(R.id.tvResetFloatingStyle).setOnClickListener {
            dialog.dismiss()
            showFixDetailDialog(
                getString(R.string.fix_reset_floating_style_title),
                getString(R.string.fix_reset_floating_style_content)
            )
        }

        // 使用通知给进程加锁
        dialogView.findViewById<TextView>(R.id.tvUseNotification).setOnClickListener {
            dialog.dismiss()
            showFixDetailDialog(
                getString(R.string.fix_use_notification_title),
                getString(R.string.fix_use_notification_content)
            )
        }

        // 使用热键监听给进程加锁
        dialogView.findViewById<TextView>(R.id.tvHotKey).setOnClickListener {
            dialog.dismiss()
            showFixDetailDialog(
                getString(R.string.fix_hot_key_title),
                getString(R.string.fix_hot_key_content)
            )
        }

        // 使用上下文服务给进程加锁
        dialogView.findViewById<TextView>(R.id.tvContextService).setOnClickListener {
            dialog.dismiss()
            showFixDetailDialog(
                getString(R.string.fix_context_service_title),
                getString(R.string.fix_context_service_content)
            )
        }

        // 重置所有弹窗
        dialogView.findViewById<TextView>(R.id.tvResetAllOptions).setOnClickListener {
            dialog.dismiss()
            showFixDetailDialog(
                getString(R.string.fix_reset_all_dialogs_title),
                getString(R.string.fix_reset_all_dialogs_content)
            )
        }

        // 超级指令
        dialogView.findViewById<TextView>(R.id.tvSuperCommand).setOnClickListener {
            dialog.dismiss()
            showFixDetailDialog(
                getString(R.string.fix_super_command_title),
                getString(R.string.fix_super_command_content)
            )
        }

        // logcat
        dialogView.findViewById<TextView>(R.id.tvLogcat).setOnClickListener {
            dialog.dismiss()
            showFixDetailDialog(
                getString(R.string.fix_logcat_title),
                getString(R.string.fix_logcat_content)
            )
        }

        // 取消按钮
        dialogView.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /** 显示修复详情对话框 */
    private fun showFixDetailDialog(title: String, content: String) {
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.dialog_fix_detail, null)

        // Uses help_dialog_width rather than dialog_width, which the language and fix option
        // dialogs use.
        val dialog = AlertDialog.Builder(this, R.style.FixDialogStyle)
            .setView(dialogView)
            .setCancelable(true)
            .create()

        // 设置弹窗宽度
        dialog.window?.attributes?.width =
            resources.getDimensionPixelSize(R.dimen.help_dialog_width)

        // 设置标题
        dialogView.findViewById<TextView>(R.id.tvFixTitle).text = title

        // 设置内容
        dialogView.findViewById<TextView>(R.id.tvFixContent).text = content

        // 取消按钮
        dialogView.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dialog.dismiss()
        }

        // 应用按钮
        dialogView.findViewById<TextView>(R.id.tvApply).setOnClickListener {

            // With adFlag equal to 1, the "applying" toast, formatted with the title, appears only
            // from onSuccess; onFailure shows nothing.
            if (SerialConfig.adFlag == 1) {
                AdUtil.requestRewardAd(requireActivity(), object : AdUtil.AdListener {
                    override fun onSuccess() {
                        Toast.makeText(this@FirstActivity, getString(R.string.applying, title), Toast.LENGTH_SHORT).show()
                    }

                    override fun onFailure() {

                    }

                })
            } else {
                Toast.makeText(this@FirstActivity, getString(R.string.applying, title), Toast.LENGTH_SHORT).show()
            }
            // Runs right after the request call returns, not inside a callback, so the detail
            // dialog closes whether or not the toast ever appears.
            dialog.dismiss()
        }

        dialog.show()
    }

    /** 显示帮助选项对话框 */
    private fun showHelpDialog() {
        // Mirrors the fix menu: each row closes this dialog and passes its own title and content
        // strings to showHelpContentDialog.
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.dialog_help_options, null)

        val dialog = AlertDialog.Builder(this, R.style.FixDialogStyle)
            .setView(dialogView)
            .setCancelable(true)
            .create()

        // 设置弹窗宽度
        dialog.window?.attributes?.width =
            resources.getDimensionPixelSize(R.dimen.help_dialog_width)

        // 常见问题处理
        dialogView.findViewById<TextView>(R.id.tvCommonProblems).setOnClickListener {
            dialog.dismiss()
            showHelpContentDialog(
                getString(R.string.help_common_questions_title),
                getString(R.string.help_common_questions_content)
            )
        }

        // 上下文帮助
        dialogView.findViewById<TextView>(R.id.tvUpDownHelp).setOnClickListener {
            dialog.dismiss()
            showHelpContentDialog(
                getString(R.string.help_context_help_title),
                getString(R.string.help_context_help_content)
            )
        }

        // 软件基础信息
        dialogView.findViewById<TextView>(R.id.tvBasicInfo).setOnClickListener {
            dialog.dismiss()
            showHelpContentDialog(
                getString(R.string.help_basic_info_title),
                getString(R.string.help_basic_info_content)
            )
        }

        // 悬浮窗功能
        dialogView.findViewById<TextView>(R.id.tvFloatingWindow).setOnClickListener {
            dialog.dismiss()
            showHelpContentDialog(
                getString(R.string.help_floating_window_title),
                getString(R.string.help_floating_window_content)
            )
        }

        // 脚本编程篇
        dialogView.findViewById<TextView>(R.id.tvScript).setOnClickListener {
            dialog.dismiss()
            showHelpContentDialog(
                getString(R.string.help_script_title),
                getString(R.string.help_script_content)
            )
        }

        // 取值样例篇
        dialogView.findViewById<TextView>(R.id.tvSample).setOnClickListener {
            dialog.dismiss()
            showHelpContentDialog(
                getString(R.string.help_sample_title),
                getString(R.string.help_sample_content)
            )
        }

        // 精准搜索教学
        dialogView.findViewById<TextView>(R.id.tvStructSearch).setOnClickListener {
            dialog.dismiss()
            showHelpContentDialog(
                getString(R.string.help_exact_search_title),
                getString(R.string.help_exact_search_content)
            )
        }

        // 极速搜索教学
        dialogView.findViewById<TextView>(R.id.tvSpeed).setOnClickListener {
            dialog.dismiss()
            showHelpContentDialog(
                getString(R.string.help_speed_title),
                getString(R.string.help_speed_content)
            )
        }

        // 批量组合搜索教学
        dialogView.findViewById<TextView>(R.id.tvCombinedSearch).setOnClickListener {
            dialog.dismiss()
            showHelpContentDialog(
                getString(R.string.help_combined_search_title),
                getString(R.string.help_combined_search_content)
            )
        }

        // 区间模糊搜索教学
        dialogView.findViewById<TextView>(R.id.tvRangeSearch).setOnClickListener {
            dialog.dismiss()
            showHelpContentDialog(
                getString(R.string.help_range_search_title),
                getString(R.string.help_range_search_content)
            )
        }

        // 搜索添加加密情况教学
        dialogView.findViewById<TextView>(R.id.tvSearchAddPassword).setOnClickListener {
            dialog.dismiss()
            showHelpContentDialog(
                getString(R.string.help_encrypted_search_title),
                getString(R.string.help_encrypted_search_content)
            )
        }

        // 取消按钮
        dialogView.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /** 显示帮助内容对话框 */
    private fun showHelpContentDialog(title: String, content: String) {
        // The adFlag check comes before any dialog is built, so with adFlag equal to 1 the help
        // text is shown only from onSuccess, and a failed request leaves the user with no dialog.
        if (SerialConfig.adFlag == 1) {
            AdUtil.requestRewardAd(requireActivity(), object : AdUtil.AdListener {
                override fun onSuccess() {
                    val inflater = LayoutInflater.from(this@FirstActivity)
                    val dialogView = inflater.inflate(R.layout.dialog_help_content, null)

                    val dialog = AlertDialog.Builder(this@FirstActivity, R.style.FixDialogStyle)
                        .setView(dialogView)
                        .setCancelable(true)
                        .create()

                    // 设置弹窗宽度
                    dialog.window?.attributes?.width =
                        resources.getDimensionPixelSize(R.dimen.help_dialog_width)

                    // 设置标题
                    dialogView.findViewById<TextView>(R.id.tvHelpTitle).text = title

                    // 设置内容
                    dialogView.findViewById<TextView>(R.id.tvHelpContent).text = content

                    // 关闭按钮
                    dialogView.findViewById<TextView>(R.id.tvClose).setOnClickListener {
                        dialog.dismiss()
                    }

                    dialog.show()
                }

                override fun onFailure() {

                }

            })
        } else {
            // Builds the same dialog as the onSuccess branch, minus the request; a change to one
            // branch has to be made in the other as well.
            val inflater = LayoutInflater.from(this@FirstActivity)
            val dialogView = inflater.inflate(R.layout.dialog_help_content, null)

            val dialog = AlertDialog.Builder(this@FirstActivity, R.style.FixDialogStyle)
                .setView(dialogView)
                .setCancelable(true)
                .create()

            // 设置弹窗宽度
            dialog.window?.attributes?.width =
                resources.getDimensionPixelSize(R.dimen.help_dialog_width)

            // 设置标题
            dialogView.findViewById<TextView>(R.id.tvHelpTitle).text = title

            // 设置内容
            dialogView.findViewById<TextView>(R.id.tvHelpContent).text = content

            // 关闭按钮
            dialogView.findViewById<TextView>(R.id.tvClose).setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()
        }
    }

    /** 显示ROOT权限警告对话框 */
    fun showRootWarningDialog() {
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.dialog_root_warning, null)

        // Non-cancelable, so it closes only through the confirm or repair rows.
        val dialog = AlertDialog.Builder(this, R.style.FixDialogStyle)
            .setView(dialogView)
            .setCancelable(false)
            .create()

        // 设置弹窗宽度
        dialog.window?.attributes?.width =
            resources.getDimensionPixelSize(R.dimen.dialog_width)

        // 确定按钮
        dialogView.findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            dialog.dismiss()
        }

        // 修复按钮
        dialogView.findViewById<TextView>(R.id.tvRepair).setOnClickListener {
            // Opens the fix menu before dismissing this warning; both are separate dialogs, so the
            // order only decides which call runs first.
            showFixDialog()
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Records the stop time and raises the flag that onResume checks before it considers the
     * background ad.
     */
    override fun onStop() {
        super.onStop()
        backgroundTime = System.currentTimeMillis()
        wasInBackground = true
    }

    /**
     * Set in onStop and cleared in onResume, so the time check runs at most once per stop and
     * resume pair, never on the first resume after creation.
     */
    private var wasInBackground = false // 标记是否处于后台状态

    override fun onResume() {
        super.onResume()
        // Stop at 10000 ms and resume at 16000 ms gives a gap of 6000, which passes the check
        // below; a gap of exactly 5000 does not.
        if (wasInBackground) { // 仅当从后台返回时才加载广告
            val currentTime = System.currentTimeMillis()
            val timeDiff = currentTime - backgroundTime

            // All three conditions must hold: a gap over 5000 ms, adBackground true, and adFlag
            // equal to 1.
            if (timeDiff > 5000 && SerialConfig.adBackground) { // 超过5秒
                // 从后台返回，重新加载广告
                if (SerialConfig.adFlag == 1) {
                    // The container is made visible before the call, and both the success and the
                    // failure callbacks set it back to GONE.
                    findViewById<ViewGroup>(R.id.fl_content).visibility = View.VISIBLE
                    AdUtil.addKsAdv(
                        this,
                        false,
                        object : AdUtil.AdListener {

                            override fun onSuccess() {
                                findViewById<ViewGroup>(R.id.fl_content).visibility = View.GONE
                            }

                            override fun onFailure() {
                                findViewById<ViewGroup>(R.id.fl_content).visibility = View.GONE
                            }

                        }, findViewById(R.id.fl_content)
                    )
                }
            }
            // Cleared whether or not the container was shown, so the next check needs a new
            // onStop.
            wasInBackground = false // 重置标记
        }
        // Set back to true at the end of every resume, so a false value skips the background check
        // for one resume at most.
        SerialConfig.adBackground = true
    }
    // 在Activity销毁时取消Handler的所有回调
    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message, which covers the loading
        // dialog's auto-close and the delayed root warning.
        handler.removeCallbacksAndMessages(null)
    }

    /** 显示解锁试用对话框 */
    fun showUnlockDialog() {
        // Called from initView, so it appears every time the screen is initialized, including
        // after recreateActivity.
        val dialogView = layoutInflater.inflate(R.layout.dialog_unlock_trial, null)
        // Uses the platform android.app.AlertDialog with the default theme, unlike the androidx
        // dialogs styled with FixDialogStyle elsewhere in this class; it cannot be cancelled.
        val alertDialog = android.app.AlertDialog.Builder(this)
            .setView(dialogView)
            .setCancelable(false)
            .create()

        // The label shows the current num against SerialConfig.adNum, for example "0/ 3" on the
        // first showing when adNum is 3.
        dialogView.findViewById<android.widget.Button>(R.id.btn_confirm).text = "$num/ ${SerialConfig.adNum} 观看"

        // Cancelling both closes the dialog and finishes the activity, so the main screen cannot
        // be used without confirming.
        dialogView.findViewById<android.widget.Button>(R.id.btn_cancel).setOnClickListener {
            alertDialog.dismiss()
            finish()
        }
        dialogView.findViewById<android.widget.Button>(R.id.btn_confirm).setOnClickListener {
            // Unlike the other actions, this request is not gated on adFlag; it runs for every
            // value.
            AdUtil.requestRewardAd(requireActivity(), object : AdUtil.AdListener {
                override fun onSuccess() {
                    alertDialog.dismiss()
                    // Trace from num 0: the first success raises num to 1 and shows a fresh
                    // dialog; the second success finds num above 0 and posts the root warning for
                    // 3000 ms later. Reaching the warning always takes two successes, whatever
                    // adNum is.
                    if (num > 0) {
                        handler.postDelayed({
                            showRootWarningDialog()
                        }, 3000)
                    } else {
                        num += 1
                        showUnlockDialog()
                    }
                }

                override fun onFailure() {

                }

            })
        }
        alertDialog.show()
    }
}
