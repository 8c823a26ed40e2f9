/*
 * A response object adding a Data field to those of BaseResult: a total count and a list of image
 * URLs. It is filled from JSON of the shape shown below.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

import java.util.List;

/**
 * Data : {"total":12,"list":[{"image":"http://..."}]}
 */
public class AlbumResponse extends BaseResult {

    /**
     * The capital D matches the JSON key Data.
     */
    public DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        public int total;
        public List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            public String image;

            public String getImage() {
                return image;
            }
        }
    }
}
