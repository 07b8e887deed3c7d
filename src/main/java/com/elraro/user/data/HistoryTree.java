/*
 * Keeps a viewing history as a list of day buckets (HistorySubTree), each holding HistoryDomain
 * items, and answers filtered, paged queries over it through InfoFilter. New or touched items are
 * stamped with the current time and put at the front, so the first item of the first bucket is the
 * most recent one. Lookups by history id or resource path return a [bucket, item] index pair that
 * the remove and update paths then act on. All methods share the subTree list and the dayCount
 * counter; check() merges buckets that share a date and recomputes dayCount from the list size.
 */
package com.elraro.user.data;

import android.text.TextUtils;

import com.obbetia.framework.skysdk.logger.TagLogger;
import com.obbetia.framework.skysdk.util.ByteSerializer;
import com.obbetia.framework.skysdk.util.ObjectFormatter;
import com.obbetia.webSDK.webservice.user.History.HistoryDomain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serializable day-bucketed history; fields are public and are read directly by isSame and the
 * byte constructor.
 */
public class HistoryTree implements Serializable {

	private static final long	serialVersionUID	= 6472821714793728887L;

	/**
	 * Number of day buckets: raised by addNewSub, zeroed by clear, set to subTree.size() by check,
	 * and compared in isSame.
	 */
	public int					dayCount;
	/**
	 * Day buckets; unsorted inserts go to the front, and sorted inserts keep buckets in descending
	 * order of their date strings.
	 */
	public List<HistorySubTree>	subTree;

	public HistoryTree() {
		// The list is synchronized for single calls; compound steps such as insert still lock on
		// it explicitly.
		subTree = Collections.synchronizedList(new ArrayList<HistorySubTree>());
	}

	/**
	 * If deserialization returns null, dayCount stays 0 and subTree stays null.
	 */
	public HistoryTree(byte[] b) {
		HistoryTree tHistoryTree = ByteSerializer.fromBytes(b, HistoryTree.class);
		if (tHistoryTree != null) {
			this.dayCount = tHistoryTree.dayCount;
			this.subTree = tHistoryTree.subTree;
		}
	}

	/**
	 * The given list is stored as is, without the synchronized wrapper; the synchronized blocks
	 * still lock on it.
	 */
	public HistoryTree(int dayCount, List<HistorySubTree> subTree) {
		this.dayCount = dayCount;
		this.subTree = subTree;
	}

	/**
	 * Appends whole buckets at the end without merging equal dates or changing dayCount; check()
	 * merges duplicates later.
	 */
	public void addPage(List<HistorySubTree> list) {
		synchronized (subTree) {
			subTree.addAll(list);
		}
	}

	public void addLine(HistorySubTree line) {
		if (line != null) {
			addLine(line.date, line.resList);
		}
	}

	/**
	 * Adds the items to every bucket whose date equals the given one; a null date never matches,
	 * and only the add itself holds the lock.
	 */
	public void addLine(String date, List<HistoryDomain> line) {
		for (HistorySubTree tHistorySubTree : subTree) {
			if (tHistorySubTree == null || tHistorySubTree.date == null) {
				continue;
			}
			if (tHistorySubTree.date.equals(date)) {
				synchronized (subTree) {
					tHistorySubTree.addLine(line);
				}
			}
		}
	}

	/**
	 * Skips the first count*page buckets, then collects up to count buckets that have at least one
	 * matching item, each cut to resCount items but carrying the full match count. For example,
	 * page=1 and count=2 start at bucket 2. Buckets with no match are dropped but still use up the
	 * skip. Returns null when there are no more than start buckets; end is only logged.
	 */
	public HistoryTree getPage(String type, String provider, int page, int count, int resCount) {
		int start = count * page;
		int end = start + count;
		int size = subTree.size();
		TagLogger.debug(TAG, "getPage, start = " + start + ", end = " + end + ", size = " + size);
		if (size > start) {
			InfoFilter tInfoFilter = new InfoFilter(type, provider);

			List<HistorySubTree> nSubTree = new ArrayList<HistorySubTree>();
			// Iterates over a snapshot, so concurrent adds do not shift the indexes being read.
			List<HistorySubTree> tSubTree = new ArrayList<HistorySubTree>(subTree);
			for (int i = start; i < tSubTree.size(); i++) {
				HistorySubTree tHistorySubTree = tSubTree.get(i);
				List<HistoryDomain> tmpList = new ArrayList<HistoryDomain>();
				int tCount = 0;
				for (int j = 0; j < tHistorySubTree.resList.size(); j++) {
					HistoryDomain tHistoryDomain = tHistorySubTree.resList.get(j);
					if (!tInfoFilter.matches(tHistoryDomain.getType(), tHistoryDomain.getProvider())) {
						continue;
					}
					if (tmpList.size() < resCount) {
						tmpList.add(tHistoryDomain);
					}
					tCount++;
				}
				// Scanning goes on after count buckets are collected; later buckets are just not
				// added.
				if (!tmpList.isEmpty() && nSubTree.size() < count) {
					HistorySubTree nHistorySubTree = new HistorySubTree(tHistorySubTree.date,
							tHistorySubTree.dateTap, tHistorySubTree.dateWeek, tCount);
					nHistorySubTree.resList.addAll(tmpList);
					nSubTree.add(nHistorySubTree);
				}
			}
			// The page's dayCount is the number of matching days across the whole tree, not only
			// on this page.
			return new HistoryTree(getDaysCount(type, provider), nSubTree);
		}
		return null;
	}

	/**
	 * Counts buckets that hold at least one matching item; the break stops at the first match so
	 * that each day counts once.
	 */
	private int getDaysCount(String type, String provider) {
		InfoFilter tInfoFilter = new InfoFilter(type, provider);
		int count = 0;
		for (int i = 0; i < subTree.size(); i++) {
			HistorySubTree tHistorySubTree = subTree.get(i);
			for (int j = 0; j < tHistorySubTree.resList.size(); j++) {
				HistoryDomain tHistoryDomain = tHistorySubTree.resList.get(j);
				if (tInfoFilter.matches(tHistoryDomain.getType(), tHistoryDomain.getProvider())) {
					count++;
					break;
				}
			}
		}
		TagLogger.debug(TAG, "getCount, type = " + type + ", provider = " + provider + ", count = " + count);
		return count;
	}

	/**
	 * Finds the first bucket with the given date and pages inside it. start=count*page indexes the
	 * raw list, so with count=10 and page=1, reading begins at raw item 10 even when the filter
	 * rejected earlier items. Up to count matches are taken from there. Returns null when no
	 * bucket has that date.
	 */
	public HistorySubTree getLine(String type, String provider, String date, int page, int count) {
		InfoFilter tInfoFilter = new InfoFilter(type, provider);
		for (HistorySubTree tHistorySubTree : subTree) {
			TagLogger.debug(TAG, "getLine, date = " + date);
			if (tHistorySubTree == null || tHistorySubTree.date == null) {
				continue;
			}
			if (tHistorySubTree.date.equals(date)) {
				// The copy keeps the source bucket's resCount, not the number of items returned.
				HistorySubTree nHistorySubTree = new HistorySubTree(tHistorySubTree.date,
						tHistorySubTree.dateTap, tHistorySubTree.dateWeek, tHistorySubTree.resCount);

				int start = count * page;
				int end = start + count;
				List<HistoryDomain> resList = new ArrayList<HistoryDomain>();
				TagLogger.debug(TAG, "getLine, start = " + start + ", end = " + end + ", size = " + tHistorySubTree.resList.size());
				if (tHistorySubTree.resList != null && tHistorySubTree.resList.size() > start) {
					int tmpCount = 0;
					for (int i = start; i < tHistorySubTree.resList.size(); i++) {
						if (tmpCount >= count) {
							break;
						}
						HistoryDomain tHistoryDomain = tHistorySubTree.resList.get(i);
						if (tInfoFilter.matches(tHistoryDomain.getType(), tHistoryDomain.getProvider())) {
							tmpCount++;
							resList.add(tHistoryDomain);
						}
					}
					nHistorySubTree.resList.addAll(resList);
				}
				nHistorySubTree.print();
				return nHistorySubTree;
			}
		}
		return null;
	}

	/**
	 * Flat paging over all buckets in order: matches numbered count*page up to count*page+count-1
	 * are returned, and totalCount counts every match. For example, page=2 and count=5 return
	 * matches 10 to 14.
	 */
	public HistoryDomainList getList(String type, String provider, int page, int count) {
		InfoFilter tInfoFilter = new InfoFilter(type, provider);
		List<HistoryDomain> resList = new ArrayList<HistoryDomain>();
		int totalCount = 0;
		for (HistorySubTree tHistorySubTree : subTree) {
			if (tHistorySubTree == null || tHistorySubTree.resList == null) {
				continue;
			}
			for (HistoryDomain tHistoryDomain : tHistorySubTree.resList) {
				if (tInfoFilter.matches(tHistoryDomain.getType(), tHistoryDomain.getProvider())) {
					if (totalCount >= count * page && resList.size() < count) {
						resList.add(tHistoryDomain);
					}
					totalCount++;
				}
			}
		}
		return new HistoryDomainList(totalCount, resList);
	}

	/**
	 * Returns matching unfinished items, newest first, stopping at max. Because the size check
	 * runs after an add, a max of zero or less still returns the first hit.
	 */
	public List<HistoryDomain> getUnfinished(String type, String provider, int max) {
		InfoFilter tInfoFilter = new InfoFilter(type, provider);

		List<HistoryDomain> resList = new ArrayList<HistoryDomain>();
		for (HistorySubTree tHistorySubTree : subTree) {
			if (tHistorySubTree == null || tHistorySubTree.resList == null) {
				continue;
			}
			for (HistoryDomain tHistoryDomain : tHistorySubTree.resList) {
				if (tInfoFilter.matches(tHistoryDomain.getType(), tHistoryDomain.getProvider())) {
					if (isUnfinished(tHistoryDomain)) {
						resList.add(tHistoryDomain);
						if (resList.size() >= max) {
							return resList;
						}
					}
				}
			}
		}
		return resList;
	}

	/**
	 * Finds the item by path, then keeps it only if its path contains resId or its provider equals
	 * resId; otherwise returns null.
	 */
	public HistoryDomain getByResId(String rsPath, String resId) {
		HistoryDomain domain = getByRsPath(rsPath);
		if (domain != null) {
			String domainPath = domain.getRsPath();
			String domainProvider = domain.getProvider();
			if ((((domainPath == null) || !domainPath.contains(resId))
                    && ((domainProvider == null) || !domainProvider.equals(resId)))) {
				TagLogger.debug(TAG, "getByResId, >> reset history domain");
				TagLogger.debug(TAG, "getByResId, >> rsPath = " + domainPath);
				TagLogger.debug(TAG, "getByResId, >> provider = " + domainProvider);
				domain = null;
			}
		}
		return domain;
	}

	/**
	 * Matching goes through getIndex, so the first item whose path contains the normalized query
	 * is returned.
	 */
	public HistoryDomain getByRsPath(String rsPath) {
		int[] index = getIndex(rsPath);
		if (index != null) {
			return subTree.get(index[0]).resList.get(index[1]);
		}
		return null;
	}

	/**
	 * Finished means at least 99 percent played, using integer math. For example, point 3570 of
	 * total 3600 gives 357000/3600=99, so the item counts as finished. A total of zero or less is
	 * always unfinished. point*100 is int arithmetic, so a point above Integer.MAX_VALUE/100
	 * wraps.
	 */
	private boolean isUnfinished(HistoryDomain item) {
		TagLogger.debug(TAG, "isUnfinished, " + item.getTitle() + ", total " + item.getTotalLength() + ", pos = " + item.getPoint());
		int totalLen = ConvertUtils.toInt(item.getTotalLength());
		if (totalLen > 0) {
			int playPoint = ConvertUtils.toInt(item.getPoint());
			int percent = playPoint * 100 / totalLen;
			if (percent >= 99) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns true when an existing entry with a matching path was replaced; the new item always
	 * goes to the front.
	 */
	public boolean add(HistoryDomain domain) {
		domain.setCreateTime(TimeUtils.now());
		HistoryDomain oldDomain = removeNew(domain.getRsPath());
		boolean result = oldDomain != null;
		insert(domain, false);
		return result;
	}

	/**
	 * Same as add, but returns the replaced item or null, and lets the caller choose sorted
	 * placement.
	 */
	public HistoryDomain update(HistoryDomain domain, boolean isPreSorted) {
		domain.setCreateTime(TimeUtils.now());
		HistoryDomain oldDomain = removeNew(domain.getRsPath());
		insert(domain, isPreSorted);
		return oldDomain;
	}

	/**
	 * Places one item by its createTime. An empty tree gets a new bucket. An empty formatted date
	 * goes to the trailing bucket with an empty date, or to a new last bucket. Unsorted placement
	 * uses the first bucket. Sorted placement walks the buckets in descending date order.
	 */
	public void insert(HistoryDomain domain, boolean isPreSorted) {
		synchronized (subTree) {
			if (subTree.isEmpty()) {
				addNewSub(0, domain);
			} else {
				long insertDate = domain.getCreateTime();
				String insertDateStr = TimeUtils.formatDate(insertDate);
				TagLogger.debug(TAG, " == before insert, date = " + insertDateStr);
				if (TextUtils.isEmpty(insertDateStr)) {
					HistorySubTree lastSubTree = subTree.get(subTree.size() - 1);
					if (lastSubTree != null && "".equals(lastSubTree.date)) {
						// add to last
						lastSubTree.addMemberInfo(0, domain);
					} else {
						// add to last
						addNewSub(subTree.size(), domain);
					}
				} else if (!isPreSorted) {
					// add to first
					HistorySubTree firstSubTree = subTree.get(0);
					TagLogger.debug(TAG, "firstTree , date = " + firstSubTree.date);
					// While the clock is not valid, the item joins the first bucket even if its
					// date differs.
					if (TimeUtils.isTimeValid() && !insertDateStr.equals(firstSubTree.date)) {
						addNewSub(0, domain);
					} else {
						// insert to first sub-tree
						firstSubTree.addMemberInfo(0, domain);
					}
				} else {
					int i = 0;
					for (; i < subTree.size(); i++) {
						HistorySubTree tHistorySubTree = subTree.get(i);
						if (tHistorySubTree == null) {
							continue;
						}
						// The first bucket whose date string is smaller than the new one gets a
						// new bucket in front of it, keeping dates descending.
						if (insertDateStr.compareTo(tHistorySubTree.date) > 0) {
							addNewSub(i, domain);
							return;
						}

						if (insertDateStr.compareTo(tHistorySubTree.date) == 0) {
							// insert to list
							int j = 0;
							for (; j < tHistorySubTree.resList.size(); j++) {
								// The item goes before the first one that is not newer. For
								// example, with times 500, 300, 100, inserting 300 lands at j=1,
								// ahead of the existing 300.
								if (insertDate >= tHistorySubTree.resList.get(j).getCreateTime()) {
									tHistorySubTree.addMemberInfo(j, domain);
									return;
								}
							}
							tHistorySubTree.addMemberInfo(j, domain);
							return;
						}
					}
					// The date is older than every bucket, so i equals size and the bucket is
					// appended.
					addNewSub(i, domain); // add to end
				}
			}
		}
	}

	private void addNewSub(int index, HistoryDomain domain) {
		// splitDate yields date, dateTap and dateWeek, in the order the bucket constructor takes
		// them.
		String[] dateArr = TimeUtils.splitDate(domain.getCreateTime());
		HistorySubTree tHistorySubTree = new HistorySubTree(dateArr[0], dateArr[1], dateArr[2], 1);
		tHistorySubTree.resList.add(domain);
		subTree.add(index, tHistorySubTree);
		dayCount++;
	}

	/**
	 * Removes the first item with this id; returns false if none exists.
	 */
	public boolean remove(long historyId) {
		int index[] = getIndex(historyId);
		if (index != null) {
			removeByIndexs(index);
			return true;
		}
		return false;
	}

	/**
	 * A positive id is preferred; otherwise a non-empty path is used. A null item, or one with
	 * neither, returns false.
	 */
	public boolean remove(HistoryDomain domain) {
		if (domain != null) {
			if (domain.getHistoryId() > 0) {
				return remove(domain.getHistoryId());
			} else if (!TextUtils.isEmpty(domain.getRsPath())) {
                return remove(domain.getRsPath());
			}
		}
		return false;
	}

	public boolean remove(String rsPath) {
		int index[] = getIndex(rsPath);
		if (index != null) {
			removeByIndexs(index);
			return true;
		}
		return false;
	}

	/**
	 * Like remove(String), but returns the removed item.
	 */
	public HistoryDomain removeNew(String rsPath) {
		int[] index = getIndex(rsPath);
		if (index != null) {
			return removeByIndexs(index);
		}
		return null;
	}

	/**
	 * Decrements resCount rather than reading the list size, and drops the bucket once resCount
	 * reaches zero. dayCount is left as is until check() recomputes it.
	 */
	private HistoryDomain removeByIndexs(int index[]) {
		synchronized (subTree) {
			HistorySubTree tHistorySubTree = subTree.get(index[0]);
			HistoryDomain oldDomain = tHistorySubTree.resList.remove(index[1]);
			tHistorySubTree.resCount --;
			if (tHistorySubTree.resCount <= 0) {
				subTree.remove(index[0]);
			}
			return oldDomain;
		}
	}

	public void clear() {
		dayCount = 0;
		subTree.clear();
	}

	/**
	 * Returns the paths of the removed items, except that the all/all case clears the tree and
	 * returns an empty list. Both loops run backwards so that removing an item, or a bucket
	 * emptied by it, does not shift indexes still to be visited.
	 */
	public List<String> clearByType(String type, String provider) {
		List<String> result = new ArrayList<String>();
		if (ConvertUtils.isAll(type) && ConvertUtils.isAll(provider)) {
			clear();
		} else {
			InfoFilter tInfoFilter = new InfoFilter(type, provider);
			for (int i = subTree.size() - 1; i >= 0; i--) {
				HistorySubTree tHistorySubTree = subTree.get(i);
				for (int j = tHistorySubTree.resList.size() - 1; j >= 0; j--) {
					HistoryDomain tHistoryDomain = tHistorySubTree.resList.get(j);
					if (tInfoFilter.matches(tHistoryDomain.getType(), tHistoryDomain.getProvider())) {
						removeByIndexs(new int[]{i, j});
						result.add(tHistoryDomain.getRsPath());
					}
				}
			}
		}
		return result;
	}

	/**
	 * Returns the most recent item, or null when the tree or its first bucket is empty.
	 */
	public HistoryDomain getFirstItem() {
		if (subTree != null && !subTree.isEmpty()) {
			HistorySubTree subRecord = subTree.get(0);
			if (!subRecord.resList.isEmpty()) {
				return subRecord.resList.get(0);
			}
		}
		return null;
	}

	public byte[] getBytes() {
		return ConvertUtils.toBytes(this);
	}

	/**
	 * Returns the live bucket, not a copy.
	 */
	public HistorySubTree getByDate(String date) {
		for (HistorySubTree tHistorySubTree : subTree) {
			if (tHistorySubTree == null || tHistorySubTree.date == null) {
				continue;
			}
			if (tHistorySubTree.date.equals(date)) {
				return tHistorySubTree;
			}
		}
		return null;
	}

	/**
	 * Equal only when dayCount, bucket count and each bucket pair, compared in order, all agree.
	 */
	public boolean isSame(HistoryTree oldTree) {
		if (oldTree == null) {
			TagLogger.info(TAG, "0isSame, oldTree is null");
		} else if (dayCount != oldTree.dayCount) {
			TagLogger.info(TAG, "0isSame, dayCount = " + dayCount + ", " + oldTree.dayCount);
		} else if (subTree.size() != oldTree.subTree.size()) {
			TagLogger.info(TAG, "0isSame, size = " + subTree.size() + ", " + oldTree.subTree.size());
		} else {
			for (int i = 0; i < subTree.size(); i++) {
				if (!subTree.get(i).isSame(oldTree.subTree.get(i))) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	public void print(String info) {
		if (subTree != null) {
			TagLogger.debug(TAG, info + "=== dayCount, count = " + dayCount + ", size = " + subTree.size());
			for (int i = 0; i < subTree.size(); i++) {
				HistorySubTree tHistorySubTree = subTree.get(i);
				TagLogger.info(TAG, "=== " + i + " subTree, resCount = " + tHistorySubTree.resCount + ", size = "
						+ tHistorySubTree.resList.size() + ", " + tHistorySubTree.date + ", " + tHistorySubTree.dateWeek
						+ ", " + tHistorySubTree.dateTap);
			}
		} else {
			TagLogger.info(TAG, "=== dayCount = " + dayCount + ", subTree is null");
		}
	}

	/**
	 * Substring match: a stored path that merely contains the normalized query counts, so a short
	 * query can hit a longer path. An empty query returns null.
	 */
	public int[] getIndex(String rsPath) {
		if (!TextUtils.isEmpty(rsPath)) {
			for (int i = 0; i < subTree.size(); i++) {
				rsPath = ConvertUtils.normalize(rsPath);
				HistorySubTree tHistorySubTree = subTree.get(i);
				for (int j = 0; j < tHistorySubTree.resList.size(); j++) {
					HistoryDomain tHistoryDomain = tHistorySubTree.resList.get(j);
					String memberRsPath = tHistoryDomain.getRsPath();
					if (memberRsPath != null && memberRsPath.contains(rsPath)) {
						return new int[] { i, j };
					}
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Returns the position of the first item whose history id equals the given one, or null.
	 */
	public int[] getIndex(long historyId) {
		for (int i = 0; i < subTree.size(); i++) {
			HistorySubTree tHistorySubTree = subTree.get(i);
			for (int j = 0; j < tHistorySubTree.resList.size(); j++) {
				HistoryDomain tHistoryDomain = tHistorySubTree.resList.get(j);
				if (historyId == tHistoryDomain.getHistoryId()) {
					return new int[] { i, j };
				}
			}
		}
		return null;
	}

	/**
	 * The newest item is updated in place. Any other item is removed and reinserted at the front
	 * with a fresh time. Returns false for an empty tree or an unknown id.
	 */
	public boolean update(long historyId, String point) {
		if (subTree.isEmpty() || subTree.get(0).resList.isEmpty()) {
			// do nothing
		} else {
			HistoryDomain firstItem = subTree.get(0).resList.get(0);
			if (firstItem != null && historyId == firstItem.getHistoryId()) {
				firstItem.setPoint(point);
				firstItem.setCreateTime(TimeUtils.now());
				return true;
			} else {
				int index[] = getIndex(historyId);
				if (index != null) {
					HistoryDomain tHistoryDomain = removeByIndexs(index);
					if (tHistoryDomain != null) {
						tHistoryDomain.setPoint(point);
						tHistoryDomain.setCreateTime(TimeUtils.now());
						insert(tHistoryDomain, false);
						return true;
					}
				}
			}
		}
		return false;
	}

	// remove by millis point
	public void removeByTime(long startTime) {
		// Only the bucket for startTime's date is touched. Within it, items created at or after
		// startTime are removed from the end backwards, and the method returns after that bucket.
		String date = TimeUtils.formatDate(startTime);
		if (TextUtils.isEmpty(date) || subTree == null) {
			return;
		}

		for (int i = 0; i < subTree.size(); i++) {
			HistorySubTree tHistorySubTree = subTree.get(i);
			if (date.equals(tHistorySubTree.date)) {
				List<String> nameList = new ArrayList<String>();
				for (int j = tHistorySubTree.resList.size() - 1; j >= 0; j--) {
					if (tHistorySubTree.resList.get(j).getCreateTime() >= startTime) {
						HistoryDomain oldDomain = removeByIndexs(new int[] { i, j });
						if (oldDomain != null) {
							nameList.add(oldDomain.getTitle());
						}
					}
				}
				TagLogger.debug(TAG, "remove, " + ObjectFormatter.getInstance().format(nameList));
				return;
			}
		}
	}

	/**
	 * Unlike the id version, this one never moves the item. The newest item, matched by exact
	 * path, gets only a new point. Any other item, matched by substring, also gets a new time.
	 * Returns the updated item, or null.
	 */
	public HistoryDomain update(String rsPath, String point) {
		if (subTree.isEmpty() || subTree.get(0).resList.isEmpty()) {
			// do nothing
		} else {
			HistoryDomain firstItem = subTree.get(0).resList.get(0);
			if (firstItem != null && firstItem.getRsPath().equals(rsPath)) {
				firstItem.setPoint(point);
			} else {
				int index[] = getIndex(rsPath);
				firstItem = null;
				if (index != null) {
					firstItem = subTree.get(index[0]).resList.get(index[1]);
					firstItem.setPoint(point);
					firstItem.setCreateTime(TimeUtils.now());
				}
			}
			return firstItem;
		}
		return null;
	}

	public void resetDateTap() {
		// Runs only when TimeUtils reports a time error; each bucket's dateTap is then rebuilt
		// from its first item's time.
		boolean timeError = TimeUtils.timeError;
		TagLogger.debug(TAG, "resetDateTap, timeError = " + timeError);
		if (timeError) {
			if (subTree != null && !subTree.isEmpty()) {
				for (HistorySubTree tHistorySubTree : subTree) {
					if (tHistorySubTree != null && tHistorySubTree.resList != null
							&& !tHistorySubTree.resList.isEmpty()) {
						tHistorySubTree.dateTap = TimeUtils.formatTap(tHistorySubTree.resList.get(0)
								.getCreateTime());
					}
				}
			}
		}
	}

	/**
	 * Merge runs only when dayCount is below the bucket count. For example, dates [A,B,A] map A to
	 * [0,2]; bucket 2's items are added to bucket 0, which is re-sorted and recounted, and bucket
	 * 2 is then removed.
	 */
	public void check() {
		long checkTime = System.currentTimeMillis();
		if (subTree != null && !subTree.isEmpty()) {
			if (dayCount < subTree.size()) {
				TagLogger.info(TAG, "check history, count = " + dayCount + ", size = " + subTree.size());
				Map<String, List<Integer>> rectifyMap = new HashMap<String, List<Integer>>();
				for (int i = 0; i < subTree.size(); i++) {
					HistorySubTree tHistorySubTree = subTree.get(i);
					List<Integer> indexs = rectifyMap.get(tHistorySubTree.date);
					if (indexs == null) {
						indexs = new ArrayList<Integer>();
						rectifyMap.put(tHistorySubTree.date, indexs);
					}
					indexs.add(i);
				}
				List<HistorySubTree> merged = new ArrayList<HistorySubTree>();
				try {
					Set<String> keySet = rectifyMap.keySet();
					for (String key : keySet) {
						List<Integer> value = rectifyMap.get(key);
						if (value != null && value.size() >= 2) {
							synchronized (subTree) {
								HistorySubTree firstHistorySubTree = subTree.get(value.get(0));
								for (int i = 1; i < value.size(); i++) {
									firstHistorySubTree.addLine(subTree.get(value.get(i)).resList);
									merged.add(subTree.get(value.get(i)));
								}
								Collections.sort(firstHistorySubTree.resList, new ResListSorter(this));
								firstHistorySubTree.resCount = firstHistorySubTree.resList.size();
							}
						}
					}
					subTree.removeAll(merged);
				} catch (Exception e) {
				}
			}
			dayCount = subTree.size();
		}
		TagLogger.debug(TAG, "checkHistory, time = " + (System.currentTimeMillis() - checkTime));
	}

	private static final String	TAG	= "TCUser-api";
}
