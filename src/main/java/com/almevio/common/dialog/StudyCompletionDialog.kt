/*
 * Builds a centered, fixed-width message dialog from a bound layout with a title, a title image,
 * confirm and cancel labels, an optional reset action and a back icon. The init block sets the
 * content view, width, toast animation and centering once. Each setter writes straight into the
 * binding and returns the builder for chaining. The listener setters attach click handlers that
 * run with the dialog as receiver. create() should come last, because it hides the title if none
 * was set by then.
 */
package com.almevio.common.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.almevio.common.databinding.DialogMessage2Binding
import com.almevio.framework.base.BaseDialog
import com.almevio.framework.base.BaseDialogFragment
import com.almevio.framework.ext.onClick
import com.almevio.framework.ext.visible
import com.almevio.framework.utils.DisplayUtil

class StudyCompletionDialog {

    class Builder(activity: FragmentActivity) : BaseDialogFragment.Builder<Builder>(activity) {

        private val mBinding: DialogMessage2Binding = DialogMessage2Binding.inflate(LayoutInflater.from(activity))
        private var mAutoDismiss: Boolean = true

        init {
            setContentView(mBinding.root)
            // Width is a fixed 320 dp converted to pixels, so it does not scale with the screen.
            setWidth(DisplayUtil.dpToPx(320))
            setAnimStyle(android.R.style.Animation_Toast)
            setGravity(Gravity.CENTER)
        }

        fun setTitle(@StringRes id: Int): Builder {
            // Resolves the string resource and delegates to the CharSequence overload, so both
            // paths feed the same empty-title check in create().
            return setTitle(getText(id))
        }

        fun setTitle(text: CharSequence?): Builder {
            mBinding.tvDialogMessageTitle.text = text
            return this
        }

        fun setTitleImage(id: Int): Builder {
            mBinding.ivTitle.setImageResource(id)
            return this
        }

        fun setCancel(@StringRes id: Int): Builder {
            return setCancel(getText(id))
        }

        fun setCancel(text: CharSequence?): Builder {
            mBinding.tvDialogMessageCancel.text = text
            return this
        }

        fun setConfirm(@StringRes id: Int): Builder {
            return setConfirm(getText(id))
        }

        fun setConfirm(text: CharSequence?): Builder {
            mBinding.tvDialogMessageConfirm.text = text
            return this
        }

        fun setConfirmTxtColor(color:Int): Builder {
            mBinding.tvDialogMessageConfirm.setTextColor(color)
            return this
        }

        fun setCancelTextColor(color:Int): Builder {
            mBinding.tvDialogMessageCancel.setTextColor(color)
            return this
        }

        fun setAutoDismiss(dismiss: Boolean): Builder {
            mAutoDismiss = dismiss
            return this
        }

        /**
         * Binds the confirm view; the handler receives the dialog as receiver, and nothing here
         * dismisses it, so the handler must close it if needed.
         */
        fun setonNextListener(
            onConfirm: Dialog.() -> Unit
        ): Builder {

            mBinding.tvDialogMessageConfirm.onClick {
                dialog.onConfirm()
            }
            return this
        }
        /**
         * Binds the cancel view; as with the confirm handler, dismissing is left to the lambda.
         */
        fun setonExerciseListener(
            onCancel: Dialog.() -> Unit
        ): Builder {

            mBinding.tvDialogMessageCancel.onClick {
                dialog.onCancel()
            }
            return this
        }

        fun setonResetListener(
            onReset: Dialog.() -> Unit
        ): Builder {
            // The reset view is made visible only here, so it is shown only when a reset handler
            // is supplied.
            mBinding.tvReset.visible()
            mBinding.tvReset.onClick {
                dialog.onReset()
            }
            return this
        }

        fun setonBackListener(
            onBack: Dialog.() -> Unit
        ): Builder {

            mBinding.ivBack.onClick {
                dialog.onBack()
            }
            return this
        }

        override fun create(): BaseDialog {
            // 如果没有 title
            if (mBinding.tvDialogMessageTitle.text.isNullOrEmpty()) {
                mBinding.tvDialogMessageTitle.visibility = View.GONE
            }

            return super.create()
        }

    }

}
