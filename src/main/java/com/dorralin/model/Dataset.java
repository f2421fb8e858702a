/*
 * Dataset record filled by Gson; the client field is transient, so JSON conversion neither reads
 * nor writes it.
 */
package com.dorralin.model;

import com.dorralin.IDorraLinAIClient;

public class Dataset {
	private String id;
	private String name;
	private long size;
	private transient IDorraLinAIClient client;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public long getSize() {
		return size;
	}

	public void setClient(IDorraLinAIClient client) {
		this.client = client;
	}
}
