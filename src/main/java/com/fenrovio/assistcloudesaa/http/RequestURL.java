/*
 * Holds the server addresses for the app's HTTP requests as static strings, grouped by feature
 * under divider comments. Most endpoints are built by appending a path to the base URL; uploads
 * use FILE_URL, and a few fields spell out the whole address or hold a bare path. Many endpoints
 * sit next to a companion _ONLY string whose text varies: a method name, a relative path, a full
 * address or an unrelated word. There are no methods; the class only holds values that are fixed
 * at class initialization.
 */
package com.fenrovio.assistcloudesaa.http;

/**
 * Every member is static, so callers read fields as RequestURL.NAME, and no instance state exists
 * to share.
 */
public class RequestURL {
	/**
	 * Being a final boolean constant, any expression on it is resolved when the reading class
	 * compiles, so changing it needs a rebuild of every user.
	 */
	public final static boolean IS_PUBLISH_VERSION = true;
	/**
	 * Host and port are kept apart here rather than joined into a URL string; both are final
	 * constants and are inlined into the code that reads them.
	 */
	public final static String service_URL = "203.0.113.10";
	public final static int service_PORT = 10056;

	/**
	 * Base for most endpoints below; it ends with a slash, so paths appended to it are written
	 * without a leading one, e.g. URL + "Account/Register" yields the base followed directly by
	 * Account/Register.
	 */
	public final static String URL = "https://api.cloudapp.example/";

	/**
	 * A second base address; in this class only UPLOADFILE is built from it, so uploads go to a
	 * different host than the other requests.
	 */
	public final static String FILE_URL = "https://sys.cloudapp.example/";

//	------------------------------账号模块----------------------------------------------

	/**
	 * 注册
	 */
	public static String REGISTER = URL+"Account/Register";
	/**
	 * REGISTER and this tag are public and not final, so any code can assign new values at run
	 * time and every later read sees the change.
	 */
	public static String REGISTER_ONLY = "Register";// 注册URL唯一标识

	/**
	 * 登录
	 */
	public static final String LOGIN = URL + "Account/LoginV2";
	/**
	 * As a final String built from a constant expression, LOGIN is a compile-time constant copied
	 * into the classes that read it, so changing URL or this path takes a recompile of those
	 * classes.
	 */
	public static final String LOGIN_ONLY = "LoginV2";// 登录URL唯一标识

	/**
	 * 一键登录
	 */
	public static String CODELOGIN = URL + "Account/CodeLoginV2";

	/**
	 * The endpoint field above is not final while this tag is, so only the address can be replaced
	 * at run time.
	 */
	public static final String CODELOGIN_ONLY = "CodeLoginV2";// 一键登录URL唯一标识
	

	/**
	 * 微信登录
	 */
	public static String WECAHT_LOGIN = URL+"Account/WeiXinLoginV2";
	/**
	 * The tag is not derived from the path: it is a separate literal, so it cannot be found by
	 * comparing it with the address text.
	 */
	public static final String WECAHT_LOGIN_ONLY = "WECHAT_LOGIN";// 微信登录的唯一标识
	
	/**
	 * 通过手机号码判断是否存在
	 */
	public static String WECHAT_PHONE_AUTH = URL+ "Account/CheckePhoneCode";
	/**
	 * The tag text is the constant's own name rather than the path's method segment.
	 */
	public static final String WECHAT_PHONE_AUTH_ONLY = "WECHAT_PHONE_AUTH_ONLY";

	
	/**
	 * 通过手机号码注册登录（微信）
	 */
	public static String WEPHONE_AUTH_LOGIN = URL + "Account/WeiXinRegistV2";
	/**
	 * Here the tag matches the last segment of the address it pairs with.
	 */
	public static final String WEPHONE_LOGIN_ONLY = "WeiXinRegistV2";// 微信手机号注册登录的唯一标识
	
	/**
	 * QQ登录
	 */
	public static final String QQLOGIN = URL + "Account/QQLogin";
	/**
	 * Unlike most tags, this one keeps the controller segment too, so it equals the part of
	 * QQLOGIN that follows URL.
	 */
	public static final String QQLOGIN_ONLY = "Account/QQLogin";// QQ登录的唯一标识
	
	/**
	 * 通过手机号码注册登录（QQ）
	 */
	public static String QQPHONE_AUTH_LOGIN = URL + "Account/QQRegist";
	/**
	 * Same pattern as the login tag above: the full relative path, so it equals the address minus
	 * the base.
	 */
	public static final String QQPHONE_AUTH_LOGIN_ONLY = "Account/QQRegist";//  手机号注册登录的唯一标识
	
	
	
	/** 分享 */
	public static String WECAHT_SHARE = URL + "Home/GetYaoQingCodeByUserId";
	/**
	 * The tag's literal spelling differs from the field name's spelling, so it must be referenced
	 * through the constant, not retyped.
	 */
	public static final String WECAHT_SHARE_ONLY = "WECHAT_SHARED_ONLY";// 分享的唯一标识

	/**
	 * 绑定手机号
	 */
	public static String BINDPHONE = URL + "Account/BindPhone";
	/**
	 * Both the address and its tag are mutable statics here.
	 */
	public static String BINDPHONE_ONLY = "BindPhone";// 绑定手机号URL唯一标识

	/**
	 * 获取验证码
	 */
	public static final String GETMESSAGECODE = URL + "Account/GetMessageCode";
	public static final String GETMESSAGECODE_ONLY = "GetMessageCode";// 获取验证码URL唯一标识

	/**
	 * 重置密码
	 */
	public static final String RESETPASSWORD = URL + "Account/ResetPassword";
	public static final String RESETPASSWORD_ONLY = "ResetPassword";// 重置密码URL唯一标识
	
    
	
	/**
	 * 更新用户信息
	 */
	public static String UPDATEUSER = URL + "Account/UpDateUser";
	/**
	 * Tag equals the path's method segment, with the controller part dropped.
	 */
	public static String UPDATEUSER_ONLY = "UpDateUser";
	
	/**
	 * UC用户登录
	 */
	public static final String GET_UC_USER_LOGIN = URL + "Home/UcUserLoin";

//------------------------------首页模块----------------------------------------------

	/**
	 * 获取资源信息
	 */
	public static String GETPRODUCTLIST_GETRES = URL + "Res/GetResInfo";
	/**
	 * Tag holds only the method segment of the address above.
	 */
	public static String GETPRODUCTLISTGETRES_ONLY = "GetResInfo";
	public static String GETPRODUCTLIST_GETRES2 = URL + "Res/GetResInfo2";
	public static String GETPRODUCTLISTGETRES2_ONLY = "GetResInfo";
	

	/**
	 * 获取公告、推送消息
	 */
	public static String GETPUB = URL + "Home/GetPub";
	/**
	 * Final tag beside a non-final address: the address can be reassigned but the tag cannot.
	 */
	public static final String GETPUB_ONLY = "GetPub";// 公告URL唯一标识

	/**
	 * 查询最新推送
	 */
	public static String GETNEWPUB = URL + "Home/GetNewPub";
	/**
	 * The tag has the same text as the last path segment.
	 */
	public static String GETNEWPUB_ONLY = "GetNewPub";

	/**
	 * 查询最新推送--- v 2 接口
	 */
	public static String GETNEWPUBLISH = URL + "/Home/GetNewPubV2";
	public static final String GETNEWPUBLISH_ONLY = "/Home/GetNewPubV2";

	/**
	 * 标记已读信息
	 */
	public static String SETREADPUB = URL + "Home/setReadPub";
	/**
	 * Tag keeps the lowercase first letter of the path segment, and Java string equality is
	 * case-sensitive.
	 */
	public static final String SETREADPUB_ONLY = "setReadPub";

	/**
	 * 标记消息已读
	 */
	public static String SETMESGISREAD = URL + "Home/SetMesgIsRead";
	/**
	 * Address and tag are both non-final.
	 */
	public static String SETMESGISREAD_ONLY = "SetMesgIsRead";

	/**
	 * 根据文件名获取视频地址
	 */

	public static String GETVIDEOURLBYFILENAME = URL
			+ "/Video/GetVideoUrlByFileName";
	/**
	 * The address above is split over two lines but is still one concatenation; because the field
	 * is not final, reads go through the field instead of being inlined.
	 */
	public static String GETVIDEOURLBYFILENAME_ONLY = "GetVideoUrlByFileName";

	

//------------------------------云余额模块----------------------------------------------
	/**
	 * 充值（微信）
	 */
	public static String GETWEIXINORDERSTR =URL+ "Pay/GetWeiXinRechargeOrder";
	/**
	 * Tag is the relative path without the base, so URL + this tag gives the same text as
	 * GETWEIXINORDERSTR.
	 */
	public static final String GETWEIXINORDERSTR_ONLY = "Pay/GetWeiXinRechargeOrder";// 微信充值标识

	/**
	 * 充值（支付宝）
	 */
	public static String GETAILIORDERSTR = URL + "Pay/GetAliRechargeOrder";
	/**
	 * Same scheme as the previous tag: the relative path, which with URL rebuilds GETAILIORDERSTR.
	 */
	public static final String GETAILIORDERSTR_ONLY = "Pay/GetAliRechargeOrder";// 支付宝充值标识

	/**
	 * 充值创建
	 */
	public static String CREATE_RECHAR_PAYINFO = URL
			+ "Pay/NotifyAppPayByUser";
	/**
	 * This tag is a complete absolute address written out as a literal; it has the same text as
	 * CREATE_RECHAR_PAYINFO, but changing URL would leave the tag unchanged.
	 */
	public static final String CREATE_RECHAR_PAYINFO_ONLY = "https://api.cloudapp.example/Pay/NotifyAppPayByUser";// 充值创建标识

	/**
	 * 查询用户的充值项
	 */
	public static String RECHARGE = URL + "Recharge/GetRechargeItemsByUserId";
	/**
	 * The tag text is not a segment of the address; it joins words into one identifier.
	 */
	public static final String RECHARGE_ONLY = "RechargeIndexGetRechargeItemsByUserId";

	/**
	 * 支付
	 */
	public static String PAY = URL + "Pay/Pay";
	/**
	 * Short method-name tag beside a mutable address.
	 */
	public static String PAY_ONLY = "Pay";

	/**
	 * 用户自己更新订单
	 */
	public static String UPDATECHIZHISTATE = URL + "Pay/UpdateChiZhiState";
	public static String UPDATECHIZHISTATE_ONLY = "UpdateChiZhiState";


	/**
	 * 统一下单
	 */
	public static String UNIFIEDORDER = URL + "Pay/UnifiedOrder";
	public static String UNIFIEDORDER_ONLY = "UnifiedOrder";


	/**
	 * 报修
	 */
	public static String REPAIR = URL + "Home/Repair";
	/**
	 * Tag equals the path's method segment.
	 */
	public static String REPAIR_ONLY = "Repair";

	/**
	 * 报修列表
	 */
	public static final String GET_REPAIR_LIST = URL + "Home/GetRepairList";

	/**
	 * 微信支付结果通知
	 */
	public static String PROCESSNOTIFYWEIXIN = URL + "Pay/ProcessNotifyWeiXin";
	/**
	 * Tag is the method segment of the notification address.
	 */
	public static String PROCESSNOTIFYWEIXIN_ONLY = "ProcessNotifyWeiXin";

	/**
	 * 支付宝支付结果通知
	 */
	public static String PROCESSNOTIFYALIPAY = URL + "Pay/ProcessNotifyAlipay";
    /**
     * Same scheme as the preceding notification tag.
     */
    public static String PROCESSNOTIFYALIPAY_ONLY = "ProcessNotifyAlipay";



//------------------------------头条相关接口----------------------------------------------------

	/**
	 * 获取头条比赛列表
	 */
	public static final String GET_TOPIC_FIRST_LIST = URL + "Video/getTopicFirstList";
	/**
	 * 获取某个比赛的相关视频列表
	 */
	public static final String GET_TOPIC_SECOND_LIST = URL + "Video/getTopicSecondList";

	/**
	 * 根据长视频分类  获取 长视频
	 */
	public static final String GET_VIDEO_LIST_BY_SELECT = URL + "Video/GetVideoListBySelect";
	/**
	 * 点赞，取消赞接口
	 */
	public static final String SET_VIDEO_INFO = URL + "Video/SetVideoInfo";

	/**
	 * 获取视频列表
	 */
	public static final String GET_4_VIDEO_LIST = URL + "Video/Get4VideoList";
	/**
	 * 评论
	 */
	public static final String SET_VIDEO_CONTENT = URL + "Video/SetVideoContent";

	/** 视频列表 */
	public static final String GET_VIDEO_LIST = URL + "Video/GetVideoList";
	/**
	 * Tag is all lowercase, so it does not equal the path segment GetVideoList under
	 * String.equals.
	 */
	public static final String GET_VIDEO_LIST_ONLY = "getvideolist";

	/**
	 * Built from URL like its neighbours and has no companion tag.
	 */
	public static final String GET_SERVER_REGION_BUS = URL + "Res/GetServerRegionBus2";

//------------------------------账号中心模块----------------------------------------------
	/**
	 * 获取个人中心数据
	 */
	public static final String GET_U_CENTER_DATA = URL + "Account/GetUcenterData";
	/**
	 * Tag equals the method segment of the address.
	 */
	public static final String GET_U_CENTER_DATA_ONLY = "GetUcenterData";
	
	
	/**
	 * 获取报名信息
	 */
	public static String GETSIGNUPINFO = URL + "Home/GetSignUpInfo";
	/**
	 * Tag matches the final path segment.
	 */
	public static final String GETSIGNUPINFO_ONLY = "GetSignUpInfo";
//------------------------------个人中心页面 模块----------------------------------------------

	/**
	 * 我的消息列表
	 */
	public static String GETMESSAGELIST = URL + "Home/GetMessageList";
	/**
	 * Address and tag are both mutable statics.
	 */
	public static String GETMESSAGELIST_ONLY = "GetMessageList";

	/**
	 * 我的消息中的消息详情
	 */
	public static String GETMESSAGEDETAIL = URL + "Home/GetMessageDetail";
	public static String GETMESSAGEDETAIL_ONLY = "GetMessageDetail";

	/**
	 * 查询未读信息
	 */
	public static  final String GETUNREAD_MESSAGE= URL + "Home/getNoHaveRed";
	/**
	 * This tag is built from URL, so its value is a full address string rather than a short name,
	 * and it is not the same text as the address above it.
	 */
	public static  final String GETUNREAD_MESSAGE_ONLY = URL + "HomegetNoHaveRed";


	/**
	 * 使用优惠券
	 */
	public static String GETPRODUCTUSELIST =URL + "Home/GetProductUseList";
	/**
	 * Final tag beside a non-final address.
	 */
	public static final String GETPRODUCTUSELIST_ONLY = "GetProductUseList";// 使用抵用券URL唯一标识

	/**
	 * 佣金
	 */
	public static String GETYONGJIN_ONLY = "GetYongJin";

	/**
	 * 充值
	 */
	public static String GETCHONGZHI = URL + "Home/GetChongZhi";
	/**
	 * Tag equals the final path segment.
	 */
	public static String GETCHONGZHI_ONLY = "GetChongZhi";

	/**
	 * 消费
	 */
	public static String GETXIAOFEI = URL + "Home/GetXiaoFei";
	public static String GETXIAOFEI_ONLY = "GetXiaoFei";

	/**
	 * 使用礼包
	 */
	public static String GETCHONGZHIKALIST = URL + "Home/GetChongZhiKaList";
	public static String GETCHONGZHIKALIST_ONLY = "GetChongZhiKaList";

	/**
	 * 点击使用后，请求数据
	 */
	public static String GETUSEDRES = URL + "Res/GetUsedRes";
	/**
	 * Tag equals the final path segment.
	 */
	public static String GETUSEDRES_ONLY = "GetUsedRes";

	/**
	 * 领取消费 GetXiaoFeiInfo
	 */
	public static String GETXIAOFEIINFO = URL + "home/GetXiaoFeiInfo";
	/**
	 * The path uses a lowercase controller segment, while the tag keeps only the method name.
	 */
	public static String GETXIAOFEIINFO_ONLY = "GetXiaoFeiInfo";

	/**
	 * 充值提示 GetChongZhiTips
	 */
	public static String GETCHONGZHITIPS = URL + "Pay/GetChongZhiTips";
	public static String GETCHONGZHITIPS_ONLY = "GetChongZhiTips";

	/**
	 * 活动列表 HuoDongList
	 */
	public static String HUODONGLIST = URL + "Home/HuoDongList";
	public static String HUODONGLIST_ONLY = "HuoDongList";

	/**
	 * 获取抽奖
	 */
	public static String GETCHOUJIANGLIST = URL + "Activity/GetChouJiangList";
	public static String GETCHOUJIANGLIST_ONLY = "GetChouJiangList";
	
	/**
	 * 每日签到
	 */
	public static final String QIANDAO = URL + "Home/QianDao";
	/**
	 * Both fields are final, so both are compile-time constants.
	 */
	public static final String QIANDAO_ONLY = "QianDao";

	/**
	 * 获取每日签到的信息
	 */
	public static String QIANDAOLIST = URL + "Home/QianDaoList";
	public static final String QIANDAOLIST_ONLY = "QianDaoList";

	/** 意见反馈  */
	public static final String FEED_BACK= URL + "Home/FeedBack";

	// ----------------------------我的充值模块-----------------------------------------------

	/**
	 * 查询卡列表
	 */
	public static  final String GET_CARD_LIST= URL + "Buy/GetCardList";
	/**
	 * Tag equals the method segment, dropping the controller part.
	 */
	public static final String GET_CARD_LIST_ONLY = "GetCardList";// 卡列表URL唯一标识

	/**
	 * 查询用户卡列表
	 */
	public static final String GET_USER_CARD_LIST = URL + "Buy/GetUserCardList";
	public static final String GET_USER_CARD_LIST_ONLY = "GetUserCardList";

	/**
	 * 激活卡
	 */
	public static  final String ACTIVE_USER_CARDS= URL + "Buy/ActivUserCards";
	/**
	 * Tag matches the last segment exactly.
	 */
	public static final String ACTIVE_USER_CARDS_ONLY = "ActivUserCards";// 激活卡URL唯一标识

	/**
	 * 查询券列表
	 */
	public static  final String GET_TICKET_LIST= URL + "Buy/GetTicketList";
	public static final String GET_TICKET_LIST_ONLY = "GetTicketList";// 券列表URL唯一标识

	/**
	 * 使用券
	 */
	public static  final String USE_TICKET= URL + "Buy/UseTicket";
	public static final String USE_TICKET_ONLY = "UseTicket";// 使用券URL唯一标识

    /**
     *  获取抵扣码
     */
    public static  final String GET_OFFSET_CODE= URL + "Buy/GetOffsetCode";


	/**
	 * 使用兑换码
	 */
	public static  final String USE_REDEEM_CODE= URL + "Buy/UseRedeemCode";

	/**
	 * 获取券数量 Buy/GetUTicketCount
	 */
	public static final String GETUTICKETCOUNT = URL + "Buy/GetUTicketCount";
	/**
	 * The tag is upper-cased, so it will not equal the mixed-case method name under String.equals.
	 */
	public static final String GETUTICKETCOUNT_ONLY = "GETUTICKETCOUNT";

	/**
	 * 获取会员列表 GetMemberList
	 */
	public static final String GET_VIP_LIST = URL + "Buy/GetMemberList";
	/**
	 * Tag holds the relative path, so URL + tag gives GET_VIP_LIST.
	 */
	public static final String GET_VIP_LIST_ONLY = "Buy/GetMemberList";// 会员列表URL唯一标识


	/**
	 * 获取会员 level 和 成长值
	 */
	public static final String VIP_LEVEL_AND_GROWTH_VALUE = URL + "Buy/VipLevelAndGrowthValue";

	/**
	 * 请求签到数据
	 */
	public static final String GET_QIAN_DAO_LIST = URL + "Home/GetQianDaoList";

    /** 请求任务列表 */
    public static final String GET_TASK_LIST = URL + "TaskList/GetTaskList";
    /** 根据任务完成情况，设置任务（任务ID）完成并，增加任务的任务金额  TaskList/SetTaskMoney */
    public static final String SET_TASK_MONEY = URL + "TaskList/SetTaskMoney";

    /** 推荐榜单 */
    public static final String GET_TUI_JIAN_TOP_FIVE = URL + "Home/GetTuiJianTopFive";
    /** 推荐榜单内，自己得榜单内名次  */
    public static final String GET_USER_TUI_JIAN_ORDER = URL + "Home/GetUserTuiJianOrder";

    /** banner  /Home/GetBannerList2 */
    public static final String GET_BANNER_LIST2 = URL + "Home/GetBannerList2";
    /**
     * Tag equals the final path segment.
     */
    public static final String GET_BANNER_LIST2_ONLY = "GetBannerList2";

    /** 按类型获取 banner */
    public static final String GET_BANNER_LIST_BY_TYPE = URL + "Home/GetBannerListByType";

    /** 查询用户的通用充值项 */
    public static final String FIRST_RECHARGE_ONLY = "Recharge/GetRechargeGeneralItemsByUserId";
    /**
     * The tag sits above this address and holds the full relative path, so URL +
     * FIRST_RECHARGE_ONLY equals this field's initial value; this field is not final and can be
     * reassigned.
     */
    public static String FIRST_RECHARGE= URL + "Recharge/GetRechargeGeneralItemsByUserId";

    /** 获取用户的充值状态  /Recharge/GetUserRechargeState*/
    public final static String GETUSERRECHARGESTATE_ONLY = "GetUserRechargeState";
    /**
     * The address ends with an empty UserId query value, so an id must be appended to fill it: for
     * id 42 the result ends in ?UserId=42. The host is written out here rather than taken from
     * URL, so changing URL does not affect it.
     */
    public final static String GETUSERRECHARGESTATE = "https://api.cloudapp.example/Recharge/GetUserRechargeState?UserId=";

    /** 系统更新  home/UpSystem*/
    public final static String UPSYSTEM_ONLY = "UpSystem";
    /**
     * Also a written-out address, independent of URL.
     */
    public final static String UPSYSTEM = "https://api.cloudapp.example/home/UpSystem";

    /** 公用首页 */
    public final static String GETHOMEPAGEPRI_ONLY = "https://api.cloudapp.example/GETHOMEPAGEPRI";
    /**
     * The address is built from URL, while its tag above is a separate absolute literal whose path
     * differs, so the two strings never match.
     */
    public final static String GETHOMEPAGEPRI = URL+"Home/GETHOMEPAGEPRI";

//----------------------------会员年卡 购买续期模块-----------------------------------------------

	public static String BUYCARDINFO = URL + "Buy/BuyCardInfo";
	/**
	 * Tag holds the relative path, so URL + tag rebuilds BUYCARDINFO.
	 */
	public static final String BUYCARDINFO_ONLY = "Buy/BuyCardInfo";// 购卡信息URL唯一标识

	/**
	 * 会员订单（微信）
	 */
	public final static String GETWEIXINMEMBERORDER = URL + "/Pay/GetWeiXinMemberOrder";
	public final static String GETWEIXINMEMBERORDER_ONLY = "/Pay/GetWeiXinMemberOrder";

	/**
	 * 会员订单（支付宝）
	 */
	public final static String GETALIMEMBERORDER = URL + "/Pay/GetAliMemberOrder";
	/**
	 * Tag is the path text appended to URL, including its leading slash.
	 */
	public final static String GETALIMEMBERORDER_ONLY = "/Pay/GetAliMemberOrder";
//--------------------------------客户端业务模块--------------------------------------

	/********* clientBusiness ********/
	/** 初始化时，获取请求数据 */
	public static String GETTOKEN = URL + "Home/GetToken";
	/**
	 * Address and tag are both mutable statics.
	 */
	public static String GETTOKEN_ONLY = "GetToken";

	/** 获取选择区域的服务信息 */
	public static String GETWAITINFO = URL + "Res/GetWaitInfo";
	/**
	 * Tag equals the final path segment.
	 */
	public static String GETWAITINFO_ONLY = "GetWaitInfo";

	/** 获取服务器 */
	public static String GETSERVERREGION = URL + "Res/GetServerRegion";
	public static String GETSERVERREGION_ONLY = "GetServerRegion";

	/** 新获取服务器 */
	public static String GETSERVERREGION2 = URL + "Res/GetServerRegion2";
	public static String GETSERVERREGION2_ONLY = "GetServerRegion";

	/** 设置服务器区域 */
	public static final String SET_SERVER_REGINON = URL + "Res/setServerReginon";
	

	/** 使用云电脑 */
	public static final String USERES = "https://api.cloudapp.example/Res/UseRes2";
	/**
	 * The address is a written-out literal ending in UseRes2, while the tag reads UseRes.
	 */
	public static final String USERES_ONLY = "UseRes";

	/** 获取支付 Token */
	public static String GETPAYTOKEN = URL + "Pay/GetPayToken";
	/**
	 * Final tag beside a non-final address.
	 */
	public static final String GETPAYTOKEN_ONLY = "GetPayToken";

	/** 使用虚拟机 */
	public static String USEVIRTUALMACHINE = URL + "Res/UseVirtualMachine";
	public static String USEVIRTUALMACHINE_ONLY = "UseVirtualMachine";

	/** 获取滚动信息 */
	public static String GETLIST = URL + "Home/GetList";
	public static String GETLIST_ONLY = "GetList";

	/** 获取更多游戏、歌曲数据 */
	public static String GETPRODUCTBYID = URL + "Home/GetProductById";
	public static String GETPRODUCTBYID_ONLY = "GetProductById";

	/** 重启电脑 */
	public static String REBOOT = URL + "reboot";
	/**
	 * The path has no controller segment, and the tag differs from it in letter case.
	 */
	public static String REBOOT_ONLY = "Reboot";

	/** 退出 */
	public static String LOGINOUT = URL + "Home/LoginOut";
	/**
	 * Lowercase tag for the logout address.
	 */
	public static String LOGINOUT_ONLY = "loginout";

	/** 获取键盘配置表 */
	public static String GETKEYBOARDINFO = "Home/GetCustomVirtualKeyboardInfo";
	public static String GETKEYBOARDINFO_ONLY = "getkeyboardinfo";

	/** 设置键盘配置信息 */
	public static String SETKEYBOARDINFO = "Home/SetCustomVirtualKeyboardInfo";
	public static String SETKEYBOARDINFO_ONLY = "setkeyboardinfo";

	/** 上传文件 */
	public static String UPLOADFILE = FILE_URL + "YunDianNao/Public/UploadFile";
	/**
	 * Built on FILE_URL rather than URL, so it points at the second host.
	 */
	public static String UPLOADFILE_ONLY = "UploadFile";

	/********* clientBusiness_ember 模块 ********/
	/** 获取社区数据 */
	public static String GETSHEQULIST = URL + "SQ/GetSheQuList";
	/**
	 * Tag equals the final path segment.
	 */
	public static String GETSHEQULIST_ONLY = "GetSheQuList";

	/** 交流_回答问题 */
	public static String SHEQUHUIDA = URL + "SQ/SheQuHuiDa";
	public static String SHEQUHUIDA_ONLY = "SheQuHuiDa";

	/** 交流_提问问题 */
	public static String SHEQUTIWEN = URL + "SQ/SheQuTiWen";
	public static String SHEQUTIWEN_ONLY = "SheQuTiWen";

	/** 微信 OAuth access_token */
	public static String ACCESS_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token";
	/**
	 * An external OAuth token address not derived from URL; its tag is the last path segment.
	 */
	public static String ACCESS_TOKEN_ONLY = "access_token";
	/** H5-保修模块 */
	public static String BAOXIU = URL + "Home/BaoXiu";
	/**
	 * Tag equals the final path segment.
	 */
	public static String BAOXIU_ONLY = "BaoXiu";

	/** 获取产品列表 */
	public static final String GET_PRODUCT_LIST = URL + "Home/GetProductList";
	/**
	 * Both fields are final constants.
	 */
	public static final String GET_PRODUCT_LIST_ONLY = "GetProductList";

	/** 获取全部充值 */
	public static final String GET_CHONG_ZHI_ALL = URL + "Home/GetChongZhiAll";

//---------------------------------注册模块----------------------------------------------

	/** 获取抵扣码 */
	public static String USE_DISS_MISS_CODE = URL + "Buy/GetOffsetCode";
	/**
	 * The address above is built from the same text as GET_OFFSET_CODE, so both fields hold equal
	 * strings; the tag is that relative path.
	 */
	public static final String USE_DISS_MISS_CODE_ONLY = "Buy/GetOffsetCode";// 使用抵用券URL唯一标识
	
//---------------------------------赚金币模块----------------------------------------------

	/**  获取佣金  */
	public static final String GET_YONG_JIN = URL + "Home/GetYongJin";	
	
}
