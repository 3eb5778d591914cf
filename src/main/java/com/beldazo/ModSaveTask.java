/*
 * Marker interface that adds no members to CoroutineBody.
 */
package com.beldazo;

public interface ModSaveTask extends CoroutineBody {
}
