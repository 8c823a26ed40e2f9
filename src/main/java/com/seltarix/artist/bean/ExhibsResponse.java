/*
 * A response listing exhibitions: each entry has an id, a time and a description given as strings,
 * and a list of image objects. Each image object holds only a url.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

import java.util.List;

/**
 * Data : {"list":[{"id":1,"exhibtime":"2018-07","exhibdesc":"","images":[{"url":"http://..."}]}]}
 */
public class ExhibsResponse extends BaseResult {

    public DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            public int id;
            public String exhibtime;
            public String exhibdesc;
            /**
             * A list of objects, each carrying one url rather than a bare string, matching the
             * JSON shape above.
             */
            public List<ImagesBean> images;

            public int getId() {
                return id;
            }

            public String getExhibtime() {
                return exhibtime;
            }

            public String getExhibdesc() {
                return exhibdesc;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public static class ImagesBean {
                public String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
