// Stand-in for LitePal (org.litepal, not served): a query built from select/where, run by find.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {
	String[] columns = null;
	String[] conditions = null;

	/** The clause with its ? placeholders, then one value for each. */
	public ClusterQuery where(String... conditions) {
		this.conditions = conditions;
		return this;
	}

	public <T> List<T> find(Class<T> type) {
		return DataSupport.find(type, columns, conditions);
	}
}
