/*
 * Dataset operations over the connection of the IDorraLinAIClient: importing from a local file or
 * a URL, and listing, fetching and deleting datasets. Every connection call passes along the
 * optional httpMessageTransformer. An import first posts its source, then wraps the import
 * response in a StatusTask whose getResult yields the Dataset. The blocking import methods call
 * getResult on the caller's thread, while the start* methods post first and hand only the
 * getResult call to a fixed pool. Datasets returned by list get the client set on them.
 */
package com.dorralin.impl;

import com.dorralin.IDorraLinAIClient;
import com.dorralin.IDatasetClient;
import com.dorralin.model.Dataset;
import com.dorralin.model.DatasetImportResponse;
import com.dorralin.model.DatasetList;
import com.dorralin.model.DatasetStreamSource;
import com.dorralin.model.DatasetUrlSource;
import com.dorralin.model.IDoGetCallback;
import com.dorralin.model.PagingParams;
import com.dorralin.util.Action;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponse;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class DatasetClient implements IDatasetClient , IDoGetCallback<Dataset>{

	private IDorraLinAIClient client;

	/**
	 * Null by default; handed unchanged to every get, post, postFile and delete call below.
	 */
	private Action<HttpRequest, HttpResponse> httpMessageTransformer = null;

	@Override
	public Action<HttpRequest, HttpResponse> getHttpMessageTransformer() {
		return httpMessageTransformer;
	}

	@Override
	public void setHttpMessageTransformer(Action<HttpRequest, HttpResponse> httpMessageTransformer) {
		this.httpMessageTransformer = httpMessageTransformer;
	}

	/**
	 * Runs only the status waits for the start* methods, on daemon threads. At most 10 run at once
	 * and the rest queue.
	 */
	private final ExecutorService pool;

	public DatasetClient(IDorraLinAIClient client) {
		// Daemon threads mean pending status waits do not keep the JVM alive on their own.
		pool  = Executors.newFixedThreadPool(10, r -> { Thread thread = new Thread(r); thread.setDaemon(true); return thread; });
		this.client = client;
	}

	@Override
	public Dataset importFile(String sourceFile)
			throws ClientException, FileNotFoundException, InterruptedException {
		Argument.IsNotNull(sourceFile, "sourceFile");
		// Posts the file, then blocks this thread until the StatusTask yields its Dataset.
		return importFileTask(sourceFile).getResult();
	}

	@Override
	public Dataset importUrl(String url) throws ClientException, InterruptedException {
		Argument.IsNotNull(url, "URL");

		// URI.create throws IllegalArgumentException on a malformed string before any request is
		// sent.
		return importURLTask(URI.create(url)).getResult();
	}

	private StatusTask<Dataset> importFileTask(String sourceFile)
			throws ClientException, FileNotFoundException {
		// A path that cannot be opened throws FileNotFoundException here, before any request.
		InputStream inputStream = new FileInputStream(sourceFile);
		try {
			// Only the last path element is sent as the upload name, so "data/a.csv" is uploaded
			// as "a.csv".
			return importStreamTask(Paths.get(sourceFile).getFileName().toString(), inputStream);
		} finally {
			// Runs after postFile returns or throws; an IOException from close is swallowed so it
			// cannot replace the result or the original exception.
			try {
				inputStream.close();
			} catch (IOException e) {
			}
		}
	}

	private StatusTask<Dataset> importURLTask(URI uri) throws ClientException {
		// The source name is always "Hack", whatever the URL.
		DatasetUrlSource body = new DatasetUrlSource("Hack", uri);
		DatasetImportResponse urlResponse = client.getConnection().post(DatasetImportResponse.class,
				"datasets/urlImports/", null, body,this.httpMessageTransformer);
		return new StatusTask<Dataset>(client, urlResponse, this);
	}

	private StatusTask<Dataset> importStreamTask(String fileName, InputStream stream) throws ClientException {
		DatasetStreamSource streamSource = new DatasetStreamSource(fileName, stream);
		DatasetImportResponse fileResponse = client.getConnection().postFile(DatasetImportResponse.class,
				"datasets/fileImports/", null, streamSource.getName(), streamSource.getStream(),
				streamSource.getContentType(),this.httpMessageTransformer);
		return new StatusTask<Dataset>(client, fileResponse, this);
	}

	@Override
	public Future<Dataset> startImportFile(String fileName) throws ClientException, FileNotFoundException {
		// The import is posted on the calling thread, so posting failures and
		// FileNotFoundException surface here; only getResult runs on the pool, and its failure
		// reaches the caller through the Future.
		final StatusTask<Dataset> task = importFileTask(fileName);
		return pool.submit(new Callable<Dataset>() {
			@Override
			public Dataset call() throws ClientException, InterruptedException {
				return task.getResult();
			}

		});
	}

	@Override
	public Future<Dataset> startimportUrl(String url) throws ClientException {
		// As with startImportFile, the request is posted before submitting, so only the status
		// wait runs on the pool.
		final StatusTask<Dataset> task = importURLTask(URI.create(url));
		return pool.submit(new Callable<Dataset>() {
			@Override
			public Dataset call() throws ClientException, InterruptedException {
				return task.getResult();
			}
		});
	}

	@Override
	public DatasetList list() throws ClientException {
		// Delegates with PagingParams(0, 0), whose toParameters output becomes the query
		// parameters.
		return list(new PagingParams(0, 0));
	}

	@Override
	public DatasetList list(PagingParams params) throws ClientException {
		// A null params sends the request with null parameters instead of an empty map.
		Map<String, Object> parameters = null;
		if (params != null) {
			parameters = params.toParameters();
		}
		DatasetList list = client.getConnection().get(DatasetList.class, "datasets/", parameters,this.httpMessageTransformer);
		return setClient(list);
	}

	@Override
	public DatasetList list(String aiId) throws ClientException {
		Argument.IsNotNullOrEmpty(aiId, "aiId");

		// Filters by a single "aiId" query parameter.
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("aiId", aiId);
		DatasetList list = client.getConnection().get(DatasetList.class, "datasets/",parameters,
				this.httpMessageTransformer);
		return setClient(list);
	}

	private DatasetList setClient(DatasetList list) {

		// Sets the client on each listed dataset; get below returns its Dataset without this step.
		for (Dataset dataset : list.getItems()) {
			dataset.setClient(client);
		}
		return list;
	}

	@Override
	public Dataset get(String datasetId) throws ClientException {
		Argument.IsNotNullOrEmpty(datasetId, "datasetId");

		// The id goes between slashes, so "abc" requests "datasets/abc/".
		return client.getConnection().get(Dataset.class, "datasets/" + datasetId + "/", null, this.httpMessageTransformer);
	}

	@Override
	public void delete(String datasetId) throws ClientException {
		Argument.IsNotNullOrEmpty(datasetId, "datasetId");

		// Uses the same "datasets/{id}/" path as get.
		client.getConnection().delete("datasets/" + datasetId + "/", null, this.httpMessageTransformer);
	}

	@Override
	public String toString() {
		return "DatasetClient";
	}

}
