/*
 * Builds the URL from the base, the path and query parameters, and sends the request with the
 * Google HTTP client. It hands request and response to an optional callback, then returns the body
 * parsed by Gson for 2xx codes. Otherwise it throws ClientException carrying the server's error
 * message or the status code. Each public method only picks the verb and body encoding before
 * delegating to send.
 */
package com.dorralin.impl;

import com.dorralin.model.ErrorResponse;
import com.dorralin.util.Action;
import com.google.api.client.http.*;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.InputStream;
import java.util.Map;

/** Sends JSON requests to paths under the service's base URL, which ends in /. */
public class Connection {

	private final String baseUrl;
	private final Gson gson = new Gson();
	private final HttpRequestFactory factory = new NetHttpTransport().createRequestFactory();

	public Connection(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public <T> T get(Class<T> type, String path, Map<String, Object> parameters,
			Action<HttpRequest, HttpResponse> action) throws ClientException {
		return send(type, "GET", path, parameters, null, action);
	}

	public <T> T post(Class<T> type, String path, Map<String, Object> parameters, Object body,
			Action<HttpRequest, HttpResponse> action) throws ClientException {
		return send(type, "POST", path, parameters, ByteArrayContent.fromString("application/json", gson.toJson(body)), action);
	}

	public <T> T postFile(Class<T> type, String path, Map<String, Object> parameters, String name, InputStream stream,
			String contentType, Action<HttpRequest, HttpResponse> action) throws ClientException {
		MultipartContent content = new MultipartContent();
		// MultipartContent defaults to multipart/related; changing the subtype makes the upload
		// multipart/form-data.
		content.getMediaType().setSubType("form-data");
		content.addPart(new MultipartContent.Part(
				new HttpHeaders().set("Content-Disposition", "form-data; name=\"file\"; filename=\"" + name + "\""),
				new InputStreamContent(contentType, stream)));
		return send(type, "POST", path, parameters, content, action);
	}

	public void delete(String path, Map<String, Object> parameters, Action<HttpRequest, HttpResponse> action)
			throws ClientException {
		// A null type makes send skip parsing a successful body and return null.
		send(null, "DELETE", path, parameters, null, action);
	}

	private <T> T send(Class<T> type, String method, String path, Map<String, Object> parameters, HttpContent content,
			Action<HttpRequest, HttpResponse> action) throws ClientException {
		GenericUrl url = new GenericUrl(baseUrl + path);
		if (parameters != null) {
			url.putAll(parameters);
		}
		String message = method + " " + url + ": ";
		String body;
		int statusCode;
		try {
			// Error statuses do not throw here, so a 4xx or 5xx body can still be read as an
			// ErrorResponse below.
			HttpRequest request = factory.buildRequest(method, url, content).setThrowExceptionOnExecuteError(false);
			HttpResponse response = request.execute();
			if (action != null) {
				// The callback runs before the body is read, and anything it throws becomes a
				// ClientException, like an I/O failure.
				action.invoke(request, response);
			}
			body = response.parseAsString();
			statusCode = response.getStatusCode();
		} catch (Exception e) {
			throw new ClientException(message + e, e);
		}
		// Integer division maps every code from 200 to 299 to 2, so all of them count as success.
		if (statusCode / 100 == 2) {
			return type == null ? null : gson.fromJson(body, type);
		}
		ErrorResponse error;
		try {
			error = gson.fromJson(body, ErrorResponse.class);
		} catch (JsonParseException e) {
			throw new ClientException(message + statusCode, statusCode, e);
		}
		// If the parsed error has no message, for example an empty body that Gson reads as null,
		// only the status code is reported.
		throw error != null && error.getMessage() != null ? new ClientException(message + error.getMessage(), error)
				: new ClientException(message + statusCode, statusCode, null);
	}
}
