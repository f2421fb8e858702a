/*
 * Runs DatasetClient against the in-memory DatasetServer on a free local port that all tests
 * share. The tests import small data by path and by file: URL, then check names, sizes, paging,
 * filtering by AI, deletion, the message hook and argument checks. Because the server is shared,
 * no test may assume an empty dataset list.
 */
import static org.junit.Assert.*;

import com.dorralin.impl.*;
import com.dorralin.model.*;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.junit.*;

public class DatasetClientTest {
	private static DorraLinAIClient service;
	private static DatasetClient client;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the OS choose a free port; the trailing slash is needed because Connection
		// appends paths directly to the base URL.
		service = new DorraLinAIClient("http://127.0.0.1:" + DatasetServer.start(0).getAddress().getPort() + "/");
		client = new DatasetClient(service);
	}

	private static File file(String data) throws Exception {
		return Files.write(Files.createTempFile("data", ".csv"), data.getBytes()).toFile();
	}

	private static String url(String data) throws Exception {
		return file(data).toURI().toString();
	}

	private static List<Object> ids(DatasetList list) {
		return Arrays.asList(list.getItems().stream().map(Dataset::getId).toArray());
	}

	@Test
	public void importFile() throws Exception {
		File file = file("a,b\n1,2\n");
		Dataset dataset = client.importFile(file.getPath());
		assertEquals(file.getName(), dataset.getName());
		// The text "a,b\n1,2\n" is 4 + 4 = 8 bytes, so the reported size is the raw byte count.
		assertEquals(8, dataset.getSize());
	}

	@Test
	public void importUrl() throws Exception {
		assertEquals(3, client.importUrl(url("abc")).getSize());
		// A missing file: URL makes the import fail, and the failure message must name the path.
		assertTrue(assertThrows(ClientException.class, () -> client.importUrl("file:/no/such")).getMessage().contains("/no/such"));
	}

	@Test
	public void startImports() throws Exception {
		assertEquals(4, client.startImportFile(file("abcd").getPath()).get().getSize());
		assertEquals(5, client.startimportUrl(url("abcde")).get().getSize());
	}

	@Test
	public void list() throws Exception {
		List<Object> made = Arrays.asList(client.importUrl(url("a")).getId(), client.importUrl(url("b")).getId());
		List<Object> all = ids(client.list());
		assertTrue(all.containsAll(made));
		// Offset 1 with limit 1 must return exactly the second entry of the full list.
		assertEquals(all.subList(1, 2), ids(client.list(new PagingParams(1, 1))));
	}

	@Test
	public void listOfAnAi() throws Exception {
		String id = client.importUrl(url("a")).getId();
		// Ties the dataset to AI id "ai" by posting to its train path directly over the
		// connection.
		service.getConnection().post(Dataset.class, "datasets/" + id + "/train/", null, Collections.singletonMap("aiId", "ai"), null);
		assertEquals(Arrays.asList(id), ids(client.list("ai")));
	}

	@Test
	public void getThenDelete() throws Exception {
		String id = client.importUrl(url("abc")).getId();
		assertEquals(id, client.get(id).getId());
		client.delete(id);
		// After deletion, get must fail with the server's 404 parsed into the exception's
		// ErrorResponse.
		assertEquals(404, assertThrows(ClientException.class, () -> client.get(id)).getErrorResponse().getStatusCode());
	}

	@Test
	public void transformer() throws Exception {
		DatasetClient watched = new DatasetClient(service);
		List<String> seen = new ArrayList<>();
		watched.setHttpMessageTransformer((request, response) -> seen.add(request.getRequestMethod() + response.getStatusCode() + Thread.currentThread().isDaemon()));
		watched.startimportUrl(url("a")).get();
		// Expects exactly one POST seen on a non-daemon thread and one GET on a daemon thread,
		// both answered with 200.
		assertEquals(Arrays.asList("POST200false", "GET200true"), seen);
	}

	@Test
	public void emptyOrNullArguments() {
		assertThrows(IllegalArgumentException.class, () -> client.get(""));
		assertThrows(IllegalArgumentException.class, () -> client.importUrl(null));
	}
}
