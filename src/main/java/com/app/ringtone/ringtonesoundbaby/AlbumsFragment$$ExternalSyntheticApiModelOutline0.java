/*
 * Marker class with no members; nothing in these files refers to it.
 */
package com.app.ringtone.ringtonesoundbaby;

public final /* synthetic */ class AlbumsFragment$$ExternalSyntheticApiModelOutline0 {
}
