package com.fenrovio.assistcloudesaa.http;

import com.fenrovio.assistcloudesaa.utils.Logger;

import org.json.JSONObject;

/**
 * Package-private: every request goes through the single OkHttpUtils instance. Tag is passed on
 * unchanged so replies can be matched by requestTag.
 */
class RequestController {
	private static final String TAG = "RequestController";

	/**
	 * Post 请求
	 * 
	 * @param url 请求地址
	 * @param Tag 请求标签
	 * @param params 请求参数
	 * @param listener 请求回调
	 */
	static void RequestHttpPost(String url, String Tag, JSONObject params,
			ResponseListener listener) {
		Logger.d(TAG, "RequestHttpPost: Tag =" + Tag + "；params = " + params);
		OkHttpUtils.getInstance().requestPost(url, Tag, params, listener);
	}
	
	/**
	 * Get 请求
	 * 
	 * @param url 请求地址
	 * @param Tag 请求标签
	 * @param params 请求参数
	 * @param listener 请求回调
	 */
	static void RequestHttpGet(String url, String Tag, JSONObject params,
							   ResponseListener listener) {
		Logger.d(TAG, "RequestHttpGet: Tag =" + Tag + "；params = " + params);
		OkHttpUtils.getInstance().requestGet(url, Tag, params, listener);
	}

	/**
	 * Get 请求（无参数）
	 * 
	 * @param url 请求地址
	 * @param Tag 请求标签
	 * @param listener 请求回调
	 */
	static void HttpGet(String url, String Tag, ResponseListener listener) {
		Logger.d(TAG, "HttpGet: Tag =" + Tag);
		// Passes null as params; this form serves endpoints whose address already carries
		// everything needed.
		OkHttpUtils.getInstance().requestGet(url, Tag, null, listener);
	}

}
