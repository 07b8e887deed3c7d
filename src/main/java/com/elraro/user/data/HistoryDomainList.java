package com.elraro.user.data;

import com.obbetia.webSDK.webservice.user.History.HistoryDomain;

import java.io.Serializable;
import java.util.List;

/**
 * A page of history entries and the number of all entries that matched.
 */
public class HistoryDomainList implements Serializable {

	private static final long	serialVersionUID	= 1L;

	public int					totalSize;
	public List<HistoryDomain>	curPage;

	public HistoryDomainList(int totalSize, List<HistoryDomain> curPage) {
		this.totalSize = totalSize;
		this.curPage = curPage;
	}
}
