package com.seltarix.artist.dialog;

/**
 *
 * 类名：OnShareListener <br>
 *  分享dialog回调
 *
 */

public interface OnShareListener {

    /**
     * 海报
     */
    int TYPE_POSTER = 0;

    /**
     * 微信
     */
    int TYPE_WECHAT = 1;

    /**
     * 朋友圈
     */
    int TYPE_CIRCLE = 2;

    /**
     * QQ
     */
    int TYPE_QQ = 3;

    /**
     * 新浪
     */
    int TYPE_SINA = 4;

    /**
     * 下载
     */
    int TYPE_DOWNLOAD = 5;

    /**
     * Called with one of the TYPE_ constants above.
     */
    void onShareClick(int type);
}
