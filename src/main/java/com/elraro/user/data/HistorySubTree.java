package com.elraro.user.data;

import com.obbetia.framework.skysdk.logger.TagLogger;
import com.obbetia.webSDK.webservice.user.History.HistoryDomain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The history of one day: its date (yyyy-MM-dd), its label and weekday, and its entries newest
 * first. resCount counts the day's entries, also where resList holds only a page of them.
 */
public class HistorySubTree implements Serializable {

	private static final long	serialVersionUID	= 1L;

	public String				date;
	public String				dateTap;
	public String				dateWeek;
	public int					resCount;
	public List<HistoryDomain>	resList				= new ArrayList<HistoryDomain>();

	public HistorySubTree(String date, String dateTap, String dateWeek, int resCount) {
		this.date = date;
		this.dateTap = dateTap;
		this.dateWeek = dateWeek;
		this.resCount = resCount;
	}

	public void addLine(List<HistoryDomain> line) {
		resList.addAll(line);
		resCount += line.size();
	}

	public void addMemberInfo(int index, HistoryDomain domain) {
		resList.add(index, domain);
		resCount++;
	}

	public boolean isSame(HistorySubTree other) {
		if (other == null || resCount != other.resCount || resList.size() != other.resList.size()
				|| !String.valueOf(date).equals(String.valueOf(other.date))) {
			return false;
		}
		for (int i = 0; i < resList.size(); i++) {
			HistoryDomain a = resList.get(i), b = other.resList.get(i);
			if (a.getCreateTime() != b.getCreateTime() || !String.valueOf(a.getRsPath()).equals(String.valueOf(b.getRsPath()))) {
				return false;
			}
		}
		return true;
	}

	public void print() {
		TagLogger.debug(TAG, "subTree, " + date + ", " + dateTap + ", " + dateWeek + ", resCount = " + resCount + ", size = " + resList.size());
	}

	private static final String	TAG	= "TCUser-api";
}
