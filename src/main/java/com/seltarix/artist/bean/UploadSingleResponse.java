/*
 * Maps a single upload result: an attachment id and path held as private strings at the top level,
 * with no Data wrapper, behind plain getters and setters.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

public class UploadSingleResponse extends BaseResult {


    /**
     * attachid : 148579688
     * attachpath : http://api.artist-cdn.example//auction/images/2016/12/211665.jpg
     */

    private String attachid;
    private String attachpath;

    public String getAttachid() {
        return attachid;
    }

    public void setAttachid(String attachid) {
        this.attachid = attachid;
    }

    public String getAttachpath() {
        return attachpath;
    }

    public void setAttachpath(String attachpath) {
        this.attachpath = attachpath;
    }
}
