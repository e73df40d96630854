package com.almevio.framework.model

/**
 * 车型（DistrictModelBean.model 的元素）
 */
data class Model(
    val id: Int,
    val name: String
)
