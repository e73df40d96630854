/*
 * Shows a popup with a transparent background, next and again buttons, and a banner, icon, text
 * and button row sized in proportion to screen height. All sizing happens once in init. The two
 * listener setters attach handlers that dismiss the popup before invoking the callback.
 */
package com.almevio.common.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.almevio.common.databinding.PopSubmitCorrectBinding
import com.almevio.framework.ext.getScreenHeight
import com.almevio.framework.ext.height
import com.almevio.framework.ext.margin
import com.almevio.framework.ext.onClick
import android.widget.PopupWindow

class SubmitCorrectPop {
    class Builder(activity: AppCompatActivity) : PopupWindow() {
        private val mBinding: PopSubmitCorrectBinding = PopSubmitCorrectBinding.inflate(LayoutInflater.from(activity))

        init {
            contentView = mBinding.root
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            isClippingEnabled = false

            //按屏幕高度等比设置布局尺寸
            val screenH=getScreenHeight()
            // Banner height is 176/813 of screen height, and the children's top margins use the
            // same 176 base, multiplying before dividing to keep integer precision; for example,
            // 1626 px gives 352, then margins of 60, 200 and 320.
            val height=screenH*176/813
            width = screenH
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            mBinding.ivBg.height(height)
            mBinding.ivZq.margin(topMargin = height*30/176)
            mBinding.tvCon.margin(topMargin = height*100/176)
            mBinding.llBt.margin(topMargin = height*160/176)

        }

        fun setonNextListener(
            onNext: () -> Unit
        ): Builder {

            mBinding.btNext.onClick {
                // Dismissing first means the callback runs with the popup already closed.
                dismiss()
                onNext()
            }
            return this
        }

        fun setonAgainListener(
            onAgain: () -> Unit
        ): Builder {
            mBinding.btAgain.onClick {
                dismiss()
                onAgain()
            }
            return this
        }




    }
}
