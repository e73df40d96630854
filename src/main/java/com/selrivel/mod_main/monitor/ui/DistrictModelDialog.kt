/*
 * Builds a centred dialog with a two-level wheel: districts first, then the model names of the
 * chosen district. The Builder keeps the selected pair as indexes. It seeds them from
 * setFirstIndex and setSecondIndex, updates them when the wheel moves, and passes them to the
 * btClick callback before closing. DistrictModelProvider turns the bean list into the string
 * columns and maps selected strings back to indexes.
 */
package com.selrivel.mod_main.monitor.ui

import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.selrivel.mod_main.databinding.DialogDistrictModelBinding
import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider
import com.almevio.framework.base.BaseDialogFragment
import com.almevio.framework.ext.onClick
import com.almevio.framework.model.DistrictModelBean

class DistrictModelDialog {
    class Builder(activity: FragmentActivity) : BaseDialogFragment.Builder<Builder>(activity) {
        private val mBinding: DialogDistrictModelBinding =
            DialogDistrictModelBinding.inflate(LayoutInflater.from(activity))
        /**
         * These start at 0 and hold the current selection that is handed to the submit callback.
         */
        var firstIndex = 0
        var secondIndex = 0
        init {
            setContentView(mBinding.root)
            setAnimStyle(android.R.style.Animation_Toast)
            setGravity(Gravity.CENTER)

            mBinding.ivBack.onClick { dismiss() }
        }

        fun setFirstIndex(firstIndex: Int): Builder {
            this.firstIndex = firstIndex
            return this
        }

        fun setSecondIndex(secondIndex: Int): Builder {
            this.secondIndex = secondIndex
            return this
        }

        /**
         * Call this after the index setters, because the default wheel position reads
         * list[firstIndex].model[secondIndex]; an empty list or an out-of-range index throws.
         */
        fun setDataList(list: MutableList<DistrictModelBean>): Builder {
            var provider = DistrictModelProvider(list)
            mBinding.linkageWheelLayout.setData(provider)
            mBinding.linkageWheelLayout.setDefaultValue(list[firstIndex].district,list[firstIndex].model[secondIndex].name,"")
            // The wheel reports strings, so the provider looks up their indexes; the third value
            // is ignored.
            mBinding.linkageWheelLayout.setOnLinkageSelectedListener { first, second, third ->
               firstIndex = provider.findFirstIndex(first)
                secondIndex = provider.findSecondIndex(firstIndex,second)
            }

            return this
        }

        /**
         * Until this is called, the submit button has no handler.
         */
        fun btClick(block: (firstIndex: Int,secondIndex: Int) -> Unit): Builder {
            mBinding.tvSubmit.onClick { block(firstIndex,secondIndex)
                dismiss()}
            return this
        }
    }
    class DistrictModelProvider(val list: MutableList<DistrictModelBean> ) :
        LinkageProvider {

        /**
         * The third column is hidden, so the third-level methods below return an empty list and
         * index 0.
         */
        override fun firstLevelVisible(): Boolean = true
        override fun thirdLevelVisible(): Boolean = false

        override fun provideFirstData(): List<String> {
            var list  = arrayListOf<String>()
            this.list.forEach {
                list.add(it.district)
            }
            return  list
        }

        override fun linkageSecondData(firstIndex: Int): List<String> {
            var list  = arrayListOf<String>()
            this.list[firstIndex].model.forEach {
                list.add(it.name)
            }
            return  list
        }

        override fun linkageThirdData(firstIndex: Int, secondIndex: Int): List<String> {
            return arrayListOf<String>()
        }

        /**
         * Matches by toString against the district names and returns the first hit; for districts
         * A and B, the value B gives 1. A null or unmatched value falls back to 0.
         */
        override fun findFirstIndex(firstValue: Any?): Int {
            if (firstValue == null) {
                return 0
            }
            val data: List<*> = provideFirstData()
            data.forEachIndexed { index,it->
                if (it.toString() == firstValue.toString()) {
                    return index
                }
            }
            return 0
        }

        /**
         * Same lookup within the given district's model names, with the same fallback to 0 for
         * null or unmatched values.
         */
        override fun findSecondIndex(firstIndex: Int, secondValue: Any?): Int {
            if (secondValue == null) {
                return 0
            }
            val data: List<*> = linkageSecondData(firstIndex)
            data.forEachIndexed { index,it->
                if (it.toString() == secondValue.toString()) {
                    return index
                }
            }
            return 0
        }

        override fun findThirdIndex(firstIndex: Int, secondIndex: Int, thirdValue: Any?): Int {
            return 0
        }
    }
}
