package com.beldazo

/** A menu item of a kind that the mod menu has no row for. */
class UnsupportedItemException : IllegalArgumentException("unsupported menu item")
