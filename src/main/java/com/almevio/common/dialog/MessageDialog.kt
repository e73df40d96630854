/*
 * Builds a centred dialog with a title and two buttons on top of BaseDialogFragment.Builder. The
 * constructor inflates the layout and fixes width, animation and gravity. The setters fill in the
 * title and wire the two buttons, and the base show() creates the dialog on first use. The button
 * handlers do not dismiss it themselves; each receives the dialog to act on.
 */
package com.almevio.common.dialog

import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.almevio.common.databinding.DialogMessageBinding
import com.almevio.framework.base.BaseDialog
import com.almevio.framework.base.BaseDialogFragment
import com.almevio.framework.ext.onClick
import com.almevio.framework.utils.DisplayUtil

/**
 * 提示对话框：标题 + 取消/确定。
 */
class MessageDialog {

    class Builder(activity: FragmentActivity) : BaseDialogFragment.Builder<Builder>(activity) {

        private val mBinding: DialogMessageBinding = DialogMessageBinding.inflate(LayoutInflater.from(activity))

        init {
            setContentView(mBinding.root)
            // 300 dp in pixels, e.g. 600 px at density 2.0.
            setWidth(DisplayUtil.dpToPx(300))
            setAnimStyle(android.R.style.Animation_Toast)
            setGravity(Gravity.CENTER)
        }

        fun setTitle(text: CharSequence?): Builder {
            mBinding.tvDialogMessageTitle.text = text
            return this
        }

        // `dialog` is read when the click happens, so it is the dialog created by show().
        fun setonCancelListener(onCancel: (BaseDialog?) -> Unit): Builder {
            mBinding.tvDialogMessageCancel.onClick {
                onCancel(dialog)
            }
            return this
        }

        /**
         * A later call replaces the earlier handler, since onClick sets the view's single click
         * listener.
         */
        fun setonConfirmListener(onConfirm: (BaseDialog?) -> Unit): Builder {
            mBinding.tvDialogMessageConfirm.onClick {
                onConfirm(dialog)
            }
            return this
        }
    }
}
