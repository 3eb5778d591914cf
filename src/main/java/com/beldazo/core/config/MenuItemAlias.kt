package com.beldazo.core.config

/** The menu item base under the name that ModUiDispatcher uses. */
typealias MenuItem = MenuItem2
