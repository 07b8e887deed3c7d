package com.elraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elraro.system.data.SetDataFactory;
import com.elraro.system.data.TCEnumSetData;
import com.elraro.system.data.TCRangeSetData;
import com.elraro.system.data.TCSwitchSetData;
import com.elraro.user.data.HistoryDomainList;
import com.elraro.user.data.HistorySubTree;
import com.elraro.user.data.HistoryTree;
import com.elraro.user.data.InfoFilter;
import com.elraro.user.data.TimeUtils;
import com.obbetia.webSDK.webservice.user.History.HistoryDomain;
import com.selsarix.x.host.HallTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HallTestRunner.class)
public class ElraroDataTest {
	/** 2024-03-01 11:00 UTC, the same date in every time zone within 11 hours of UTC. */
	private static final long DAY1 = 1709290800000L;

	private static HistoryDomain domain(long id, String type, String provider, String rsPath, String total, String point, long time) {
		HistoryDomain domain = new HistoryDomain();
		domain.historyId = id;
		domain.type = type;
		domain.provider = provider;
		domain.rsPath = rsPath;
		domain.totalLength = total;
		domain.point = point;
		domain.createTime = time;
		return domain;
	}

	@Test
	public void historyTreeByDayAndFilter() {
		HistoryTree tree = new HistoryTree();
		tree.insert(domain(1, "movie", "iqiyi", "/m/1", "100", "50", DAY1), true);
		tree.insert(domain(2, "music", "youku", "/s/2", "100", "100", DAY1 + 1000), true);
		tree.insert(domain(3, "movie", "youku", "/m/3", "0", "0", DAY1 + 86400000L), true);
		assertEquals(2, tree.dayCount);
		assertEquals(Arrays.asList("2024-03-02", "2024-03-01"), Arrays.asList(tree.subTree.get(0).date, tree.subTree.get(1).date));
		assertEquals("/s/2", tree.subTree.get(1).resList.get(0).getRsPath());

		HistoryTree movies = tree.getPage("movie", "all", 0, 10, 10);
		assertEquals(2, movies.dayCount);
		assertEquals("/m/1", movies.subTree.get(1).resList.get(0).getRsPath());
		HistoryDomainList youku = tree.getList("", "youku", 0, 1);
		assertEquals(2, youku.totalSize);
		assertEquals("/m/3", youku.curPage.get(0).getRsPath());
		assertEquals(2, tree.getUnfinished("all", "all", 10).size());
		assertFalse(new InfoFilter("movie,music", "iqiyi").matches("music", "youku"));

		assertTrue(tree.add(domain(2, "music", "youku", "/s/2", "100", "10", 0)));
		assertEquals(TimeUtils.formatDate(System.currentTimeMillis()), tree.subTree.get(0).date);
		assertEquals(1, tree.subTree.get(2).resCount);
		assertTrue(new HistoryTree(tree.getBytes()).isSame(tree));
		assertEquals(Arrays.asList("/m/1", "/m/3"), tree.clearByType("movie", ""));
		assertEquals(1, tree.subTree.size());

		HistorySubTree older = new HistorySubTree("2024-03-01", "", "", 0), newer = new HistorySubTree("2024-03-01", "", "", 0);
		older.addMemberInfo(0, domain(1, "movie", "iqiyi", "/m/1", "", "", DAY1));
		newer.addMemberInfo(0, domain(2, "movie", "iqiyi", "/m/2", "", "", DAY1 + 1000));
		HistoryTree split = new HistoryTree(1, new ArrayList<HistorySubTree>(Arrays.asList(older, newer)));
		split.check();
		assertEquals(1, split.subTree.size());
		assertEquals(2, split.getFirstItem().getHistoryId());
	}

	private static byte[] json(String text) {
		return text.replace('\'', '"').getBytes(StandardCharsets.UTF_8);
	}

	@Test
	public void setDataFromBytes() {
		TCRangeSetData volume = (TCRangeSetData) SetDataFactory.createSetData(json("{'type':'SKY_CONFIG_RANGE','name':'volume','enable':true,'min':0,'max':100,'current':30}"));
		assertEquals(Arrays.asList("volume", 0, 100, 30), Arrays.asList(volume.name, volume.min, volume.max, volume.current));
		TCEnumSetData picture = (TCEnumSetData) SetDataFactory.createSetData(json("{'type':'SKY_CONFIG_ENUM','enumList':['STANDARD','VIVID'],'current':1}"));
		assertEquals("VIVID", picture.enumList.get(picture.current));
		assertTrue(((TCSwitchSetData) SetDataFactory.createSetData(json("{'type':'SKY_CONFIG_SWITCH','on':true}"))).on);
		assertNull(SetDataFactory.createSetData(json("{'type':'SKY_CONFIG_NONE'}")));
		assertNull(SetDataFactory.createSetData(json("{'name':'volume'}")));
	}
}
