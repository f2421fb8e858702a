/*
 * Supplies the Connection through which dataset calls reach the service.
 */
package com.dorralin;

import com.dorralin.impl.Connection;

public interface IDorraLinAIClient {
	Connection getConnection();
}
