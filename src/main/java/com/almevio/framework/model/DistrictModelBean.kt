/*
 * Pairs a district name and id with its list of Model entries.
 */
package com.almevio.framework.model

data class DistrictModelBean(
    val district: String,
    val id: Int,
    val model: List<Model>
)
