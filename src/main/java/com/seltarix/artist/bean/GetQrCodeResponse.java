/*
 * Maps the QR code response: Data holds a url string, a shop name and an avatar URL.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

public class GetQrCodeResponse extends BaseResult {


    /**
     * Data : {"url":"http://test.artist.example/qrinfo.php?aid=123","shopname":"示例店铺","avatar":" http://test.artist.example/jm_4/product/91/a4/5f/33b0411298794e84af04d92d9a34d6dc.png "}
     */

    public DataBean Data;

    public static class DataBean {
        /**
         * url : http://test.artist.example/qrinfo.php?aid=123
         * shopname : 示例店铺
         * avatar :  http://test.artist.example/jm_4/product/91/a4/5f/33b0411298794e84af04d92d9a34d6dc.png
         */

        public String url;
        public String shopname;
        /**
         * The sample avatar value has spaces around the URL, so trim it before loading.
         */
        public String avatar;
    }
}
