package com.obbetia.webSDK.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obbetia.webSDK.utils.EntryPointEnum;
import com.obbetia.webSDK.utils.SkyJSONUtil;
import com.obbetia.webSDK.webservice.RestClient;
import com.obbetia.webSDK.webservice.base.ResultList;
import com.obbetia.webSDK.webservice.device.CamellisTVInfoDomain;
import com.obbetia.webSDK.webservice.device.CamellisTVInfoService;
import com.obbetia.webSDK.webservice.resource.Media;
import com.obbetia.webSDK.webservice.search.Search;
import com.obbetia.webSDK.webservice.search.SearchFirstcharsList;
import com.obbetia.webSDK.webservice.search.SearchHotWords;
import com.obbetia.webSDK.webservice.search.SearchObject;
import com.obbetia.webSDK.webservice.weather.domain.WeatherDomain;
import com.obbetia.webSDK.webservice.weather.service.WeatherService;
import com.selsarix.x.stubs.store.StoreServer;

import java.time.LocalDate;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The RestClient web services against the stand-in at the tvos entry point, with the session
 * that WebServiceManager.initServices falls back to.
 */
public class WebServicesTest {
	private static final String ENTRY = EntryPointEnum.tvos.entryPoint() + "/Framework/tvos/";

	@BeforeClass
	public static void startServer() throws Exception {
		StoreServer.start(StoreServer.PORT);
		RestClient.setSession("DEFAULT_SESSION_ID");
	}

	private static String title(SearchObject hit) {
		return ((Media) SkyJSONUtil.getInstance().parse(hit.result, Media.class)).title;
	}

	@SuppressWarnings("unchecked")
	@Test
	public void searchHotWordsAndFirstChars() throws Exception {
		Search<SearchObject> search = WebComplexFactory.getInstance(ENTRY).getClassInstance(Search.class, SearchObject.class, "movie");
		ResultList<SearchObject> found = search.search("a", "", 1, 2, "");
		assertEquals("3", found.flag);
		assertEquals(1, found.result.size());
		assertEquals("Arctic Life", title(found.result.get(0)));
		assertEquals("Arctic Life", title(search.search("a", "", 0, 9, "documentary").result.get(0)));
		ResultList<SearchObject> youku = new Search<SearchObject>(ENTRY, SearchObject.class, "movie", "youku").searchAC("a", "", 0, 9, "", "1");
		assertEquals("Autumn Harbour", title(youku.result.get(0)));
		assertEquals(1, youku.result.size());

		List<SearchHotWords> words = search.getHotWords(1, 2);
		assertEquals(2, words.size());
		assertEquals("Autumn Harbour", words.get(0).word);
		assertEquals("Apollo Road", words.get(1).word);

		ResultList<SearchFirstcharsList> firstchars = search.getFirstchars("a", 1, 5);
		assertEquals("3", firstchars.flag);
		assertEquals("AH", firstchars.result.get(0).firstchars);
		assertEquals(2, firstchars.result.size());
	}

	@Test
	public void weatherOfACity() {
		WeatherService weather = WebSimpleFactory.getInstance(EntryPointEnum.tvos).createWeatherService();
		weather.setHttpMethod("POST");
		List<WeatherDomain> days = weather.getWeather("Shenzhen");
		assertEquals(2, days.size());
		assertEquals(LocalDate.now().plusDays(1).toString(), days.get(1).date);
		assertEquals("Showers", days.get(1).weather);
		assertEquals(24, days.get(1).low);
		assertNull(weather.getWeather("Atlantis"));
	}

	private static String submit(String mac, String model) {
		CamellisTVInfoDomain tvInfo = new CamellisTVInfoDomain();
		tvInfo.setMac(mac);
		tvInfo.setWidth("1920");
		tvInfo.setHeight("1080");
		tvInfo.setModel(model);
		tvInfo.setSdk("35");
		return new CamellisTVInfoService(ENTRY).submitTVInfo2Camellis(tvInfo);
	}

	@Test
	public void tvInfoSubmissionGivesASession() {
		String session = submit("00:11:22:33:44:55", "E680F");
		assertTrue(session.matches("[0-9a-f]{32}"));
		assertEquals(session, submit("00:11:22:33:44:55", "E680F"));
		assertNotEquals(session, submit("00:11:22:33:44:66", "E680F"));
		assertEquals("", submit("", "E680F"));
	}
}
