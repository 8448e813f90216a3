/*
 * Appends a transform to the dataset's list for each variable the wrapper names.
 */
package us.gartetec.dataset.updater;

import java.util.ArrayList;
import java.util.List;

import us.gartetec.data.transform.command.SdtlWrapper;
import us.gartetec.pojo.DataSet;
import us.gartetec.pojo.Transform;

/** Records each transform, in place, on the variables it sets. */
public class DataSetUpdater {

	private final DataSet ds;

	public DataSetUpdater(DataSet ds, List<DataSet> dataSets) {
		this.ds = ds;
	}

	public void updateDataSet(SdtlWrapper wrapper, Transform t) {
		for (String variable : wrapper.getUpdatedVariables()) {
			// computeIfAbsent makes the list on first use, so commands x=1, y=2, x=3 give x [x=1,
			// x=3] and y [y=2].
			ds.variables().computeIfAbsent(variable, v -> new ArrayList<>()).add(t);
		}
	}
}
