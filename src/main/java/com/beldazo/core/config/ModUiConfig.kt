package com.beldazo.core.config

import com.squareup.moshi.JsonClass

/**
 * The mod menu's UI config: a main menu and the sub menus that its SubMenuItem rows open by code.
 * Items are identified by id (a running number) and placed by itemIndex (-1: keep the order).
 */
@JsonClass(generateAdapter = true)
data class ModUiConfig(@JvmField val mainMenu: Menu, @JvmField val subMenus: List<Menu>) {

    data class Menu(@JvmField val code: String, @JvmField val title: String, @JvmField val items: List<MenuItem>) {
        companion object {
            @JvmStatic
            fun withItems(menu: Menu, items: List<MenuItem>) = menu.copy(items = items)
        }
    }

    @JsonClass(generateAdapter = true)
    data class SwitchItem(
        @JvmField val id: Int, @JvmField val type: String, @JvmField val itemIndex: Int,
        @JvmField val code: String, @JvmField val name: String, @JvmField val state: Boolean
    ) : MenuItem() {
        override fun getId() = id

        override fun getItemIndex() = itemIndex
    }

    data class SeekBarItem(
        @JvmField val id: Int, @JvmField val type: String, @JvmField val itemIndex: Int,
        @JvmField val code: String, @JvmField val name: String, @JvmField val maxProgress: Int,
        @JvmField val progress: Int, @JvmField val state: Boolean, @JvmField val stateTrueText: String,
        @JvmField val stateFalseText: String, @JvmField val rules: List<Rule>
    ) : MenuItem() {
        override fun getId() = id

        override fun getItemIndex() = itemIndex

        companion object {
            /** The item at another progress, as a seek bar's finished drag reports it. */
            @JvmStatic
            fun withProgress(item: SeekBarItem, progress: Int) = item.copy(progress = progress)
        }

        /** Progress rangeStart..rangeEnd shows prefix + (progress * diff + initialValue). */
        data class Rule(
            @JvmField val prefix: String, @JvmField val rangeStart: Int, @JvmField val rangeEnd: Int,
            @JvmField val initialValue: Double, @JvmField val diff: Double
        )
    }

    data class StateLabelItem(
        @JvmField val id: Int, @JvmField val type: String, @JvmField val itemIndex: Int,
        @JvmField val name: String, @JvmField val text: String
    ) : MenuItem() {
        override fun getId() = id

        override fun getItemIndex() = itemIndex
    }

    /** Saves the files that its rules match into slot slotId, or (actionLoad) loads them back. */
    @JsonClass(generateAdapter = true)
    data class GameSaveItem(
        @JvmField val id: Int, @JvmField val type: String, @JvmField val itemIndex: Int,
        @JvmField val slotId: Int, @JvmField val name: String, @JvmField val saveButtonText: String,
        @JvmField val loadButtonText: String, @JvmField val rules: List<Rule>,
        @JvmField val actionLoad: Boolean = false
    ) : MenuItem() {
        override fun getId() = id

        override fun getItemIndex() = itemIndex

        /** Files under dir (on external storage when sdcard) whose absolute path matches regexp. */
        @JsonClass(generateAdapter = true)
        data class Rule(
            @JvmField val sdcard: Boolean, @JvmField val recursive: Boolean,
            @JvmField val dir: String, @JvmField val regexp: String
        ) {
            companion object {
                /** The rule with its dir replaced, e.g. "{package}" filled in. */
                @JvmStatic
                fun withDir(rule: Rule, dir: String) = rule.copy(dir = dir)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class ButtonItem(
        @JvmField val id: Int, @JvmField val type: String, @JvmField val itemIndex: Int,
        @JvmField val code: String, @JvmField val name: String, @JvmField val text: String
    ) : MenuItem() {
        override fun getId() = id

        override fun getItemIndex() = itemIndex
    }

    /** Opens the sub menu whose code is its code. */
    data class SubMenuItem(
        @JvmField val id: Int, @JvmField val type: String, @JvmField val itemIndex: Int,
        @JvmField val name: String, @JvmField val code: String, @JvmField val text: String
    ) : MenuItem() {
        override fun getId() = id

        override fun getItemIndex() = itemIndex
    }
}
