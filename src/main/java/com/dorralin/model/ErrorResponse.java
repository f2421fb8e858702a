/*
 * Error body that Connection parses from non-2xx replies: status code and message.
 */
package com.dorralin.model;

public class ErrorResponse {
	private int statusCode;
	private String message;

	public int getStatusCode() {
		return statusCode;
	}

	public String getMessage() {
		return message;
	}
}
