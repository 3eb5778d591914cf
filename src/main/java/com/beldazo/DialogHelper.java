package com.beldazo;

/** A dialog of the plug-in that opens others over its Activity, such as the mod menu its sub menus. */
public interface DialogHelper {
}
