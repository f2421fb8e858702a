/*
 * Static factories that pick the IDatasetSource type by overload, wrapping a name with an
 * InputStream as a stream source or with a URI as a URL source.
 */
package com.dorralin.impl;

import com.dorralin.model.DatasetStreamSource;
import com.dorralin.model.DatasetUrlSource;
import com.dorralin.model.IDatasetSource;

import java.io.InputStream;
import java.net.URI;

public class DatasetFrom {
	public static IDatasetSource from(String name, InputStream stream) {
		return new DatasetStreamSource(name, stream);
	}

	public static IDatasetSource from(String name, URI uri) {
		return new DatasetUrlSource(name, uri);
	}
}
