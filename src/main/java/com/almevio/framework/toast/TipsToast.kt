package com.almevio.framework.toast

import android.app.Application
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import com.almevio.framework.R

/**
 * 提示 Toast（layout widget_tips_toast）: the message with a success or a warning icon, centred.
 * init must run once (the Application does) before showing.
 */
object TipsToast {

    private lateinit var application: Application

    fun init(application: Application) {
        this.application = application
    }

    fun showTips(msg: String?) {
        show(msg, R.mipmap.widget_toast_success)
    }

    fun showWarningTips(msg: String?) {
        show(msg, R.mipmap.widget_toast_warning)
    }

    /**
     * An empty or null message shows nothing.
     */
    @Suppress("DEPRECATION")
    private fun show(msg: String?, @DrawableRes icon: Int) {
        if (msg.isNullOrEmpty()) return
        val view = LayoutInflater.from(application).inflate(R.layout.widget_tips_toast, null)
        val textView = view.findViewById<TextView>(R.id.tip_toast_txt)
        textView.text = msg
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        val toast = Toast(application)
        toast.view = view
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
