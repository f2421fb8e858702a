/*
 * Checked exception for client failures that can carry a status code and the service's
 * ErrorResponse. Constructors taking an ErrorResponse copy its status code only when it is
 * non-null, and the int constructor sets the code directly.
 */
package com.dorralin.impl;

import com.dorralin.model.ErrorResponse;

@SuppressWarnings("serial")
public class ClientException extends Exception {

    /**
     * Stays 0 when built from a message alone, a message with an inner exception, or a null
     * response, unless the setter changes it.
     */
    private int statusCode;

    public ClientException(String message){
        super(message);
    }

    public ClientException(String message, Exception inner){
        super(message, inner);
    }

    public ClientException(String message, ErrorResponse response){
        super(message);
        if(response != null) {
            statusCode = response.getStatusCode();
        }
        errorResponse = response;
    }

    public ClientException(String message, ErrorResponse response, Exception inner){
        super(message, inner);
        if(response != null) {
            statusCode = response.getStatusCode();
        }
        errorResponse = response;
    }

    public ClientException(String message, int statusCode, Exception inner){
        super(message, inner);
        this.statusCode = statusCode;
    }

    /**
     * Null unless an ErrorResponse constructor or the setter supplied one; a null response passed
     * to a constructor is stored as null.
     */
    private ErrorResponse errorResponse;

    public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public void setErrorResponse(ErrorResponse errorResponse) {
        this.errorResponse = errorResponse;
    }

}
