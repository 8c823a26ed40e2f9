/*
 * Empty marker type with no fields; its class alone identifies the event.
 */
package com.seltarix.artist.mine.event;

public class BindAlipayEvent {
}
