/*
 * Holds one page of CollectionDomain items together with the total size of the whole set, and can
 * be rebuilt from and turned into bytes.
 */
package com.elraro.user.data;

import com.obbetia.webSDK.webservice.user.Collection.CollectionDomain;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MemberInfoList implements Serializable {

	private static final long	serialVersionUID	= 5495057423494784793L;

	/**
	 * Count across all pages, not the size of curPage.
	 */
	public int					totalSize			= 0;						// 总数据大小
	public List<CollectionDomain>	curPage;

	public MemberInfoList() {
		curPage = new ArrayList<CollectionDomain>();
	}

	public MemberInfoList(int count, List<CollectionDomain> list) {
		totalSize = count;
		curPage = list;
	}

	/**
	 * On failure the error is logged, totalSize stays 0, and curPage stays null, since the list is
	 * created only by the no-argument constructor.
	 */
	public MemberInfoList(byte[] buffer) {
		try {
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(buffer);
			ObjectInputStream inputStream = new ObjectInputStream(byteArrayInputStream);
			MemberInfoList tList = (MemberInfoList) inputStream.readObject();
			this.totalSize = tList.totalSize;
			this.curPage = tList.curPage;
		} catch (Exception e) {
			UserLogger.warn(TAG, "MemberInfoList, Exception = " + e.getMessage());
		}
	}

	public byte[] getBytes() {
		return ConvertUtils.toBytes(this);
	}

	/**
	 * Equal when totalSize matches, both pages are non-null and of equal size, and each pair is
	 * the same; two null pages give false.
	 */
	public boolean isSame(MemberInfoList oldInfoList) {
		if (oldInfoList != null && totalSize == oldInfoList.totalSize) {
			if (curPage != null && oldInfoList.curPage != null) {
				if (curPage.size() == oldInfoList.curPage.size()) {
					for (int i = 0; i < curPage.size(); i++) {
						if (!curPage.get(i).isSame(oldInfoList.curPage.get(i))) {
							return false;
						}
					}
					return true;
				}
			}
		}
		return false;
	}

	private static final String	TAG	= "TCUser-api";
}
