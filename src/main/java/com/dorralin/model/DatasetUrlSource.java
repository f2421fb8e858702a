/*
 * Pairs a dataset name with a URI, both fixed at construction.
 */
package com.dorralin.model;

import java.net.URI;

public class DatasetUrlSource implements IDatasetSource {
	private final String name;
	private final URI url;

	public DatasetUrlSource(String name, URI url) {
		this.name = name;
		this.url = url;
	}
}
