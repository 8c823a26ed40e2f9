/*
 * Response listing artist classes: Data is an ArrayList of ClassDataBean entries, each with a
 * numeric cid, a display name and an image URL string.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

import java.util.ArrayList;

public class GetArtistClassNameResponse extends BaseResult {


    public ArrayList<ClassDataBean> Data;

    public static class ClassDataBean {
        /**
         * cid : 3
         * cname : 书法
         * image : http://test.artist.example/images/cp-shuf_07.jpg
         */

        public int cid;
        public String cname;
        public String image;
    }
}
