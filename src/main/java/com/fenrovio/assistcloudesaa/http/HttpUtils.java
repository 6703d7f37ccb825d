/*
 * Fetches a JSON usage report with HTTP GET, takes its base64 data field when state is true,
 * decrypts it with AES in CFB mode and splits the plaintext on commas, logging the first three
 * fields. shuchu drives the flow: getInputStream opens the connection and keeps it in the static
 * httpURLConnection for shuchu to disconnect, and decrypt turns the field into text. Errors are
 * logged and swallowed, and getInputStream and decrypt report theirs by returning null.
 */
package com.fenrovio.assistcloudesaa.http;

import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析使用情况返回的json
 *包括使用情况的解密
 */
public class HttpUtils {
	private static byte[] iv = {1, 2, 3, 4, 5, 6, 7, 8};

	/**
	 * data is static and is set only when the response's state is true, so a failed parse leaves
	 * whatever value an earlier call stored.
	 */
	private static String str, data;
	private static String URL_PATH = RequestURL.GETPRODUCTLIST_GETRES + "?Uid=00000000-0000-0000-0000-000000000000&productId=00000000-0000-0000-0000-000000000001";
	private static HttpURLConnection httpURLConnection = null;
	private String sKey;

	public static byte[] strToByteArray(String str) {
		if (str == null) {
			return null;
		}
		byte[] byteArray = str.getBytes();
		return byteArray;
	}


	/**
	 * http的get方法：获得httpURLConnection的输入流
	 */
	public static InputStream getInputStream(String urlpath) {
		// Stays null unless the response code is exactly 200, so other status codes, connect
		// timeouts and bad URLs all yield null.
		InputStream inputStream = null;
		URL url;

		try {
			url = new URL(urlpath);
			try {
				httpURLConnection = (HttpURLConnection) url.openConnection();
				httpURLConnection.setConnectTimeout(3000);
				httpURLConnection.setRequestMethod("GET");

				int responseCode = httpURLConnection.getResponseCode();
				if (responseCode == HttpURLConnection.HTTP_OK) {
					inputStream = httpURLConnection.getInputStream();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return inputStream;
	}

	public static void shuchu() {
		InputStream inputStream = getInputStream(URL_PATH);
		try {
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(inputStream, "utf-8"));
			String line = "";
			String s = "";
			try {
				while ((line = bufferedReader.readLine()) != null) {
					// Lines are joined with no separator, so line breaks in the body are dropped
					// before JSON parsing.
					s = s + line;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			System.out.println("HttpUtils--shuchu=" + s);
			httpURLConnection.disconnect();
			JSONObject info = null;
			try {
				info = new JSONObject(s);

				if (info.optBoolean("state")) {
					data = info.optString("data");

					Log.v("解析使用情况", "data=" + data);
				}

			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			Log.v("解析使用情况", "datas=" + strToByteArray(data));
			String ps = "REPLACE_WITH_32_BYTE_AES_KEY____";
			// decrypt returns null on failure, and then split throws and the generic catch below
			// logs it; fewer than three comma fields also end in that catch.
			String s1 = decrypt(data, ps);
			String[] spStr = s1.split(",");
			Log.v("解析使用情况", "spStr=" + spStr.length);
			System.out.println("解析使用情况Str=" + spStr[0] + "/" + spStr[1] + "/" + spStr[2]);

			Log.v("解析使用情况", "s=" + s1);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			Log.v("解析使用情况", "异常Exception=" + e);
			e.printStackTrace();

		}

	}

	private static byte[] tmpt;
	private static String tmpts;

	public void main(String[] args) {
		shuchu();

	}

	private static String ivParameter = "0123456789123456";

	public static String decrypt(String sSrc, String sKey)
			throws Exception {
		try {
			// AES accepts only 16, 24 or 32 key bytes; any other length makes init throw, which
			// the catch turns into a null result.
			byte[] raw = sKey.getBytes("ASCII");
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
			IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
			byte[] encrypted1 = Base64.decode(sSrc, Base64.DEFAULT);

			// CFB with NoPadding works as a stream mode, so the plaintext has the same length as
			// the decoded ciphertext.
			byte[] original = cipher.doFinal(encrypted1);
			String originalString = new String(original, "utf-8");
			return originalString;
		} catch (Exception ex) {
			Log.v("解析使用情况ss", "异常--Exception=" + ex);
			return null;
		}
	}

}
