/*
 * Imports a file into the service at args[0], then prints that dataset, the full list and a
 * re-fetch as JSON before deleting it.
 */
import com.dorralin.impl.*;
import com.dorralin.model.Dataset;
import com.google.gson.Gson;

public class Example {
	public static void main(String[] args) throws Exception {
		DatasetClient client = new DatasetClient(new DorraLinAIClient(args[0]));
		Dataset dataset = client.importFile(args[1]);
		System.out.println(new Gson().toJson(new Object[] {dataset, client.list(), client.get(dataset.getId())}));
		client.delete(dataset.getId());
	}
}
