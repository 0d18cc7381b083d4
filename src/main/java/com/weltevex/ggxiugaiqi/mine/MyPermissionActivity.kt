/*
 * Lists the app's runtime permissions with their current grant state. onResume rebuilds the list
 * from checkAppPermissions and installs a fresh adapter, so statuses refresh after the user
 * returns from system settings. Tapping any row opens this app's details page in Settings.
 * initView must have assigned recyclerView before onResume reaches initAdapter.
 */
package com.weltevex.ggxiugaiqi.mine

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.weltevex.ggxiugaiqi.base.EngineToolbarActivity
import com.weltevex.ggxiugaiqi.databinding.ActivityMyPermissBinding
import com.weltevex.ggxiugaiqi.mine.bean.MypermissBean
import com.weltevex.ggxiugaiqi.R

class MyPermissionActivity : EngineToolbarActivity<ActivityMyPermissBinding>(R.layout.activity_my_permiss) {
    /**
     * Assigned in initView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    private val list = ArrayList<MypermissBean>()

    /**
     * checkAppPermissions checks each entry in this order, so a repeated entry repeats the check.
     */
    val permissions = arrayOf(
        Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.CAMERA
    )

    override fun initView() {
        statusBarColor(ContextCompat.getColor(this, android.R.color.transparent))
        darkMode(true)
        title = getString(R.string.permission_settings)

        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun initAdapter() {

        // The click lambda ignores the tapped item. Every row opens the same app details screen,
        // identified by a package URI built from packageName.
        val adapter =
            MyPermissAdapter(list) {
                //打开到应用设置界面
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.setData(Uri.fromParts("package", packageName, null))
                startActivity(intent)

            }
        recyclerView.adapter = adapter
    }

    override fun initData() {

    }

    /**
     * Returns a map from display label to grant result. mutableMapOf keeps insertion order, so
     * rows appear in the order labels are first added. Permissions that share a label collapse
     * into one row holding the last check.
     */
    fun checkAppPermissions(context: Context): Map<String, Boolean> {
        val permissionStatusMap = mutableMapOf<String, Boolean>()
        // When mapOf receives a repeated key, the later pair wins, so each permission gets only
        // its last listed label.
        val permissionNameMap = mapOf(
            Manifest.permission.CALL_PHONE to "拨打电话和获取手机信息",
            Manifest.permission.READ_CALL_LOG to "获取通话记录",
            Manifest.permission.READ_EXTERNAL_STORAGE to "获取设备上的照片以及文件",
            Manifest.permission.RECORD_AUDIO to "读取通话录音以及本地录音",
            Manifest.permission.CALL_PHONE to "阅读电话状态",
            Manifest.permission.READ_CALL_LOG to "处理外拨电话",
            Manifest.permission.CAMERA to "相机"
        )

        for (permission in permissions) {
            val isGranted = ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
            val permissionName = permissionNameMap[permission] ?: permission // 使用权限名称，如果没有映射则使用原权限标识符
            permissionStatusMap[permissionName] = isGranted
        }

        return permissionStatusMap
    }

    override fun onResume() {
        super.onResume()
        // Clearing first keeps rows from piling up across repeated resumes.
        list.clear()
        val map = checkAppPermissions(this)
        for ((key, value) in map) {
            list.add(MypermissBean(key, value))
        }
        initAdapter()
    }


    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MyPermissionActivity::class.java))
        }
    }
}
