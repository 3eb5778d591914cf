/*
 * Reads a mod menu definition with Gson's streaming JsonReader and builds ModUiConfig.Menu objects
 * whose items are the ModUiConfig item classes. parseMenu walks one menu object token by token,
 * builds one item for each recognised type key, fills absent fields with defaults, and throws
 * IllegalStateException for seekbar and gameSave entries that lack required parts. Every item
 * takes its id from one counter that all parses in the process share. loadFromAssets and
 * parseFromString turn an asset or a string into a stream, pass it to readModUiConfig on
 * Dispatchers.IO, and return any exception as a LoadFailure instead of throwing it.
 */
package com.beldazo.core.config

import com.beldazo.AppGlobals
import com.beldazo.LoadFailure
import com.beldazo.LoadResult
import com.google.gson.stream.JsonReader
import java.io.ByteArrayInputStream
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ModUiConfigParser {

    /**
     * The source of item ids for the whole process: getAndIncrement hands out 0, 1, 2 and so on in
     * parse order. Nothing here resets it, so a second parse continues from the last id instead of
     * starting again at 0. Because it is atomic, two parses running at once on the IO dispatcher
     * still get distinct ids.
     */
    private val itemIdCounter = AtomicInteger()


    @JvmStatic
    fun JsonReader.parseMenu(): ModUiConfig.Menu {
        // Defaults for a menu that omits keys: empty code and title and no items. A key that
        // appears twice keeps its last value.
        var menuCode = ""
        var menuTitle = ""
        var items = listOf<MenuItem>()
        // If the next token is not an object, for example an array or a string, beginObject throws
        // IllegalStateException and nothing is built.
        this.beginObject()
        while (hasNext()) {
            // Keys other than code, title and items are skipped whole by skipValue, nested objects
            // included, so extra fields in the JSON change nothing.
            when (nextName()) {
                "code" -> menuCode = nextString()
                "title" -> menuTitle = nextString()
                "items" -> {
                    // Each element of items is an object keyed by item type, for example
                    // {"switch": {...}}, and it yields at most one item.
                    items = ArrayList<MenuItem>().apply {
                        beginArray()
                        while (hasNext()) {
                            // Stays null when the element has no recognised type key, as with {}
                            // or {"slider": {...}}, and such an element is left out of the list.
                            var menuItem: MenuItem? = null
                            beginObject()
                            // The key of each entry names the item type; the last recognised one wins.
                            while (hasNext()) {
                                // Every recognised key builds an item and takes an id. An element
                                // with both a switch and a button key therefore uses two ids but
                                // keeps only the button, so the ids in a list need not be
                                // consecutive.
                                when (nextName()) {
                                    "switch" -> {
                                        // A switch needs no field. If a field is absent, the item
                                        // is off and has an empty code and name.
                                        var state = false
                                        var code = ""
                                        var name = ""
                                        var itemIndex = -1
                                        beginObject()
                                        while (hasNext()) {
                                            when (nextName()) {
                                                "code" -> code = nextString()
                                                "state" -> state = nextBoolean()
                                                "name" -> name = nextString()
                                                "itemIndex" -> itemIndex = nextInt()
                                                else -> skipValue()
                                            }
                                        }
                                        endObject()
                                        // The type string is fixed by the branch and not read from
                                        // the JSON, so it matches the class that is built. The
                                        // index passes through the same clamp as every other type:
                                        // any negative value, such as -7, becomes -1, as an absent
                                        // key does, and 0 and above are kept as they are.
                                        menuItem = ModUiConfig.SwitchItem(
                                            id = itemIdCounter.getAndIncrement(),
                                            type = "switch",
                                            itemIndex = if (itemIndex < 0) -1 else itemIndex,
                                            name = name,
                                            code = code,
                                            state = state
                                        )
                                    }

                                    "seekbar" -> {
                                        // Starts empty, so an item with no rules key, or with an
                                        // empty rules array, fails the check after its object is
                                        // read.
                                        var rules = listOf<ModUiConfig.SeekBarItem.Rule>()
                                        // Used when the JSON omits them: a maximum of 10 with
                                        // progress at 5 and the state off.
                                        var maxProgress = 10
                                        var progress = 5
                                        var state = false
                                        // The labels for the two states when stateTrueText or
                                        // stateFalseText is absent.
                                        var stateTrueText = "开启"
                                        var stateFalseText = "暂停"

                                        var itemIndex = -1
                                        var code = ""
                                        var name = ""
                                        beginObject()
                                        while (hasNext()) {
                                            when (nextName()) {
                                                "code" -> code = nextString()
                                                "name" -> name = nextString()
                                                "itemIndex" -> itemIndex = nextInt()
                                                "stateTrueText" -> stateTrueText = nextString()
                                                "stateFalseText" -> stateFalseText = nextString()
                                                "maxProgress" -> maxProgress = nextInt()
                                                "progress" -> progress = nextInt()
                                                "state" -> state = nextBoolean()
                                                "rules" -> {
                                                    // A second rules key replaces the first list instead
                                                    // of adding to it.
                                                    rules =
                                                        ArrayList<ModUiConfig.SeekBarItem.Rule>().apply {
                                                            beginArray()
                                                            while (hasNext()) {
                                                                // No rule field is required, so {} becomes a rule
                                                                // with an empty prefix, range 0..0, and both numbers
                                                                // at 0.0.
                                                                var prefix = ""
                                                                var rangeStart = 0
                                                                var rangeEnd = 0
                                                                var initialValue = 0.0
                                                                var diff = 0.0
                                                                beginObject()
                                                                while (hasNext()) {
                                                                    // nextInt and nextDouble throw when a value cannot
                                                                    // be read as that type, for example nextInt on 2.5,
                                                                    // and the whole menu parse stops there.
                                                                    when (nextName()) {
                                                                        "prefix" -> prefix = nextString()
                                                                        "rangeStart" -> rangeStart =
                                                                            nextInt()

                                                                        "rangeEnd" -> rangeEnd = nextInt()
                                                                        "initialValue" -> initialValue =
                                                                            nextDouble()

                                                                        "diff" -> diff = nextDouble()
                                                                        else -> skipValue()
                                                                    }
                                                                }
                                                                endObject()
                                                                val rule =
                                                                    ModUiConfig.SeekBarItem.Rule(
                                                                        prefix,
                                                                        rangeStart,
                                                                        rangeEnd,
                                                                        initialValue,
                                                                        diff
                                                                    )
                                                                add(rule)
                                                            }
                                                            endArray()
                                                        }
                                                }

                                                else -> skipValue()
                                            }
                                        }
                                        endObject()
                                        // Runs only after the closing brace, so a rules key in any
                                        // position counts. Without at least one rule it throws
                                        // IllegalStateException with this message, and the menu is
                                        // not built.
                                        check(rules.isNotEmpty()) {
                                            "seekbar config is malformed."
                                        }
                                        menuItem = ModUiConfig.SeekBarItem(
                                            id = itemIdCounter.getAndIncrement(),
                                            type = "seekbar",
                                            itemIndex = if (itemIndex < 0) -1 else itemIndex,
                                            code = code,
                                            name = name,
                                            maxProgress = maxProgress,
                                            progress = progress,
                                            state = state,
                                            stateTrueText = stateTrueText,
                                            stateFalseText = stateFalseText,
                                            rules = rules
                                        )
                                    }

                                    "stateLabel" -> {
                                        // A state label needs no field. A missing name or text
                                        // stays empty, and no check follows.
                                        var index = -1
                                        var name = ""
                                        var text = ""
                                        beginObject()
                                        while (hasNext()) {
                                            when (nextName()) {
                                                "name" -> name = nextString()
                                                "text" -> text = nextString()
                                                "itemIndex" -> index = nextInt()
                                                else -> skipValue()
                                            }
                                        }
                                        endObject()
                                        menuItem = ModUiConfig.StateLabelItem(
                                            id = itemIdCounter.getAndIncrement(),
                                            type = "stateLabel",
                                            itemIndex = if (index < 0) -1 else index,
                                            name = name,
                                            text = text
                                        )
                                    }

                                    "gameSave" -> {
                                        // Int.MIN_VALUE marks a slotId that never appeared, so it
                                        // fails the slotId >= 0 check below. Any negative slot
                                        // such as -1 fails the same way, while 0 is a valid slot.
                                        var slotId = Int.MIN_VALUE
                                        var name = ""
                                        var saveButtonText = ""
                                        var loadButtonText = ""
                                        var index = -1
                                        // Starts empty, so a gameSave with no rules key or with an
                                        // empty array fails the check after its object is read.
                                        var rules = listOf<ModUiConfig.GameSaveItem.Rule>()
                                        beginObject()

                                        while (hasNext()) {
                                            when (nextName()) {
                                                "slotId" -> slotId = nextInt()
                                                "rules" -> {
                                                    rules =
                                                        ArrayList<ModUiConfig.GameSaveItem.Rule>()
                                                            .apply {
                                                                beginArray()
                                                                while (hasNext()) {
                                                                    var dir = ""
                                                                    var regexp = ""
                                                                    var recursive = false
                                                                    var sdcard = false
                                                                    beginObject()
                                                                    while (hasNext()) {
                                                                        when (nextName()) {
                                                                            "dir" -> dir =
                                                                                nextString()

                                                                            "regexp" -> regexp =
                                                                                nextString()

                                                                            "recursive" -> recursive =
                                                                                nextBoolean()

                                                                            "sdcard" -> sdcard =
                                                                                nextBoolean()

                                                                            else -> skipValue()
                                                                        }
                                                                    }
                                                                    endObject()
                                                                    // Checked for each rule as soon as its object
                                                                    // closes. The first rule without a dir or a regexp,
                                                                    // such as {"dir": "saves"}, stops the parse before
                                                                    // later rules are read. recursive and sdcard default
                                                                    // to false.
                                                                    check(dir.isNotEmpty() && regexp.isNotEmpty()) {
                                                                        "GameSave rule config is malformed."
                                                                    }
                                                                    val rule = ModUiConfig.GameSaveItem.Rule(
                                                                        sdcard,
                                                                        recursive,
                                                                        dir,
                                                                        regexp
                                                                    )
                                                                    add(rule)
                                                                }
                                                                endArray()
                                                            }
                                                }

                                                "name" -> name = nextString()
                                                "saveButtonText" -> saveButtonText = nextString()
                                                "loadButtonText" -> loadButtonText = nextString()
                                                "itemIndex" -> index = nextInt()
                                                else -> skipValue()
                                            }
                                        }
                                        endObject()
                                        // Requires both a slot of 0 or more and at least one rule.
                                        // The message is the same whichever of the two is missing.
                                        check(slotId >= 0 && rules.isNotEmpty()) {
                                            "GameSave config is malformed."
                                        }
                                        // actionLoad is not read from the JSON, so it takes the
                                        // false default that GameSaveItem declares.
                                        menuItem = ModUiConfig.GameSaveItem(
                                            id = itemIdCounter.getAndIncrement(),
                                            type = "gameSave",
                                            itemIndex = if (index < 0) -1 else index,
                                            slotId = slotId,
                                            name = name,
                                            saveButtonText = saveButtonText,
                                            loadButtonText = loadButtonText,
                                            rules = rules
                                        )
                                    }

                                    "button" -> {
                                        // Buttons and sub-menu entries read the same four keys,
                                        // and an absent one stays an empty string. The two differ
                                        // only in the class and type they produce.
                                        var index = -1
                                        var name = ""
                                        var code = ""
                                        var text = ""
                                        beginObject()
                                        while (hasNext()) {
                                            when (nextName()) {
                                                "name" -> name = nextString()
                                                "code" -> code = nextString()
                                                "text" -> text = nextString()
                                                "itemIndex" -> index = nextInt()
                                                else -> skipValue()
                                            }
                                        }
                                        endObject()
                                        menuItem = ModUiConfig.ButtonItem(
                                            id = itemIdCounter.getAndIncrement(),
                                            type = "button",
                                            itemIndex = if (index < 0) -1 else index,
                                            name = name,
                                            code = code,
                                            text = text
                                        )
                                    }

                                    "subMenu" -> {
                                        var index = -1
                                        var name = ""
                                        var code = ""
                                        var text = ""
                                        beginObject()
                                        while (hasNext()) {
                                            when (nextName()) {
                                                "name" -> name = nextString()
                                                "code" -> code = nextString()
                                                "text" -> text = nextString()
                                                "itemIndex" -> index = nextInt()
                                                else -> skipValue()
                                            }
                                        }
                                        endObject()
                                        menuItem = ModUiConfig.SubMenuItem(
                                            id = itemIdCounter.getAndIncrement(),
                                            type = "subMenu",
                                            itemIndex = if (index < 0) -1 else index,
                                            name = name,
                                            code = code,
                                            text = text
                                        )
                                    }

                                    else -> skipValue()
                                }
                            }
                            // Closes the element object once all its keys, recognised or skipped,
                            // have been read. The next loop pass then starts on the following
                            // array element.
                            endObject()
                            if (menuItem != null) {
                                add(menuItem!!)
                            }
                        }
                        // Leaves the reader after the items array, so the outer loop goes on with
                        // the menu's remaining keys.
                        endArray()
                    }
                }

                else -> skipValue()
            }
        }
        // Closes the menu object, leaving the reader on the token that follows it.
        endObject()
        // items is the ArrayList built above, or the empty list when the menu had no items key. A
        // later items key replaces an earlier one.
        return ModUiConfig.Menu(menuCode, menuTitle, items)
    }

    /**
     * Opens the asset through the context that AppGlobals.activeContext returns, on the caller's
     * dispatcher; only the reading moves to Dispatchers.IO. A missing asset makes open throw an
     * IOException, which is returned inside a LoadFailure like any other exception in the try, so
     * callers examine the result instead of catching.
     */
    suspend fun loadFromAssets(fileName: String): LoadResult = try {
        val stream = AppGlobals.activeContext.assets.open(fileName)
        // withContext suspends until the block finishes and returns its value, which becomes the
        // result of this function. An exception thrown inside the block is rethrown here and
        // caught below.
        withContext(Dispatchers.IO) {
            readModUiConfig(stream, this@ModUiConfigParser)
        }
    } catch (e: Exception) {
        LoadFailure(e)
    }

    /**
     * Encodes the text as UTF-8 bytes so it is read the same way as an asset stream. A LoadFailure
     * from this function therefore comes from the reading step.
     */
    suspend fun parseFromString(text: String): LoadResult = try {
        val stream = ByteArrayInputStream(text.toByteArray(Charsets.UTF_8))
        withContext(Dispatchers.IO) {
            readModUiConfig(stream, this@ModUiConfigParser)
        }
    } catch (e: Exception) {
        LoadFailure(e)
    }
}
