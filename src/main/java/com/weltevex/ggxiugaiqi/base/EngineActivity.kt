/*
 * Base for activities whose view binding is made by reflection: the subclass names its binding
 * class as the type argument, and onCreate inflates the layout, sets it as content, then builds
 * the binding from that root. initData runs before binding is assigned, so it must not read
 * binding; initView runs after and may.
 */
package com.weltevex.ggxiugaiqi.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

/**
 * Base activity: binds [contentLayoutId] to the binding class B given as the type argument.
 * initData() runs first, then the layout is set and bound, then initView().
 */
abstract class EngineActivity<B : Any>(@param:LayoutRes private val contentLayoutId: Int) : AppCompatActivity() {

    lateinit var binding: B

    abstract fun initView()

    abstract fun initData()

    fun requireActivity(): EngineActivity<B> = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        // Inflating against the content frame with attachToRoot false gives the root proper layout
        // params without adding it; setContentView adds it next.
        val root = layoutInflater.inflate(contentLayoutId, findViewById<ViewGroup>(android.R.id.content), false)
        // EngineToolbarActivity overrides this call to nest root under a toolbar, but bindingOf
        // still gets root, so ids resolve inside it.
        setContentView(root)
        binding = bindingOf(javaClass, root)
        initView()
    }
}

/** Creates the binding class that [owner] names as its superclass's type argument for [root]. */
@Suppress("UNCHECKED_CAST")
internal fun <B> bindingOf(owner: Class<*>, root: View): B {
    // Only the direct superclass's first type argument is read, so the concrete class must extend
    // an Engine base with a concrete binding class; for example extending
    // EngineToolbarActivity<ActivityAboutUsBinding> yields ActivityAboutUsBinding.
    val type = (owner.genericSuperclass as java.lang.reflect.ParameterizedType).actualTypeArguments[0] as Class<*>
    // Needs a public constructor taking one View, which every class in databinding has.
    return type.getConstructor(View::class.java).newInstance(root) as B
}
