// Stand-in for UMeng share's SHARE_MEDIA (com.umeng.socialize.bean): the platforms the app shares to or signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Four of UMeng's platforms; its enum has many more.
     */
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
