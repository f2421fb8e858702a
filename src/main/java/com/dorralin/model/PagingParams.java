/*
 * Turns an offset and a limit into query parameters of the same names; for example,
 * PagingParams(1, 1) gives offset=1 and limit=1.
 */
package com.dorralin.model;

import java.util.HashMap;
import java.util.Map;

public class PagingParams {
	private final int offset;
	private final int limit;

	public PagingParams(int offset, int limit) {
		this.offset = offset;
		this.limit = limit;
	}

	public Map<String, Object> toParameters() {
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("offset", offset);
		parameters.put("limit", limit);
		return parameters;
	}
}
