/*
 * Holds categories, each with its own list of questions, plus one user record, all as immutable
 * data classes whose equality and copy() cover every constructor field.
 */
package com.almevio.framework.model

data class CategoryListBean(
    val `data`: List<Data>,
    val user: User
) {
    data class Data(
        val id: Int,
        val name: String,
        val question: List<Question>,
        val qr_count: Int,
        val question_count: Int
    ) {
        /**
         * Every field is non-nullable, so a null img, img_ch or order cannot be stored here.
         */
        data class Question(
            val category_id: Int,
            val id: Int,
            val is_crux: Int,
            val name: String,
            val practice_count: Int,
            val study_count: Int,
            val type: Int,
            val is_free: Int,
            val is_new: Int,
            val count: Int,
            val img: String,
            val img_ch: String,
            val order: String
        )
    }

    data class User(
        val classify: Int
    )

}
