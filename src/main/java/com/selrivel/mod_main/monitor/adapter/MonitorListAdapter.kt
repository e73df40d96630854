/*
 * Binds question rows. The title joins order, name and a star for crux questions, and a status
 * line combines study and practice counts according to type. The row at selectPos switches to the
 * highlighted background, hides the status line, shows the study and practice views that type
 * allows, and loads img_ch instead of img.
 */
package com.selrivel.mod_main.monitor.adapter

import android.widget.ImageView
import com.selrivel.mod_main.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.almevio.framework.model.CategoryListBean.Data.Question

class MonitorListAdapter : BaseQuickAdapter<Question, BaseViewHolder>(R.layout.item_monitor) {
    /**
     * -1 matches no position, so no row starts selected.
     */
    var selectPos = -1
    override fun convert(holder: BaseViewHolder, item: Question) {
        val crux = if (item.is_crux == 1) {
            "⭐️"
        } else {
            ""
        }
        holder.setText(R.id.tv_title, "${item.order}  ${item.name}${crux}")
        var study = if (item.study_count > 0) "已学习${item.study_count}次" else "未学习"
        var practice = if (item.practice_count > 0) "已练习${item.practice_count}次" else "未练习"
        var separator = "、"
        // Type 2 keeps only the study text and type 3 only the practice text. Type 1 and any other
        // value show both, joined by the separator.
        when (item.type) {
            1 -> {
            }
            2 -> {
                practice = ""
                separator = ""
            }
            3 -> {
                study = ""
                separator = ""
            }
        }
        holder.setText(R.id.tv_state, "$study$separator$practice")
        if (selectPos == holder.layoutPosition) {
            holder.setBackgroundResource(R.id.view_bg, R.drawable.bg_mon_list_item_1)
            holder.setGone(R.id.tv_state, true)
            holder.setGone(R.id.tv_study, item.type == 3)
            holder.setGone(R.id.tv_practice, item.type == 2)
            Glide.with(context).load(item.img_ch).into(holder.getView<ImageView>(R.id.iv))
        } else {
            holder.setBackgroundResource(R.id.view_bg, R.drawable.bg_mon_list_item_2)
            holder.setGone(R.id.tv_state, false)
            holder.setGone(R.id.tv_study, true)
            holder.setGone(R.id.tv_practice, true)
            Glide.with(context).load(item.img).into(holder.getView<ImageView>(R.id.iv))
        }
    }
}
