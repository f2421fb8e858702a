/*
 * Holds a single Connection to the given base URL, created once and returned to every caller.
 */
package com.dorralin.impl;

import com.dorralin.IDorraLinAIClient;

public class DorraLinAIClient implements IDorraLinAIClient {
	private final Connection connection;

	public DorraLinAIClient(String baseUrl) {
		connection = new Connection(baseUrl);
	}

	@Override
	public Connection getConnection() {
		return connection;
	}
}
