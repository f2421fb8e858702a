/*
 * Polls an import until its status is Succeeded, then hands the dataset id to a callback that
 * fetches the result. A Failed status throws with the server's message.
 */
package com.dorralin.impl;

import com.dorralin.IDorraLinAIClient;
import com.dorralin.model.DatasetImportResponse;
import com.dorralin.model.IDoGetCallback;

public class StatusTask<T> {

	private final IDorraLinAIClient client;
	private DatasetImportResponse response;
	private final IDoGetCallback<T> callback;

	public StatusTask(IDorraLinAIClient client, DatasetImportResponse response, IDoGetCallback<T> callback) {
		this.client = client;
		this.response = response;
		this.callback = callback;
	}

	public T getResult() throws ClientException, InterruptedException {
		while (!"Succeeded".equals(response.getStatus())) {
			if ("Failed".equals(response.getStatus())) {
				throw new ClientException(response.getMessage());
			}
			// Waits 200 ms between polls with no overall limit, so a status that never settles
			// keeps it looping until interrupted.
			Thread.sleep(200);
			response = client.getConnection().get(DatasetImportResponse.class, "datasets/imports/" + response.getId() + "/", null, null);
		}
		return callback.get(response.getDatasetId());
	}
}
