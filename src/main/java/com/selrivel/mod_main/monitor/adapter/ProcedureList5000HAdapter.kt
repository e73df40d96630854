/*
 * Draws a vertical step list in which only steps with a name are visible. Unnamed steps stay in
 * the list at zero height, so adapter positions keep matching list indices. setListData loads the
 * list and records the last named index. name, parent_name, currentPos and type decide each row's
 * text colour and badge drawable.
 */
package com.selrivel.mod_main.monitor.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selrivel.mod_main.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.almevio.framework.ext.height
import com.almevio.framework.model.BdbirdBean.Step
import com.almevio.framework.utils.DisplayUtil

class ProcedureList5000HAdapter :
    BaseQuickAdapter<Step, BaseViewHolder>(R.layout.item_procedure_list_5000h) {

    var type = 1
    var currentPos = 0
    var parent_name: String? = ""
    private var lastNamePos: Int = 0
    /**
     * Returns true when at least one step has a non-empty name. An empty list still replaces the
     * data and returns false. Named steps at indices 0, 2 and 5 leave lastNamePos at 5.
     */
    fun setListData(list: MutableList<Step>): Boolean {
        var hasName = false
        list.forEachIndexed { i, step ->
            if (!step.name.isNullOrEmpty()) {
                hasName = true
                lastNamePos = i
                nameToPosMap[step.name!!] = nameToPosMap.size + 1
            }
        }
        setList(list)
        return hasName
    }

    private var nameToPosMap = mutableMapOf<String, Int>()
    var name: String? = ""
        set(value) {
            // A null or empty value keeps the previous name, yet the list is still redrawn.
            if (!value.isNullOrEmpty()) {
                field = value
            }
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: Step) {
        // Holders are not reused, so the heights set here stay with this step's view.
        holder.setIsRecyclable(false)
        if (item.name.isNullOrEmpty()) {
            holder.itemView.height(0)
        } else {
            holder.itemView.height(ViewGroup.LayoutParams.WRAP_CONTENT)
            // The connector line shows only on rows before the last named step, so with
            // lastNamePos 5, rows 0 to 4 draw it and row 5 does not.
            holder.setGone(R.id.line,
                holder.position >= lastNamePos)
            holder.setText(R.id.tv_right, if (item.serial_number.isNullOrEmpty())
                "" else
                item.serial_number)
            if (item.name != name && item.name != parent_name) {//不是当前显示的标题
                // When type is not 1, rows before currentPos use c_29c52e whatever their
                // highlight. With type 2 and currentPos 3, row 1 takes that colour.
                holder.setTextColorRes(R.id.tv_name,
                    if (type != 1 && holder.position < currentPos) com.almevio.common.R.color.c_29c52e else com.almevio.common.R.color.c_e5e5e5)
                holder.setBackgroundResource(R.id.tv_right, if (item.serial_number.isNullOrEmpty())
                    com.almevio.common.R.drawable.ic_scbz_f_circle else
                    com.almevio.common.R.drawable.ic_scbz_f)
            } else {
                holder.setTextColorRes(R.id.tv_name,
                    if (type != 1 && holder.position < currentPos) com.almevio.common.R.color.c_29c52e else com.almevio.common.R.color.c_f5b84a)
                holder.setBackgroundResource(R.id.tv_right,
                    if (item.serial_number.isNullOrEmpty()) com.almevio.common.R.drawable.ic_scbz_t_circle else
                        com.almevio.common.R.drawable.ic_scbz_t)
            }
            // Steps without a serial number get smaller text and no bottom padding, matching the
            // circle badge chosen above.
            if (item.serial_number.isNullOrEmpty()) {
                holder.getView<TextView>(R.id.tv_name).textSize = 8f
                holder.getView<TextView>(R.id.tv_name).setPadding(0, 0, 0, 0)
            } else {
                holder.getView<TextView>(R.id.tv_name).textSize = 10f
                holder.getView<TextView>(R.id.tv_name)
                    .setPadding(0, 0, 0, DisplayUtil.dpToPx(10))
            }
            holder.setText(R.id.tv_name, item.name)
            // Posted so it runs after layout, when itemView has a measured height, letting the
            // line stretch to the full row height.
            holder.itemView.post {
                holder.getView<View>(R.id.line).height(holder.itemView.height)
            }
        }
    }
}
