package com.fenrovio.assistcloudesaa.http;

/**
 * <p>
 * 描  述：网络请求回调
 * <p>
 */
public interface ResponseListener {
	/**
	 * 请求成功监听
	 * @param requestTag 请求标签
	 * @param result 请求成功返回的信息
	 * 
	 */
	void onRequestSuccess(String requestTag, Object result);
	/**
	 * 请求成功监听
	 * @param requestTag 请求标签
	 * @param resultCode 请求成功返回的状态码
	 * @param result 请求成功返回的信息
	 */	
	void onRequestSuccess(String requestTag, Object resultCode, Object result);

	/**
	 * 请求成功监听
	 * @param requestTag  请求标签
	 * @param codeState  请求成功返回的状态
	 * @param resultCode 请求成功返回的rc code
	 * @param result 请求成功返回的信息
	 */
	void onRequestSuccess(String requestTag, boolean codeState, Object resultCode, Object result);
	/**
	 * 请求失败监听
	 * @param requestTag 请求标签
	 * @param errormsg 请求失败返回的错误信息
	 * 
	 */
	void onRequestFailure(String requestTag,Object errormsg);
	/**
	 * 请求失败监听
	 * @param requestTag 请求标签
	 * @param rcCode 请求失败返回的rc code
	 * @param errormsg 请求失败返回的错误信息
	 * 
	 */
	void onRequestFailure(String requestTag,Object rcCode, Object errormsg);
}
