package com.obbetia.webSDK.webservice.member;

import com.obbetia.webSDK.webservice.base.BaseService;

/**
 * The member/History web service of an entry point.
 */
public class HistoryService extends BaseService {
	public HistoryService(String entryPoint) {
		super(entryPoint, "member", "History");
	}
}
