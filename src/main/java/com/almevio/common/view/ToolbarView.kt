/*
 * A toolbar that inflates a layout holding a title, a back arrow, a settings label and a switch
 * image. Every constructor ends in initView, which binds those children and wires the back arrow
 * to finish the host Activity and the settings label to open a SettingDialog. The title comes from
 * the XML title_text attribute or from setTitle. The view's context must be an Activity, and a
 * FragmentActivity for the settings tap.
 */
package com.almevio.common.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.almevio.common.R
import com.almevio.common.dialog.SettingDialog
import com.almevio.framework.ext.gone
import com.almevio.framework.ext.onClick
import com.almevio.framework.ext.visible
import com.almevio.framework.manager.ActivityManager

class ToolbarView : FrameLayout {

    private lateinit var mTvTitle: TextView
    private lateinit var tv_setting: TextView
    private lateinit var ivSwitch: ImageView
    private lateinit var iv_back: ImageView


    // 给java的构造函数
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context, attrs, defStyle)
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyle: Int) {
        // Passing this as root attaches the layout's children directly to this FrameLayout, so
        // view is this view.
        val view = LayoutInflater.from(context).inflate(R.layout.view_toolbar, this)
        mTvTitle = view.findViewById(R.id.tv_title)
        ivSwitch = view.findViewById(R.id.iv_switch)
        iv_back = view.findViewById(R.id.iv_back)
        tv_setting = view.findViewById(R.id.tv_setting)

        iv_back.onClick {
            // The cast runs before the destroyed check, so a non-Activity context fails here on
            // tap.
            val activity = context as Activity
            if (ActivityManager.isActivityDestroy(context)) return@onClick
            activity.finish()
        }

        tv_setting.onClick {
            SettingDialog.Builder(context as FragmentActivity)
                .show()

        }

        // The title is overwritten only when the attribute is set, so the layout's own text stays
        // otherwise.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ToolbarView, defStyle, 0)
        if (ta.hasValue(R.styleable.ToolbarView_title_text)) {
            mTvTitle.text = ta.getString(R.styleable.ToolbarView_title_text)
        }
        // The TypedArray must not be read after recycle.
        ta.recycle()
    }

    fun setTitle(string: String) {
        mTvTitle.text = string
    }

    /**
     * 是否显示切换图片
     */
    fun showSwitchImage(isShow: Boolean) {
        if (isShow) {
            ivSwitch.visible()
        } else {
            ivSwitch.gone()
        }
    }

    /**
     * The block runs on taps of the switch image; its visibility is set separately through
     * showSwitchImage.
     */
    fun onSwitchClick(block: () -> Unit) {
        ivSwitch.onClick { block() }
    }
}
