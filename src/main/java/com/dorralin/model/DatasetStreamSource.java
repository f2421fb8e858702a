/*
 * Pairs a file name with its data stream and derives a MIME type from the name.
 */
package com.dorralin.model;

import java.io.InputStream;
import java.net.URLConnection;

public class DatasetStreamSource implements IDatasetSource {
	private final String name;
	private final InputStream stream;

	public DatasetStreamSource(String name, InputStream stream) {
		this.name = name;
		this.stream = stream;
	}

	public String getName() {
		return name;
	}

	public InputStream getStream() {
		return stream;
	}

	public String getContentType() {
		String type = URLConnection.guessContentTypeFromName(name);
		// A name without a known extension falls back to the generic binary type.
		return type != null ? type : "application/octet-stream";
	}
}
