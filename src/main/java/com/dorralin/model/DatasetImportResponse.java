/*
 * Import progress filled by Gson; StatusTask compares status with Succeeded and Failed, then reads
 * datasetId or message.
 */
package com.dorralin.model;

public class DatasetImportResponse {
	private String id;
	private String status;
	private String datasetId;
	private String message;

	public String getId() {
		return id;
	}

	public String getStatus() {
		return status;
	}

	public String getDatasetId() {
		return datasetId;
	}

	public String getMessage() {
		return message;
	}
}
