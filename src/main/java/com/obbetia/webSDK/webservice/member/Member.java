package com.obbetia.webSDK.webservice.member;

import com.obbetia.webSDK.webservice.base.BaseService;

/**
 * The member/Member web service of an entry point.
 */
public class Member extends BaseService {
	public Member(String entryPoint) {
		super(entryPoint, "member", "Member");
	}
}
