package com.seltarix.artist.net;

/**
 * A reply whose StatusCode is neither success nor not-logged-in; the message is the code.
 */
public class ServerException extends Exception {

	public ServerException(String message) {
		super(message);
	}
}
