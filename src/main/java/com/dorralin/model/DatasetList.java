/*
 * One page of datasets, parsed by Gson from a JSON items array.
 */
package com.dorralin.model;

import java.util.List;

public class DatasetList {
	private List<Dataset> items;

	public List<Dataset> getItems() {
		return items;
	}
}
