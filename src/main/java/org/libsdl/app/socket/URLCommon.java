package org.libsdl.app.socket;

public class URLCommon {

    /**
     * Both branches of every IS_PUBLISH_VERSION choice below give the same value, so the flag has
     * no effect on them.
     */
    public static final boolean IS_PUBLISH_VERSION = true;
    /**
     * Each endpoint below is built by concatenating onto URL when the class initializes;
     * reassigning URL later does not update them. The system property assist.server (host:port),
     * when set, points URL at http://host:port/.
     */
    public static String URL = System.getProperty("assist.server") != null ? "http://" + System.getProperty("assist.server") + "/" :
            "http://api.appbox.example/";

    /**
     * 自定义键盘
     */
    public static String SETKEYBOARDINFO=URL+"Home/SetCustomVirtualKeyboardInfo";//上传键盘参数
    /**
     * The _ONLY strings are short names, not full addresses, and are never prefixed with URL.
     */
    public static String SETKEYBOARDINFO_ONLY="setkeyboardinfo";
    public static String GETKEYBOARDINFO=URL+"Home/GetCustomVirtualKeyboardInfo";//获取键盘信息
    public static String GETKEYBOARDINFO_ONLY="getkeyboardinfo";

    /**
     * 定时设置
     */
    public static String SETUSERTIMING=URL+"UserTiming/SetUserTiming";//设置定时
    public static String SETUSERTIMING_ONLY="SetUserTiming";
    public static String GETLISTBYUSERID=URL+"UserTiming/GetListByUserId";//获取所有定时项
    public static String GETLISTBYUSERID_ONLY="GetListByUserId";
    public static String OPENUSERTIMING=URL+"UserTiming/OpenUserTiming";//打开定时项
    public static String OPENUSERTIMING_ONLY="OpenUserTiming";
    public static String CLOSEUSERTIMING=URL+"UserTiming/CloseUserTiming";//关闭定时项
    public static String CLOSEUSERTIMING_ONLY="CloseUserTiming";
    public static String DELETEUSERTIMING=URL+"UserTiming/DeleteUserTiming";//删除定时项
    public static String DELETEUSERTIMING_ONLY="DeleteUserTiming";

    /**
     * 获取云键
     */
    public static String GETCLOUDKEYBOARD=URL+"VirtualKeyBoard/GetVirtualKeyBoardList";//获取云键(包括ID 类型等)
    /**
     * 自定义键盘
     */
    public static String  SETVIRTUALKEYBOARDINFO=URL +"VirtualKeyBoard/SetVirtualKeyboardInfo";   //添加自定义键盘
    public static String  DELCUSTOMVIRTUALKEYBOARDINFO=URL +"VirtualKeyBoard/DelCustomVirtualKeyboardInfo";//删除自定义键盘
    public static String  USEVIRTUALKEYBOARD =URL +"VirtualKeyBoard/UseVirtualKeyBoard";  //使用键客
    public static String  ADDCOLLECTION=URL +"VirtualKeyBoard/AddCollection";   //收藏自定义键盘
    public static String  GETVIRTUALKEYBOARDTYPE=URL +"VirtualKeyBoard/GetVirtualKeyBoardType";        //获取虚拟键盘类型
    public static String  GETVIRTUALKEYBOARDINFO=URL +"VirtualKeyBoard/GetVirtualKeyboardInfo";//获取单个键盘详情
    public static String  UPVIRTUALKEYBOARDINFO=URL +"VirtualKeyBoard/UpVirtualKeyBoardInfo";//编辑键盘
    public static String  ADDSYSTEM=URL +"VirtualKeyBoard/AddSysTem";//使用系统键盘

    /**
     * Port and host read at class initialization; both sides of each choice are equal.
     */
    public static int service_PORT= IS_PUBLISH_VERSION? 10056 : 10056;
    public static String service_URL= IS_PUBLISH_VERSION ? "203.0.113.10": "203.0.113.10";

}
