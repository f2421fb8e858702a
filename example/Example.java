import com.dorralin.impl.DatasetClient;
import com.dorralin.impl.DorraLinAIClient;
import com.dorralin.model.Dataset;
import com.google.gson.Gson;
import java.util.Arrays;

public class Example {
	public static void main(String[] args) throws Exception {
		DatasetClient client = new DatasetClient(new DorraLinAIClient(args[0]));
		Dataset dataset = client.importFile(args[1]);
		System.out.println(new Gson().toJson(Arrays.asList(dataset, client.list(), client.get(dataset.getId()))));
		client.delete(dataset.getId());
	}
}
