/*
 * Holds a tree of data classes for one configuration, its ordered steps and its topics, with no
 * behavior beyond what Kotlin generates for data classes. Area and PivotBean are reused at several
 * levels, and Effect is shared by steps and delay details. Only userAnswer and view_name are var;
 * any other change needs copy.
 */
package com.almevio.framework.model

data class BdbirdBean(
    val config: Config,
    val step: List<Step>,
    val topic: List<TopicBean>
) {
    data class Config(
        val answer: String?,
        val choice_list: List<String>?,
        val exam_speak: String?,
        val guide_position: GuidePosition?,
        val src: String?,
        val style: String?,
        val widgets: List<Widget>?,
        val height: Int,
        val width: Int,
        val button_list: List<ButtonListBean>?,
    )
    {
        data class ButtonListBean(
            val selectIma: String?,
            val unSelectIma: String?
        )

        /**
         * Four edges, unlike Area's origin plus size: an Area with left 10 and width 50 has its
         * right edge at 60 here.
         */
        data class GuidePosition(
            val left: Int,
            val top: Int,
            val right: Int,
            val bottom: Int
        )

        data class Widget(
            val angle: Int,
            val area: Area?,
            val desc: String?,
            val src: String?,
            val code:String?
        )
    }

    /**
     * One movement segment from (fromX, fromY) to (toX, toY); Effect.move_area holds a list of
     * these.
     */
    data class MoveAreaBean(
        val fromX: Int,
        val fromY: Int,
        val toX: Int,
        val toY: Int
    )
    data class Step(
        val is_show_name_text: Boolean,
        val blink: List<Blink>?,
        val content: String?,
        val effects: List<Effect>?,
        val name: String?,
        val type: String?,
        val area: Area?,
        val width: Int,
        val height: Int,
        val src: String?,
        val duration: Long,
        val pivot: PivotBean?,
        val is_button : Boolean,
        val code:String?,
        val tips:String?,
        val button_blink_position:Int,
        val serial_number:String?,
        val parent_name:String?,
        val pitch:Float?,
        val details: List<Detail>?
    ) {
        /**
         * One entry of a "delay" step: after waiting duration ms (null counts as 0), the effects
         * of the detail named effect_name are played.
         */
        data class Detail(
            val duration: Int?,
            val effect_name: String?,
            val effects: List<Effect>?
        )

        data class Blink(
            val area: Area?,
            val desc: String?,
            val duration: Long,
            val start: Int,
            val type: String?
        )

        /**
         * view_name is mutable and part of the constructor, so changing it also changes equals and
         * hashCode.
         */
        data class Effect(
            val area: Area?,
            val desc: String?,
            val src: String?,
            val pivot: PivotBean?,
            val type: String?,
            val duration: Long,
            val code:String?,
            val move_area: List<MoveAreaBean>?,
            val delay: Int,
            var view_name: String?,
            val scaleType: String?,
        )
    }

    /**
     * userAnswer is the one mutable field here; changing it alters equals and hashCode, so a
     * TopicBean stored in a hash-based set or map can no longer be found afterward.
     */
    data class TopicBean(
        val stem: String,
        val bg_background: String?,
        val area: Area?,
        val options: List<OptionsBean>,
        var userAnswer:Int
    ) {
        /**
         * Each option carries its own isCorrect flag, so nothing in the type limits a topic to a
         * single correct option.
         */
        data class OptionsBean(
            val isCorrect: Boolean,
            val src: String,
            val text: String,
            val area: Area?
        )
    }

    /**
     * Origin plus size, not edges.
     */
    data class Area(
        val height: Int,
        val left: Int,
        val top: Int,
        val width: Int
    )

    data class PivotBean(
        val pivotX: Float,
        val pivotY: Float
    )
}
