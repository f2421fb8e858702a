// A stand-in for the dataset service, in memory. POST datasets/<id>/train/ {"aiId": ...} ties a dataset to an AI.
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

public class DatasetServer {
	private final Map<String, String> datasets = new LinkedHashMap<>(), imports = new HashMap<>(), aiIds = new HashMap<>();
	private int lastId;

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new DatasetServer()::handle);
		server.start();
		return server;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
		String id = route.replaceAll(".*/datasets/(imports/)?|/.*", ""), importId = "";
		byte[] body = exchange.getRequestBody().readAllBytes();
		String text = new String(body, "UTF-8"), answer = datasets.get(id);
		boolean startsImport = route.matches("POST /datasets/(url|file)Imports/"), fromUrl = route.contains("url");
		if (startsImport) {
			imports.put(importId = "" + ++lastId, answer = "{\"id\":" + importId + ",\"status\":\"Running\"}");
		} else if (route.equals("GET /datasets/")) {
			String query = exchange.getRequestURI().getQuery(), aiId = field(query, "aiId");
			long offset = Long.parseLong("0" + field(query, "offset")), limit = Long.parseLong("0" + field(query, "limit"));
			answer = datasets.keySet().stream().filter(d -> aiId.isEmpty() || aiId.equals(aiIds.get(d))).skip(offset)
					.limit(limit == 0 ? Long.MAX_VALUE : limit).map(datasets::get).collect(Collectors.joining(",", "{\"items\":[", "]}"));
		} else if (route.equals("GET /datasets/imports/" + id + "/")) {
			answer = imports.get(id);
		} else if (route.equals("DELETE /datasets/" + id + "/")) {
			answer = datasets.remove(id);
		} else if (route.equals("POST /datasets/" + id + "/train/") && answer != null) {
			aiIds.put(id, field(text, "aiId"));
		} else if (!route.equals("GET /datasets/" + id + "/")) {
			answer = null;
		}
		byte[] out = (answer != null ? answer : "{\"statusCode\":404,\"message\":\"not found\"}").getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(answer != null ? 200 : 404, out.length);
		exchange.getResponseBody().write(out);
		exchange.close();
		if (!startsImport) {
			return;
		}
		// The import runs once answered.
		String name = field(text, fromUrl ? "name" : "filename"), datasetId = "" + ++lastId;
		String bytes = new String(body, "ISO-8859-1");
		int start = bytes.indexOf("\r\n\r\n") + 4;
		try (InputStream in = fromUrl ? new URL(field(text, "url")).openStream()
				: new ByteArrayInputStream(body, start, bytes.lastIndexOf("\r\n--") - start)) {
			byte[] data = in.readAllBytes();
			if (data.length == 0) {
				throw new IOException("no data");
			}
			datasets.put(datasetId, "{\"id\":" + datasetId + ",\"name\":" + quote(name) + ",\"size\":" + data.length + "}");
			imports.put(importId, "{\"id\":" + importId + ",\"status\":\"Succeeded\",\"datasetId\":" + datasetId + "}");
		} catch (Exception e) {
			imports.put(importId, "{\"id\":" + importId + ",\"status\":\"Failed\",\"message\":" + quote(e.toString()) + "}");
		}
	}

	/** A body's field name="..." or "name":"...", or a query's name=...; "" if none. */
	private static String field(String text, String name) {
		Matcher value = Pattern.compile("\"?" + name + "\"?[:=]\"?([^\"&]*)").matcher(String.valueOf(text));
		return value.find() ? value.group(1) : "";
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
