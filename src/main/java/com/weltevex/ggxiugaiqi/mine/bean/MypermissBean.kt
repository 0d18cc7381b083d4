package com.weltevex.ggxiugaiqi.mine.bean

/** One row of the permission screen: its label and whether it is granted. */
data class MypermissBean(val name: String, val isGranted: Boolean)
