/*
 * Process-wide factory that builds web service clients, all given one base address: an entry point
 * followed by /Framework/tvos/. getInstance with an argument replaces the shared instance whenever
 * the requested base differs. The no-argument form creates a beta instance only if none exists;
 * otherwise it returns whichever instance was built last.
 */
package com.obbetia.webSDK.factory;

import com.obbetia.webSDK.utils.EntryPointEnum;
import com.obbetia.webSDK.webservice.appstore.AppStoreService;
import com.obbetia.webSDK.webservice.member.HistoryService;
import com.obbetia.webSDK.webservice.member.Member;
import com.obbetia.webSDK.webservice.movieUpGrade.MovieUpGradeService;
import com.obbetia.webSDK.webservice.sns.service.SnsService;
import com.obbetia.webSDK.webservice.thridParty.ThridPartyService;
import com.obbetia.webSDK.webservice.upgrade.UpgradeService;
import com.obbetia.webSDK.webservice.user.KuaipanToken;
import com.obbetia.webSDK.webservice.user.SkyUserService;
import com.obbetia.webSDK.webservice.user.UserService;
import com.obbetia.webSDK.webservice.user.UserThirdPartyService;
import com.obbetia.webSDK.webservice.weather.service.WeatherService;

public class WebSimpleFactory {
	private static WebSimpleFactory instance = null;
	/**
	 * Both constructors overwrite this value, so the create methods never see the initial string.
	 */
	private String entryPointStr = "entry.example";
	private String folder = "/Framework/tvos/";

	private WebSimpleFactory(EntryPointEnum epe) {
		// For example, an entry point of abc gives abc/Framework/tvos/.
		entryPointStr = epe.entryPoint() + folder;
	}

	private WebSimpleFactory(String epStr) {
		entryPointStr = epStr + folder;
	}

	public static WebSimpleFactory getInstance() {
		if (instance == null) {
			instance = new WebSimpleFactory(EntryPointEnum.beta);
		}
		return instance;
	}

	public static WebSimpleFactory getInstance(EntryPointEnum epe) {
		// Comparing the full base string means a repeated call with the same entry point reuses
		// the instance, while a different one replaces it for every later caller.
		if (instance == null || !instance.entryPointStr.equals(epe.entryPoint() + instance.folder)) {
			instance = new WebSimpleFactory(epe);
		}
		return instance;
	}

	public static WebSimpleFactory getInstance(String epStr) {
		if (instance == null || !instance.entryPointStr.equals(epStr + instance.folder)) {
			instance = new WebSimpleFactory(epStr);
		}
		return instance;
	}

	/**
	 * Each create method returns a new service object built from the current base, not a cached
	 * one.
	 */
	public UserService createUserService() {
		return new UserService(entryPointStr);
	}

	public UserThirdPartyService createUserThirdPartyService() {
		return new UserThirdPartyService(entryPointStr);
	}

	public SnsService createSnsService() {
		return new SnsService(entryPointStr);
	}
	
	public SnsService createSnsService(String session) {
		SnsService snsService = new SnsService(entryPointStr);
		// setSession is static, so the session is applied through the class rather than to the
		// returned snsService object.
		SnsService.setSession(session);
		return snsService;
	}

	public UpgradeService createUpgradeService() {
		return new UpgradeService(entryPointStr);
	}

	public Member createMemberService() {
		return new Member(entryPointStr);
	}

	public AppStoreService createAppStoreService() {
		return new AppStoreService(entryPointStr);
	}

	public ThridPartyService createThridPartyService() {
		return new ThridPartyService(entryPointStr);
	}

	public WeatherService createWeatherService() {
		return new WeatherService(entryPointStr);
	}

	public KuaipanToken createKuaipanService() {
		return new KuaipanToken(entryPointStr);
	}

	public SkyUserService createSkyUserService() {
		return new SkyUserService(entryPointStr);
	}

	public HistoryService createHistoryService() {
		return new HistoryService(entryPointStr);
	}
	
	public MovieUpGradeService createMovieUpGradeService(){
		return new MovieUpGradeService(entryPointStr);
	}
	
}
