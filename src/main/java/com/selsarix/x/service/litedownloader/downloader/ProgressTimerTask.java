/*
 * While its downloader is PROCESSING, samples it on every timer tick and reports bytes, total,
 * speed and percent to the downloader's listener.
 */
package com.selsarix.x.service.litedownloader.downloader;

import com.selsarix.x.service.litedownloader.data.ProcessInfo;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask{
	float lastProgress = -1;
	float currentProgress = -1;
	final Downloader downloader;
	ProgressTimerTask(Downloader d){
		downloader = d;
	}
	@Override
	public void run() {
		if(downloader.state == Downloader.DOWNLOADER_STATE.PROCESSING){
			currentProgress = downloader.getProgress();
			// The first sample only seeds lastProgress, so the first report comes one tick later.
			if(lastProgress == -1){
				lastProgress = currentProgress;
			}else{
				// Divided by 2 for the two-second period: samples of 1,000,000 then 1,400,000 give
				// 200,000 per second.
				float speed = (currentProgress - lastProgress) / 2f;
				lastProgress = currentProgress;
				if(downloader.listener != null){
					ProcessInfo process = new ProcessInfo();
					process.current = (long)currentProgress;
					process.length = downloader.totalLength;
					process.speed = speed;
					// For example, 250 of 1000 gives 25.
					process.percent = (int)(currentProgress * 100 / downloader.totalLength);
					downloader.listener.onProgress(downloader.task, process);
				}
			}
			
		}
	}
	
}
