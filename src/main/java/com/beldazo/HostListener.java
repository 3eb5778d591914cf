package com.beldazo;

/** Marker of a listener that BaseHostComponent is. */
public interface HostListener {
}
