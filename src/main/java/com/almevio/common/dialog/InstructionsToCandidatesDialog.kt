/*
 * Shows a fixed-size, centered dialog that displays its layout and closes when either the back
 * icon or the submit text is tapped. The layout is inflated once when the builder is created, and
 * its root is handed to the base builder before any click is wired.
 */
package com.almevio.common.dialog

import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.almevio.common.databinding.DialogInstructionsToCandidatesBinding
import com.almevio.framework.base.BaseDialogFragment
import com.almevio.framework.ext.onClick
import com.almevio.framework.utils.DisplayUtil

/**
  * 告知
  */
class InstructionsToCandidatesDialog {
    class Builder(activity: FragmentActivity) :
        BaseDialogFragment.Builder<Builder>(activity) {
        private val mBinding = DialogInstructionsToCandidatesBinding.inflate(LayoutInflater.from(activity))
        init {
            //设置布局
            setContentView(mBinding.root)
            // Width and height are given in dp and converted to pixels, so the dialog keeps the
            // same physical size across screen densities.
            setWidth(DisplayUtil.dpToPx(426))
            setHeight(DisplayUtil.dpToPx(321))
            //动画
            setAnimStyle(android.R.style.Animation_Toast)
            //位置
            setGravity(Gravity.CENTER)
            //点击
            mBinding.ivBack.onClick {dismiss()}
            mBinding.tvSubmit.onClick {dismiss()}


        }
    }
}
