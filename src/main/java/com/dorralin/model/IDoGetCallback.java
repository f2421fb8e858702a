/*
 * Fetches an object by id; StatusTask calls it once an import succeeds.
 */
package com.dorralin.model;

import com.dorralin.impl.ClientException;

public interface IDoGetCallback<T> {
	T get(String id) throws ClientException;
}
