/*
 * Shows a list of process steps in which only named steps are visible, each numbered and coloured
 * by whether it matches the selected name and where it sits relative to currentPos. setListData
 * must run before binding, because it fills nameToPosMap and lastNamePos, which convert reads. The
 * name, currentPos and type fields are read during binding, and setting name triggers a full
 * refresh.
 */
package com.selrivel.mod_main.monitor.adapter

import android.view.View
import android.view.ViewGroup
import com.selrivel.mod_main.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.almevio.framework.ext.height
import com.almevio.framework.model.BdbirdBean.Step

class ProcedureListAdapter : BaseQuickAdapter<Step, BaseViewHolder>(R.layout.item_procedure_list) {
    /**
     * Null or empty values are ignored, so the previous name stays, but the list is still redrawn.
     */
    var name:String? = ""
        set(value) {
            if (!value.isNullOrEmpty()) {
                field=value
            }
            notifyDataSetChanged()
        }

    var currentPos = 0

    private var lastNamePos =0

    /**
     * When type is 1, rows use the amber or grey colours wherever they are, and the name is always
     * shown; any other value turns rows before currentPos green and hides names from currentPos
     * onward.
     */
    var type = 1

    private val nameToPosMap = mutableMapOf<String, Int>()

    /**
     * Numbers named steps from 1 in order of first appearance and returns whether any step had a
     * name. A repeated name is renumbered to the map size plus one: for A, B, A, A first gets 1, B
     * gets 2, then A is overwritten with 3.
     */
    fun setListData(steps: MutableList<Step>):Boolean {
        var hasName = false
        var index = 0
        nameToPosMap.clear()

        steps.forEach {
            if (!it.name.isNullOrEmpty()) {
                lastNamePos = index
                val pos = nameToPosMap.size + 1 // 使用nameToPosMap的大小来计算pos
                nameToPosMap[it.name!!] = pos
                hasName = true
            }

            index++
        }

        setList(steps)
        return hasName
    }

    override fun convert(holder: BaseViewHolder, item: Step) {
        // Holders are never reused, so the posted height update at the end writes to the row it
        // measured.
        holder.setIsRecyclable(false)
        // Unnamed steps stay in the adapter but collapse to zero height, so adapter positions
        // still match step indexes.
        if (item.name.isNullOrEmpty()){
            holder.itemView.height(0)
        }else{
            holder.itemView.height(ViewGroup.LayoutParams.WRAP_CONTENT)
            // Hides the connector line on the last named row and any rows after it.
            holder.setGone(R.id.line,holder.position>=lastNamePos)
            holder.setText(R.id.tv_right, nameToPosMap[item.name].toString())
            if (item.name==name){
                // For example, with type 2 and currentPos 3, the matching row at position 1 is
                // green, while the one at position 3 is amber.
                holder.setTextColorRes(R.id.tv_name,if (type ==1 || holder.position>=currentPos)
                    com.almevio.common.R.color.c_f5b84a else com.almevio.common.R.color.c_29c52e)
                holder.setBackgroundResource(R.id.tv_right,com.almevio.common.R.drawable.ic_scbz_t)
            }else{

                holder.setTextColorRes(R.id.tv_name,if (type ==1 || holder.position>=currentPos)
                    com.almevio.common.R.color.c_e5e5e5 else com.almevio.common.R.color.c_29c52e)
                holder.setBackgroundResource(R.id.tv_right,com.almevio.common.R.drawable.ic_scbz_f)
            }

            if (type==1){
                holder.setText(R.id.tv_name, item.name)
            }else{
                if (item.is_show_name_text){
                    holder.setText(R.id.tv_name, item.name)
                    holder.setTextColorRes(R.id.tv_name,  com.almevio.common.R.color.c_29c52e)
                }else{

                    // Rows not yet reached show a placeholder instead of the step name.
                    holder.setText(R.id.tv_name, if (holder.position>=currentPos)"等待操作" else  item.name)
                }
            }
            // Posting waits until the row has been laid out, so its measured height can be copied
            // onto the connector line.
            holder.itemView.post {
                holder.getView<View>(R.id.line).height(holder.itemView.height)
            }

        }

    }


}
