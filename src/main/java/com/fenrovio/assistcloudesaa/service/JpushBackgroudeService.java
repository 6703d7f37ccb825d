package com.fenrovio.assistcloudesaa.service;

import cn.jpush.android.service.JCommonService;

/*推送服务*/
public class JpushBackgroudeService extends JCommonService {
}
