package com.selsarix.x.framework.data;

import com.selsarix.x.host.HallTestRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.os.Parcel;

import com.selsarix.x.service.litedownloader.data.DownloadTask;
import com.selsarix.x.service.litedownloader.data.TaskInfo;
import com.selsarix.x.service.litepm.data.AppInfo;
import com.selsarix.x.service.litepm.data.MActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;

@RunWith(HallTestRunner.class)
public class JObjectTest {

	@Test
	public void beansCrossAParcelAndJsonWithTheirNestedFields() throws Exception {
		AppInfo app = new AppInfo();
		app.pkgName = "com.example.game";
		app.versionCode = 7;
		app.activityList = Collections.singletonList(new MActivityInfo());
		app.activityList.get(0).className = "com.example.game.Main";
		Parcel parcel = Parcel.obtain();
		parcel.writeParcelable(app, 0);
		parcel.setDataPosition(0);
		AppInfo back = parcel.readParcelable(AppInfo.class.getClassLoader(), AppInfo.class);
		assertEquals(app.toString(), back.toString());
		assertEquals("com.example.game.Main", back.activityList.get(0).className);
		assertNotSame(back, back.clone());

		DownloadTask task = new DownloadTask();
		task.info.state = TaskInfo.TASK_STATE.PROCESSING;
		DownloadTask read = JObject.parseJObject(task.toString(), DownloadTask.class);
		assertEquals(task.ID, read.ID);
		assertEquals(TaskInfo.TASK_STATE.PROCESSING, read.info.state);
	}
}
