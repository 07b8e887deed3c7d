package com.elraro.user.data;

import com.obbetia.webSDK.webservice.user.History.HistoryDomain;

import java.util.Comparator;

/**
 * Orders the entries of one day newest first, as the tree keeps them.
 */
public class ResListSorter implements Comparator<HistoryDomain> {

	final HistoryTree tree;

	public ResListSorter(HistoryTree tree) {
		this.tree = tree;
	}

	public int compare(HistoryDomain a, HistoryDomain b) {
		return a.getCreateTime() < b.getCreateTime() ? 1 : a.getCreateTime() > b.getCreateTime() ? -1 : 0;
	}
}
