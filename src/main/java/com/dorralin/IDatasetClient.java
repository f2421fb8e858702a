/*
 * Declares the dataset operations: importing from a file path or URL, either waiting for the
 * finished dataset or returning a Future, listing all datasets, one page or one AI's datasets, and
 * fetching or deleting by id.
 */
package com.dorralin;

import com.dorralin.impl.ClientException;
import com.dorralin.model.*;
import com.dorralin.util.Action;
import com.google.api.client.http.*;

import java.io.FileNotFoundException;
import java.util.concurrent.Future;

public interface IDatasetClient {
	/**
	 * Hook that receives each HTTP request together with its response.
	 */
	Action<HttpRequest, HttpResponse> getHttpMessageTransformer();
	void setHttpMessageTransformer(Action<HttpRequest, HttpResponse> httpMessageTransformer);
	Dataset importFile(String sourceFile) throws ClientException, FileNotFoundException, InterruptedException;
	Dataset importUrl(String url) throws ClientException, InterruptedException;
	Future<Dataset> startImportFile(String fileName) throws ClientException, FileNotFoundException;
	Future<Dataset> startimportUrl(String url) throws ClientException;
	DatasetList list() throws ClientException;
	DatasetList list(PagingParams params) throws ClientException;
	DatasetList list(String aiId) throws ClientException;
	Dataset get(String datasetId) throws ClientException;
	void delete(String datasetId) throws ClientException;
}
