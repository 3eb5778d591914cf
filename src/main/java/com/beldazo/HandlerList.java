package com.beldazo;

/** Marker of the list of completion handlers that a job state (Source) holds. */
public class HandlerList {
}
