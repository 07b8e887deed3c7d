/*
 * Looks up ad info by name through the content service and returns the first item, or null on any
 * failure.
 */
package com.selsarix.x.service.litecontent.helper;

import android.os.RemoteException;

import com.selsarix.x.framework.utils.UriBuilder;
import com.selsarix.x.service.litecontent.LiteContentClient;
import com.selsarix.x.service.litecontent.data.store.com_selsarix_hall.RP_ADInfo;

public class AdInfoHelper {
	
	public static RP_ADInfo.ADInfo_Item getAdInfo(final String name){
		try {
			UriBuilder url = UriBuilder.parse("store://com.selsarix.hall/adinfo");
			// The name travels as a query parameter of the store URI.
			url.addParam("name", name);
			String result = LiteContentClient.getService().getContent(url.toString());
			if(result != null && !result.equals("")){
				RP_ADInfo al = RP_ADInfo.parseJObject(result, RP_ADInfo.class);
				// Only error_code 0 with total_count above 0 gives an item; a null or empty
				// result, a nonzero error_code or total_count 0 all return null.
				if(al != null && al.error_code == 0 && al.resource != null && al.resource.total_count > 0)
					return al.resource.resource_items.get(0);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}
}
