/*
 * Binds button rows whose image switches between a selected and an unselected drawable, and makes
 * highlighted rows pulse by scaling between 1 and 0.8 and back, one full cycle per second. Callers
 * set blinkPos, isShowPrompt and type, then rebind. Each highlighted row keeps its running
 * animator in the item view's tag, so a later unhighlighted bind or a detach can cancel it.
 */
package com.selrivel.mod_main.monitor.adapter

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.widget.ImageView
import com.selrivel.mod_main.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.almevio.framework.ext.drawableStringId
import com.almevio.framework.model.BdbirdBean.Config.ButtonListBean

class ButtonListAdapter :
    BaseQuickAdapter<ButtonListBean, BaseViewHolder>(R.layout.item_button_list) {
    var blinkPos: Int = -1
    var isShowPrompt = false
    var type = 1

    override fun convert(holder: BaseViewHolder, item: ButtonListBean) {
        // Holders are never reused, so the animator stored in a view's tag belongs to that one
        // row.
        holder.setIsRecyclable(false)
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f)
        val animator =
            ObjectAnimator.ofPropertyValuesHolder(holder.itemView, scaleX, scaleY).apply {
                duration = 500
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
            }
        val iv = holder.getView<ImageView>(R.id.iv)
        // With blinkPos 2, isShowPrompt true highlights row 3 and type 1 highlights row 2. Both
        // can hold at once, giving two pulsing rows.
        if ((isShowPrompt && blinkPos + 1 == holder.layoutPosition)
            || (type == 1 && blinkPos == holder.layoutPosition)) {
            iv.setImageDrawable(item.selectIma?.let { context.drawableStringId(it) })
            holder.itemView.tag = animator
            animator.start()
        } else {
            iv.setImageDrawable(item.unSelectIma?.let { context.drawableStringId(it) })
            (holder.itemView.tag as? ObjectAnimator)?.cancel()
        }
    }

    // A redraw drops the rows rather than rebinding them, so a row's animator stops with its view.
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder.itemView.tag as? ObjectAnimator)?.cancel()
    }

}
