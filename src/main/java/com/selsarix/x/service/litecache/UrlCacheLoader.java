/*
 * Downloads the resource at the URL held in the task's key into a file in the cache directory, and
 * returns a table row that records the URL, the file path and when it was fetched. createTable
 * first blocks until the device reports a network connection, then streams the HTTP response body
 * to disk. The input stream, the file and the connection are closed in finally whether the copy
 * succeeds or throws.
 */
package com.selsarix.x.service.litecache;

import com.selsarix.x.framework.app.SelsarixApplication;
import com.selsarix.x.framework.utils.MetaDataUtil;
import com.obbetia.framework.skysdk.util.DigestUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlCacheLoader extends CacheTask{
		
	public UrlCacheLoader(String url, CacheResultCallback callback) {
		super(url, callback);
	}

	@Override
	protected LiteCacheHelper.LiteCacheTable createTable() throws IOException, InterruptedException {
		String cache_file = "";
		HttpURLConnection conn = null;
		InputStream input = null;
		RandomAccessFile fos = null;
		// wait until the network is available
		while(!MetaDataUtil.isNetworkConnected(SelsarixApplication.getContext())) {
			Thread.sleep(200);
		}
		// The file name is a digest of the URL, so the same URL always maps to the same cache
		// file.
		cache_file = CacheDirectory.getDirectory()+ DigestUtil.digest(key);
		
		try {
			URL u = new URL(key);
			fos = new RandomAccessFile(cache_file, "rw");
			conn = (HttpURLConnection)u.openConnection();
			input = conn.getInputStream();
			
			byte[] data = new byte[1024];
			int c = 0;
	        // read returns -1 at end of stream, and the loop stops on any count that is not
	        // positive.
	        while ((c = input.read(data)) > 0) {
	            fos.write(data, 0, c);
	        }
	        
	        LiteCacheHelper.LiteCacheTable table = new LiteCacheHelper.LiteCacheTable();
			
	        table.cache_url = cache_file;
			table.url = key;
			// recent_used is a wall-clock timestamp in milliseconds.
			table.recent_used = System.currentTimeMillis();
			
			return table;
		} catch (Exception e) {
			// The exception is rethrown unchanged, so the caller sees the download failure after
			// the finally block has released the resources.
			throw e;
		} finally {
			if(input!=null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(fos!=null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(conn!=null) {
				conn.disconnect();
			}
		}
	}

}
