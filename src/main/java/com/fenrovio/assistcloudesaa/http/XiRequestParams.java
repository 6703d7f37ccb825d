/*
 * Builds the JSON bodies for the app's account, login, payment, card, ticket, message, activity
 * and remote-resource requests, and passes each one to RequestController. Each call also carries a
 * URL, a short tag string and the listener registered through addCallBack. An instance holds a
 * Context, used to read the device id via MainApplication.getIMEI, and the current
 * ResponseListener; both are read when a request method runs. Most methods follow one pattern:
 * create a JSONObject, put fields under the exact key casing written, print any JSONException,
 * then call RequestHttpPost or RequestHttpGet. A few build a query string instead and use HttpGet,
 * which takes no JSON body.
 */
package com.fenrovio.assistcloudesaa.http;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.fenrovio.assistcloudesaa.config.MainApplication;
import com.fenrovio.assistcloudesaa.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class XiRequestParams {
	/**
	 * Used for the device id through MainApplication.getIMEI whenever a body includes devId:
	 * password, WeChat, QQ and code login, both authorised logins, register and logout. It must
	 * stay usable for as long as this object sends those requests.
	 */
	private Context mContext;
	/**
	 * Passed to every RequestController call and read at send time, so it is null for any request
	 * made before addCallBack has run.
	 */
	private ResponseListener mCallBack;
	private HashMap<String, String> mParams;

	/**
	 * Starts with an empty map and no listener; callers that want the response must set a listener
	 * with addCallBack before invoking a request method.
	 */
	public XiRequestParams(Context _Context) {
		super();
		this.mParams = new HashMap<String, String>();
		this.mContext = _Context;
	}

	/**
	 * Replaces any earlier listener; requests already handed to RequestController keep the
	 * reference that was passed when they were sent.
	 */
	public void addCallBack(ResponseListener responseListener) {
		this.mCallBack = responseListener;
	}

	public void put(String key, String value) {
		this.mParams.put(key, value);
	}

	/**
	 * Posts uid and resId, and first logs the URL, the tag and the JSON text joined together at
	 * verbose level.
	 */
	public void XiaofeiRequest(String unionId, String resId) {
		JSONObject json = new JSONObject();
		// JSONObject.put throws JSONException for a null name or a non-finite number, so with
		// literal keys and String values this catch is not expected to fire; a null String value
		// simply leaves that key out of the body. Because the post sits after the catch, it runs
		// in any case.
		try {
			json.put("uid", unionId);
			json.put("resId", resId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.v("XLRequsetParams", RequestURL.GETXIAOFEIINFO + RequestURL.GETXIAOFEIINFO_ONLY + json.toString());
		RequestController.RequestHttpPost(RequestURL.GETXIAOFEIINFO, RequestURL.GETXIAOFEIINFO_ONLY, json, mCallBack);
	}

	/**
	 * Sends its argument under "userId", whereas XiaofeiRequest and QianDao send their unionId
	 * argument under "uid".
	 */
	public void TokenRequest(String unionId) {
		JSONObject json = new JSONObject();
		try {
			json.put("userId", unionId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.GETTOKEN, RequestURL.GETTOKEN_ONLY, json, mCallBack);
	}

	/**
	 * Password login: sends the credentials plus devId, the registration id and the login IP and
	 * area. The call to RequestController is the same shape as the other login methods, with tag
	 * "LoginV2".
	 */
	public void LoginRequest(String username, String password, String RegistrationID, String LoginIp, String LoginArea) {/* 登录 */
		JSONObject json = new JSONObject();
		try {
			json.put("username", username);
			json.put("password", password);
			// devId comes from getIMEI with the constructor's Context; the same call is repeated
			// below only for the debug log.
			json.put("devId", MainApplication.getIMEI(mContext));
			json.put("registrationId", RegistrationID);
			json.put("LoginIp", LoginIp);
			json.put("LoginArea", LoginArea);
			Log.d("LoginRequest", "devId=" + MainApplication.getIMEI(mContext));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The logged text is the URL and tag joined together, not the request body.
		Log.v("XLRequsetParams", "https://api.cloudgame.example/Account/LoginV2LoginV2");
		// Posted to a literal address rather than a RequestURL constant; LoginRequestget targets
		// the same address through RequestHttpGet.
		RequestController.RequestHttpPost("https://api.cloudgame.example/Account/LoginV2", "LoginV2", json, mCallBack);
	}

	/**
	 * Sends a checkcode in place of username and password, with the same devId, registrationId,
	 * LoginIp and LoginArea fields as LoginRequest.
	 */
	public void wechatLogin(String checkcode, String RegistrationID, String LoginIp, String LoginArea) {/* 微信登录 */
		JSONObject json = new JSONObject();
		try {
			json.put("checkcode", checkcode);
			json.put("devId", MainApplication.getIMEI(mContext));
			json.put("registrationId", RegistrationID);
			json.put("LoginIp", LoginIp);
			json.put("LoginArea", LoginArea);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.WECAHT_LOGIN, "WECHAT_LOGIN", json, mCallBack);
	}

	/* 微信绑定手机号 */
	public void weChatPhoneAuth(String phone, String code) {
		// The body holds only phone and code, with no device id.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("phone", phone);
			jsonObject.put("code", code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.WECHAT_PHONE_AUTH, "WECHAT_PHONE_AUTH_ONLY", jsonObject, mCallBack);

	}

	/* 使用抵销卡,抵销码 */
	public void useDissmissCode(String Uid, String code, String checkToken) {
		// UId (capital I) and RedeemCode carry the arguments, and codeType is always the string
		// "2". CheckToken is passed through from the caller rather than computed here as in
		// activeUserCards and useTicket.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("UId", Uid);
			jsonObject.put("RedeemCode", code);
			jsonObject.put("codeType", "2");
			jsonObject.put("CheckToken", checkToken);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.USE_DISS_MISS_CODE, "Buy/GetOffsetCode", jsonObject, mCallBack);
	}

	/* 微信分享 */
	public void wechatShare(String userId) {
		// The body is a single userId field.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.WECAHT_SHARE, "WECHAT_SHARED_ONLY", jsonObject, mCallBack);

	}

	/**
	 * Sends userId with devId from getIMEI, the same devId field that the login methods send.
	 */
	public void LoginOutRequest(String userId) {
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("devId", MainApplication.getIMEI(mContext));
			Log.d("LoginOutRequest", "devId=" + MainApplication.getIMEI(mContext) + "//" + userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.v("XLRequsetParams", RequestURL.LOGINOUT + RequestURL.LOGINOUT_ONLY + json.toString());
		RequestController.RequestHttpPost(RequestURL.LOGINOUT, RequestURL.LOGINOUT_ONLY, json, mCallBack);
	}

	/**
	 * Same username and password keys as LoginRequest, but through RequestHttpGet and without
	 * device, registration, IP or area fields; how the JSON is attached to a GET is decided inside
	 * RequestController.
	 */
	public void LoginRequestget(String username, String password) {
		JSONObject json = new JSONObject();
		try {
			json.put("username", username);
			json.put("password", password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.v("XLRequsetParams" + "get", "https://api.cloudgame.example/Account/LoginV2LoginV2");
		RequestController.RequestHttpGet("https://api.cloudgame.example/Account/LoginV2", "LoginV2", json, mCallBack);

	}

	/**
	 * Keys here are lower case, with an underscore in grant_type, unlike the camel-case keys
	 * elsewhere, and the request goes out by GET.
	 */
	public void access_token(String appId, String secret, String code, String grant_type) {
		JSONObject json = new JSONObject();
		try {
			json.put("appid", appId);
			json.put("secret", secret);
			json.put("code", code);
			json.put("grant_type", grant_type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpGet(RequestURL.ACCESS_TOKEN, RequestURL.ACCESS_TOKEN_ONLY, json, mCallBack);
	}

	/**
	 * The picture goes out as one Base64 string. NO_WRAP keeps line breaks out of the encoded
	 * text, and the text is about four thirds of the input: a 300,000-byte picture becomes 400,000
	 * characters in the body.
	 */
	public void UploadFile(byte[] picture) {
		JSONObject json = new JSONObject();
		try {
			json.put("", Base64.encodeToString(picture, Base64.NO_WRAP));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.UPLOADFILE, RequestURL.UPLOADFILE_ONLY, json, mCallBack);
	}

	/**
	 * bussType is passed through unchanged, so each caller chooses the value for its own flow.
	 */
	public void GetMessageCode(String phone, String bussType) {
		JSONObject json = new JSONObject();
		try {
			json.put("phone", phone);
			json.put("bussType", bussType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost("https://api.cloudgame.example/Account/GetMessageCode", "GetMessageCode", json, mCallBack);
	}

	/**
	 * Sends password, phone, code, shareopenid (all lower case) and devId.
	 */
	public void Register(String phone, String password, String code, String shareOpenId, String openId) {
		JSONObject json = new JSONObject();
		try {
			json.put("password", password);
			json.put("phone", phone);
			json.put("code", code);
			json.put("shareopenid", shareOpenId);
			json.put("devId", MainApplication.getIMEI(mContext));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.REGISTER, RequestURL.REGISTER_ONLY, json, mCallBack);
	}

	/* 验证码登录、手机快速登录 */
	public void getFastLogin(String phone, String code, String RegistrationID, String LoginIp, String LoginArea) {
		// Same devId, registrationId, LoginIp and LoginArea fields as LoginRequest, but
		// authenticated by phone and code, with tag "CodeLoginV2".
		JSONObject json = new JSONObject();
		try {
			json.put("phone", phone);
			json.put("code", code);
			json.put("devId", MainApplication.getIMEI(mContext));
			json.put("registrationId", RegistrationID);
			json.put("LoginIp", LoginIp);
			json.put("LoginArea", LoginArea);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.CODELOGIN, "CodeLoginV2", json, mCallBack);
	}

	/* 微信授权成功后登录 */
	public void weChatAuthSuccessDoLogin(String registrationId, String phone, String LoginIp, String LoginArea) {
		// Posts phone, registrationId, devId, LoginIp and LoginArea. qqAuthSuccessDoLogin builds
		// an identical body and differs only in URL and tag.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("registrationId", registrationId);
			jsonObject.put("devId", MainApplication.getIMEI(mContext));
			jsonObject.put("phone", phone);
			jsonObject.put("LoginIp", LoginIp);
			jsonObject.put("LoginArea", LoginArea);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.WEPHONE_AUTH_LOGIN, "WeiXinRegistV2", jsonObject, mCallBack);
	}

	/* QQ授权成功后登录 */
	public void qqAuthSuccessDoLogin(String registrationId, String phone, String LoginIp, String LoginArea) {
		// Same five keys as weChatAuthSuccessDoLogin, sent to RequestURL.QQPHONE_AUTH_LOGIN with
		// tag "Account/QQRegist".
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("registrationId", registrationId);
			jsonObject.put("devId", MainApplication.getIMEI(mContext));
			jsonObject.put("phone", phone);
			jsonObject.put("LoginIp", LoginIp);
			jsonObject.put("LoginArea", LoginArea);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.QQPHONE_AUTH_LOGIN, "Account/QQRegist", jsonObject, mCallBack);

	}

	/**
	 * The pwd argument goes out as "pwd" and the resetPwd argument as "password", so swapping the
	 * two arguments at a call site swaps what the server receives under each key.
	 */
	public void ResetPassword(String phone, String code, String pwd, String resetPwd) {
		JSONObject json = new JSONObject();
		try {
			json.put("phone", phone);
			json.put("code", code);
			json.put("pwd", pwd);
			json.put("password", resetPwd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost("https://api.cloudgame.example/Account/ResetPassword", "ResetPassword", json, mCallBack);
	}

	/**
	 * Posts an empty JSON object, so the request carries no parameters.
	 */
	public void GetBannerList() {
		JSONObject json = new JSONObject();
		RequestController.RequestHttpPost("https://api.cloudgame.example/Home/GetBannerList2", "GetBannerList2", json, mCallBack);
	}

	/**
	 * Empty body, like GetNewPub, but to RequestURL.GETPUB with tag "GetPub".
	 */
	public void GetPub() {
		JSONObject json = new JSONObject();
		RequestController.RequestHttpPost(RequestURL.GETPUB, "GetPub", json, mCallBack);
	}

	/**
	 * Empty body to RequestURL.GETNEWPUB; getNewPub below carries filter fields instead.
	 */
	public void GetNewPub() {
		JSONObject json = new JSONObject();
		RequestController.RequestHttpPost(RequestURL.GETNEWPUB, RequestURL.GETNEWPUB_ONLY, json, mCallBack);
	}

	/* 获取公告 */
	public void getNewPub(String isTop, String type, String userId) {
		// IsTop, Type and UserId are capitalised as written, and all three go out as strings.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("IsTop", isTop);
			jsonObject.put("Type", type);
			jsonObject.put("UserId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.GETNEWPUBLISH, "/Home/GetNewPubV2", jsonObject, mCallBack);
	}

	/**
	 * Posts a single uid field; getSignHistoryList sends the same body to RequestURL.QIANDAOLIST.
	 */
	public void QianDao(String unionId) {
		JSONObject json = new JSONObject();
		try {
			json.put("uid", unionId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost("https://api.cloudgame.example/Home/QianDao", "QianDao", json, mCallBack);
	}

	/**
	 * Same one-field body as QianDao, differing only in URL and tag.
	 */
	public void getSignHistoryList(String unionId) {
		JSONObject json = new JSONObject();
		try {
			json.put("uid", unionId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.QIANDAOLIST, "QianDaoList", json, mCallBack);
	}

	/**
	 * Uses key userId, not uid as in QianDao and getSignHistoryList.
	 */
	public void getSignUpInfo(String userId) {
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.GETSIGNUPINFO, "GetSignUpInfo", json, mCallBack);
	}

	/**
	 * Always requests page 1 with the fixed pageSize shown; aType and sType go out as JSON
	 * numbers, not strings.
	 */
	public void HuoDongList(int aType, int sType) {
		JSONObject json = new JSONObject();
		try {
			json.put("pageIndex", 1);
			json.put("pageSize", 900111100);
			json.put("aType", aType);
			json.put("sType", sType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.HUODONGLIST, RequestURL.HUODONGLIST_ONLY, json, mCallBack);

	}

	public void GetChouJiangList() {
		JSONObject json = new JSONObject();
		try {
			json.put("activityId", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.GETCHOUJIANGLIST, RequestURL.GETCHOUJIANGLIST_ONLY, json, mCallBack);
	}

	/**
	 * Requests page 1 with the fixed pageSize shown, and free and status both set to the number
	 * -1.
	 */
	public void GetProductList() {
		JSONObject json = new JSONObject();
		try {
			json.put("pageIndex", 1);
			json.put("pageSize", 10000000);
			json.put("free", -1);
			json.put("status", -1);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestController.RequestHttpPost("https://api.cloudgame.example/Home/GetProductList", "GetProductList", json, mCallBack);

	}

	/* 根据ID获取已分配资源 */
	public void GetProductResList(String resId, String Uid, String productId) {
		// Looks up assigned resources by GET, with Uid and productId in the JSON and logged first
		// at verbose level.
		JSONObject json = new JSONObject();
		try {
			Log.v("GetProductResList", "/Uid=" + Uid + "/productId=" + productId);
			json.put("Uid", Uid);
			json.put("productId", productId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestController.RequestHttpGet(RequestURL.GETPRODUCTLIST_GETRES, RequestURL.GETPRODUCTLISTGETRES_ONLY, json, mCallBack);
	}

	/**
	 * The body is a single productId field.
	 */
	public void GetProductById(String productId) {
		JSONObject json = new JSONObject();
		try {
			json.put("productId", productId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.GETPRODUCTBYID, RequestURL.GETPRODUCTBYID_ONLY, json, mCallBack);

	}

	/**
	 * Keys mirror the parameter names except F_GameId, which is sent as F_Gameid.
	 */
	public void BaoXiu(String F_Content, String F_CreatorUserId, String F_Description, String F_FullName, String F_GameId, String F_LastModifyUserId) {
		JSONObject json = new JSONObject();
		try {
			json.put("F_Content", F_Content);
			json.put("F_CreatorUserId", F_CreatorUserId);
			json.put("F_Description", F_Description);
			json.put("F_FullName", F_FullName);
			json.put("F_Gameid", F_GameId);
			json.put("F_LastModifyUserId", F_LastModifyUserId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.BAOXIU, RequestURL.BAOXIU_ONLY, json, mCallBack);
	}

	public void getHelpList(int pageIndex, int pageSize) {
		JSONObject json = new JSONObject();
		try {
			json.put("pageIndex", pageIndex);
			json.put("pageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Types is sent as the page index and pageSize is fixed at 10. Types = 3 therefore asks for
	 * the third block of ten, items 21 to 30 if pages count from 1.
	 */
	public void GetChongZhi(String id, int Types) {
		JSONObject json = new JSONObject();
		try {
			json.put("userId", id);
			json.put("pageIndex", Types);
			json.put("pageSize", 10);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.GETCHONGZHI, RequestURL.GETCHONGZHI_ONLY, json, mCallBack);
	}

	/* 根据UserId获取充值列表 */
	public void GetChongZhiKaList(String UserId) {
		// UserId goes into both the query string and the JSON body. The raw value is concatenated,
		// so UserId "42" gives RECHARGE + "?UserId=42".
		JSONObject json = new JSONObject();
		try {
			json.put("UserId", UserId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpGet(RequestURL.RECHARGE + "?UserId=" + UserId, "RechargeIndexGetRechargeItemsByUserId", json, mCallBack);
	}

	/**
	 * Built like GetChongZhiKaList: UserId is appended to RequestURL.FIRST_RECHARGE and repeated
	 * in the JSON body.
	 */
	public void getFirstOrderList(String UserId) {
		// 首组订单列表
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("UserId", UserId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpGet(RequestURL.FIRST_RECHARGE + "?UserId=" + UserId, "Recharge/GetRechargeGeneralItemsByUserId", jsonObject, mCallBack);
	}

	/**
	 * Types again serves as the page index, but the page size comes from the caller, unlike
	 * GetChongZhi and GetMessageList, which fix it at 10.
	 */
	public void GetYongJin(String id, int Types, int pageSize) {
		JSONObject json = new JSONObject();
		try {
			json.put("userId", id);
			json.put("pageIndex", Types);
			json.put("pageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost("https://api.cloudgame.example/Home/GetYongJin", RequestURL.GETYONGJIN_ONLY, json, mCallBack);
	}

	/**
	 * Same userId, pageIndex and pageSize body as GetYongJin, sent to RequestURL.GETXIAOFEI.
	 */
	public void GetXiaoFei(String id, int Types, int pageSize) {
		JSONObject json = new JSONObject();
		try {
			json.put("userId", id);
			json.put("pageIndex", Types);
			json.put("pageSize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.GETXIAOFEI, RequestURL.GETXIAOFEI_ONLY, json, mCallBack);
	}

	/**
	 * Pages of 10, with Types as the page index, like GetChongZhi.
	 */
	public void GetMessageList(String id, int Types) {
		JSONObject json = new JSONObject();
		try {
			json.put("userId", id);
			json.put("pageIndex", Types);
			json.put("pageSize", 10);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.GETMESSAGELIST, RequestURL.GETMESSAGELIST_ONLY, json, mCallBack);
	}

	/**
	 * Key MessageId here, while SetMesgIsRead sends its id under msgId.
	 */
	public void GetMessageDetail(String id) {
		JSONObject json = new JSONObject();
		try {
			json.put("MessageId", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.GETMESSAGEDETAIL, RequestURL.GETMESSAGEDETAIL_ONLY, json, mCallBack);
	}

	/**
	 * The body is a single msgId field.
	 */
	public void SetMesgIsRead(String id) {
		JSONObject json = new JSONObject();
		try {
			json.put("msgId", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.SETMESGISREAD, RequestURL.SETMESGISREAD_ONLY, json, mCallBack);
	}

	public void GetSheQuList(String id, int TypeS, int TypeM) {
		JSONObject json = new JSONObject();
		try {
			json.put("userId", id);
			json.put("pageIndex", TypeS);
			json.put("pageSize", TypeM);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts userId and content to RequestURL.SHEQUTIWEN.
	 */
	public void SheQuTiWen(String id, String content) {
		JSONObject json = new JSONObject();
		try {
			json.put("userId", id);
			json.put("content", content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.SHEQUTIWEN, RequestURL.SHEQUTIWEN_ONLY, json, mCallBack);
	}

	public void SheQuHuiDa(String id, int messageId, String content) {
		JSONObject json = new JSONObject();
		try {
			json.put("userId", id);
			json.put("messageId", messageId);
			json.put("content", content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The body is a single userId field.
	 */
	public void GetUcenterData(String id) {
		JSONObject json = new JSONObject();
		try {
			json.put("userId", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost("https://api.cloudgame.example/Account/GetUcenterData", "GetUcenterData", json, mCallBack);
	}

	/**
	 * All six fields are put on every call, so a null argument drops that key from the body
	 * instead of sending a JSON null.
	 */
	public void UpDateUser(String id, String sex, String username, String photo, String userRealName, String userCardNo) {
		JSONObject json = new JSONObject();
		try {
			json.put("userId", id);
			json.put("sex", sex);
			json.put("username", username);
			json.put("photo", photo);
			json.put("userRealName", userRealName);
			json.put("userCardNo", userCardNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.UPDATEUSER, RequestURL.UPDATEUSER_ONLY, json, mCallBack);
	}

	/**
	 * The body is a single userId field. WeiXinOrder, GetAiLiOrderStr, basePay, UnifiedOrder and
	 * both VIP order methods each take a token argument of their own.
	 */
	public void payToken(String id) {
		JSONObject json = new JSONObject();
		try {
			json.put("userId", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.GETPAYTOKEN, "GetPayToken", json, mCallBack);
	}

	/**
	 * The body has the same seven keys as GetAiLiOrderStr: itemId goes to RechargeItemId,
	 * reidslCodeId to RedeemCodeId and cardId to CardTicketId. Both amounts go out as strings.
	 */
	public void WeiXinOrder(String userId, String itemId, String reidslCodeId, String cardId, String rechargeMoney, String realRecharge, String token) {
		JSONObject json = new JSONObject();
		try {
			json.put("UserId", userId);
			json.put("RechargeItemId", itemId);
			json.put("RedeemCodeId", reidslCodeId);
			json.put("CardTicketId", cardId);
			json.put("RechargeMoney", rechargeMoney);
			json.put("RealRechargeMoeny", realRecharge);
			json.put("Token", token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.GETWEIXINORDERSTR, "Pay/GetWeiXinRechargeOrder", json, mCallBack);
	}

	/**
	 * Sends UserId, out_trade_no and Token to RequestURL.CREATE_RECHAR_PAYINFO.
	 */
	public void basePay(String userId, String out_trade_no, String token) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("UserId", userId);
			jsonObject.put("out_trade_no", out_trade_no);
			jsonObject.put("Token", token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.CREATE_RECHAR_PAYINFO, RequestURL.CREATE_RECHAR_PAYINFO_ONLY, jsonObject, mCallBack);
	}

	/**
	 * Sends nine string fields, with CheckToken supplied by the caller rather than hashed here.
	 */
	public void updateCardmessage(String userId, String cardId, String redesidCode, String cardTicketId, String rechargeType, String out_trade_no, String rechargeMoney, String realRechargeMoeny, String checkToken) {
		JSONObject json = new JSONObject();
		try {
			json.put("UserId", userId);
			json.put("CardId", cardId);
			json.put("RedeemCodeId", redesidCode);
			json.put("CardTicketId", cardTicketId);
			json.put("RechargeType", rechargeType);
			json.put("out_trade_no", out_trade_no);
			json.put("RechargeMoney", rechargeMoney);
			json.put("RealRechargeMoeny", realRechargeMoeny);
			json.put("CheckToken", checkToken);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.BUYCARDINFO, "Buy/BuyCardInfo", json, mCallBack);
	}

	/**
	 * payToken, uid, money and dou all go out as strings.
	 */
	public void UnifiedOrder(String payToken, String unionID, String money, String dou) {
		JSONObject json = new JSONObject();
		try {
			json.put("payToken", payToken);
			json.put("uid", unionID);
			json.put("money", money);
			json.put("dou", dou);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.UNIFIEDORDER, RequestURL.UNIFIEDORDER_ONLY, json, mCallBack);

	}

	/**
	 * Same body layout as WeiXinOrder, with resId mapped to RedeemCodeId and ticketId to
	 * CardTicketId, posted to RequestURL.GETAILIORDERSTR.
	 */
	public void GetAiLiOrderStr(String userId, String itemId, String resId, String ticketId, String rechargeMoney, String rechargeAmount, String token) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("UserId", userId);
			jsonObject.put("RechargeItemId", itemId);
			jsonObject.put("RedeemCodeId", resId);
			jsonObject.put("CardTicketId", ticketId);
			jsonObject.put("RechargeMoney", rechargeMoney);
			jsonObject.put("RealRechargeMoeny", rechargeAmount);
			jsonObject.put("Token", token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.GETAILIORDERSTR, "Pay/GetAliRechargeOrder", jsonObject, mCallBack);
	}

	/**
	 * Sends UserId, MemberId, RechargeMoney and Token. orderVipFormWeChat builds the same four
	 * keys for its own endpoint.
	 */
	public void orderVipFormZhiFuBao(String userId, String memberId, String rechargeMoney, String token) {
		/* 支付宝支付vip */
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("UserId", userId);
			jsonObject.put("MemberId", memberId);
			jsonObject.put("RechargeMoney", rechargeMoney);
			jsonObject.put("Token", token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost("https://api.cloudgame.example//Pay/GetAliMemberOrder", "/Pay/GetAliMemberOrder", jsonObject, mCallBack);
	}

	/**
	 * Identical body to orderVipFormZhiFuBao; only the URL and tag differ.
	 */
	public void orderVipFormWeChat(String userId, String memberId, String rechargeMoney, String token) {
		/* 微信支付vip */
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("UserId", userId);
			jsonObject.put("MemberId", memberId);
			jsonObject.put("RechargeMoney", rechargeMoney);
			jsonObject.put("Token", token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost("https://api.cloudgame.example//Pay/GetWeiXinMemberOrder", "/Pay/GetWeiXinMemberOrder", jsonObject, mCallBack);

	}

	/**
	 * The body is a single userId field.
	 */
	public void GetChongZhiTips(String id) {
		JSONObject json = new JSONObject();
		try {
			json.put("userId", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.GETCHONGZHITIPS, RequestURL.GETCHONGZHITIPS_ONLY, json, mCallBack);
	}

	/**
	 * Sends the fixed clientType "Android" together with the caller's version string.
	 */
	public void GetUpSystem(String version) {
		JSONObject json = new JSONObject();
		try {
			json.put("clientType", "Android");
			json.put("version", version);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost("https://api.cloudgame.example/home/UpSystem", "UpSystem", json, mCallBack);
	}

	/**
	 * pics is a single string field, so any set of pictures has to be encoded into one string by
	 * the caller.
	 */
	public void UUploadOpinion(String userId, String description, String pics) {
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("description", description);
			json.put("pics", pics);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.REPAIR, RequestURL.REPAIR_ONLY, json, mCallBack);
	}

	/**
	 * Key Uid, capitalised differently from the userId argument name.
	 */
	public void GetUsedRes(String userId) {
		JSONObject json = new JSONObject();
		try {
			json.put("Uid", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.GETUSEDRES, RequestURL.GETUSEDRES_ONLY, json, mCallBack);
	}

	/**
	 * The body is a single resId field.
	 */
	public void Reboot(String resId) {
		JSONObject json = new JSONObject();
		try {
			json.put("resId", resId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.REBOOT, RequestURL.REBOOT_ONLY, json, mCallBack);
	}

	/**
	 * The body is a single Uid field.
	 */
	public void GetWaitInfo(String userId) {
		JSONObject json = new JSONObject();
		try {
			json.put("Uid", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestController.RequestHttpPost(RequestURL.GETWAITINFO, RequestURL.GETWAITINFO_ONLY, json, mCallBack);
	}

	public void getVideo() {
		JSONObject json = new JSONObject();
		try {
			json.put("", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpGet(RequestURL.GETVIDEOURLBYFILENAME, RequestURL.GETVIDEOURLBYFILENAME_ONLY, json, mCallBack);
	}

	/**
	 * Uses RequestHttpGet with an empty JSON object.
	 */
	public void getVideoList() {
		JSONObject json = new JSONObject();
		RequestController.RequestHttpGet("https://api.cloudgame.example/Video/GetVideoList", "getvideolist", json, mCallBack);
	}

	/**
	 * The query is built by string concatenation: Uid "5", GameId "9" and ServerRegionId "2" give
	 * GETPRODUCTLIST_GETRES2 + "?Uid=5&GameId=9&ServerRegionId=2". It goes through HttpGet, which
	 * takes no JSON body.
	 */
	public void getRes(String Uid, String GameId, String ServerRegionId, String TerminalType) {
		String URL_PATH = RequestURL.GETPRODUCTLIST_GETRES2 + "?Uid=" + Uid + "&GameId=" + GameId + "&ServerRegionId=" + ServerRegionId;
		Log.v("XiRequsetParams", "URL_PATH=" + URL_PATH);
		RequestController.HttpGet(URL_PATH, RequestURL.GETPRODUCTLISTGETRES2_ONLY, mCallBack);
	}

	/**
	 * Posts Uid, GameId, ServerRegionId and TerminalType as JSON to RequestURL.USEVIRTUALMACHINE,
	 * logging all four first.
	 */
	public void UseRes(String Uid, String GameId, String ServerRegionId, String TerminalType) {
		JSONObject jsonObject = new JSONObject();
		try {
			Log.v("XiRP", "UseRes:mUid="+Uid+"/mGameId="+GameId+"/ServerRegionId="+ServerRegionId+"/mTerminalType="+TerminalType);
			jsonObject.put("Uid", Uid);
			jsonObject.put("GameId", GameId);
			jsonObject.put("ServerRegionId", ServerRegionId);
			jsonObject.put("TerminalType", TerminalType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.USEVIRTUALMACHINE, "UseRes", jsonObject, mCallBack);

	}

	/**
	 * The body is a single userId field.
	 */
	public void GetProductUseList(String userId) {
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.GETPRODUCTUSELIST, "GetProductUseList", json, mCallBack);
	}

	/**
	 * Posts an empty JSON object.
	 */
	public void GetCardList() {
		JSONObject json = new JSONObject();
		RequestController.RequestHttpPost("https://api.cloudgame.example/Buy/GetCardList", "GetCardList", json, mCallBack);
	}

	public void getVipTypeList(String userId) {
		JSONObject json = new JSONObject();
		// 用户类型请求
		RequestController.RequestHttpPost("https://api.cloudgame.example/Buy/GetMemberList", "Buy/GetMemberList", json, mCallBack);
	}

	/**
	 * Sends openId, access_token, devId from getIMEI and registrationId.
	 */
	public void qqLogin(String openId, String accessToken, String registrationId) {
		JSONObject json = new JSONObject();
		try {
			json.put("openId", openId);
			json.put("access_token", accessToken);
			json.put("devId", MainApplication.getIMEI(mContext));
			json.put("registrationId", registrationId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost("https://api.cloudgame.example/Account/QQLogin", "Account/QQLogin", json, mCallBack);

	}

	/**
	 * Key userId here, while getTicketList and useTicket send the user as UId.
	 */
	public void getActiveCardNumber(String userId) {
		/* 获取可用卷数量 */
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost("https://api.cloudgame.example/Buy/GetUTicketCount", "GETUTICKETCOUNT", jsonObject, mCallBack);
	}

	/**
	 * The body is a single UserId field.
	 */
	public void getUnRead(String userId) {
		JSONObject json = new JSONObject();
		try {
			json.put("UserId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost("https://api.cloudgame.example/Home/getNoHaveRed", "https://api.cloudgame.example/HomegetNoHaveRed", json, mCallBack);
	}

	/**
	 * Sends the type argument under useType.
	 */
	public void getHomePageStatePri(String type) {
		JSONObject json = new JSONObject();
		try {
			json.put("useType", type);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestController.RequestHttpPost("https://api.cloudgame.example/Home/GETHOMEPAGEPRI", "https://api.cloudgame.example/GETHOMEPAGEPRI", json, mCallBack);
	}

	/**
	 * UserId travels only in the URL query; the JSON body is empty.
	 */
	public void getRechargeState(String userId) {
		JSONObject json = new JSONObject();
		RequestController.RequestHttpGet("https://api.cloudgame.example/Recharge/GetUserRechargeState?UserId=" + userId, "GetUserRechargeState", json, mCallBack);
	}

	public void GetUserCardList(String userId) {
		/**
		 * 获取用户对应卡列表
		 */
		try {
			// The JSONObject is built and posted inside the try, so the request goes out only if
			// building the body succeeded.
			JSONObject json = new JSONObject();
			json.put("UId", userId);
			RequestController.RequestHttpPost("https://api.cloudgame.example/Buy/GetUserCardList", "GetUserCardList", json, mCallBack);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * CheckToken is the Utils.getMD5 hash of userId, cardId and a fixed suffix concatenated in
	 * that order. userId "12" and cardId "7" hash the string "127" followed by that suffix, so
	 * changing the order or the suffix changes every token.
	 */
	public void activeUserCards(String userId, String cardId) {
		try {
			JSONObject json = new JSONObject();
			json.put("UId", userId);
			json.put("CardId", cardId);
			json.put("CheckToken", Utils.getMD5(userId + cardId + "YOUR_CHECK_TOKEN_SALT"));
			// Because the post is inside the try, a JSONException skips the request entirely,
			// unlike the methods that send after their catch.
			RequestController.RequestHttpPost("https://api.cloudgame.example/Buy/ActivUserCards", "ActivUserCards", json, mCallBack);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void getTicketList(String userId) {
		/* 获取可用卷列表 */
		try {
			// Built and sent inside the try, like GetUserCardList, with the user under UId.
			JSONObject json = new JSONObject();
			json.put("UId", userId);
			RequestController.RequestHttpPost("https://api.cloudgame.example/Buy/GetTicketList", "GetTicketList", json, mCallBack);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void useTicket(String userId, String ticketId) {

		/* 使用可用卷 */
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("UId", userId);
			jsonObject.put("TicketId", ticketId);
			// Same hashing scheme as activeUserCards, with ticketId in place of cardId.
			jsonObject.put("CheckToken", Utils.getMD5(userId + ticketId + "YOUR_CHECK_TOKEN_SALT"));
			RequestController.RequestHttpPost("https://api.cloudgame.example/Buy/UseTicket", "UseTicket", jsonObject, mCallBack);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void GetServiceArea() {
		// No parameters; HttpGet takes only the URL, the tag and the listener.
		RequestController.HttpGet(RequestURL.GETSERVERREGION2, RequestURL.GETSERVERREGION2_ONLY, mCallBack);
	}

	public void setReadPubulish(String userId, String pubulishID) {
		// Sends UserId and the announcement id under Id.
		JSONObject json = new JSONObject();
		try {
			json.put("UserId", userId);
			json.put("Id", pubulishID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestController.RequestHttpPost(RequestURL.SETREADPUB, "setReadPub", json, mCallBack);
	}
}
