package com.obbetia.webSDK.webservice.base.authorization;

import com.obbetia.webSDK.webservice.RestClient.CallParam;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.sky.codec.digest.DigestUtils;

/**
 * Signing of requests and coding of signed replies with the application's key.
 */
public class Verify {
	/**
	 * md5 of this text: the key, each non-empty parameter as name and value in name order, the
	 * timestamp (the rule of XRestClient.getSignature). Null without a timestamp.
	 */
	public static String getSignature(String key, List<CallParam> params) {
		Map<String, String> sorted = new TreeMap<String, String>();
		for (CallParam param : params) {
			sorted.put(param.name, param.value.toString());
		}
		String timestamp = sorted.get("timestamp");
		if (timestamp == null || timestamp.equals("")) {
			return null;
		}
		StringBuilder text = new StringBuilder(key);
		for (Map.Entry<String, String> entry : sorted.entrySet()) {
			if (!entry.getValue().equals("")) {
				text.append(entry.getKey()).append(entry.getValue());
			}
		}
		return DigestUtils.md5Hex(text.append(timestamp).toString());
	}

	/**
	 * Codes str with the md5 of key: encoding XORs the UTF-8 bytes and gives Base64, decoding
	 * undoes it.
	 */
	public static String strCode(String str, boolean encode, String key) {
		byte[] mask = DigestUtils.md5Hex(key).getBytes(StandardCharsets.UTF_8);
		byte[] data = encode ? str.getBytes(StandardCharsets.UTF_8) : Base64.getDecoder().decode(str);
		for (int i = 0; i < data.length; i++) {
			data[i] ^= mask[i % mask.length];
		}
		return encode ? Base64.getEncoder().encodeToString(data) : new String(data, StandardCharsets.UTF_8);
	}
}
