/* Stand-in for the old WeChat SDK (com.tencent.mm.sdk): written from this app's callers; not the library's code. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();
}
