/*
 * Holds a parsed prizes reply: Data wraps a list of prize entries, each with its time, event name,
 * result text, description and image URLs. The public fields carry the same names as the reply's
 * keys in the sample above, and each getter returns its field itself.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

import java.util.List;

/**
 * Data : {"list":[{"id":1,"prizetime":"2018-07","eventname":"","wininformation":"","prizedesc":"","images":[{"url":"http://..."}]}]}
 */
public class PrizesResponse extends BaseResult {

    /**
     * Has no initializer, so it stays null until a reply is mapped into it.
     */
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
            public String prizetime;
            public String eventname;
            public String wininformation;
            public String prizedesc;
            /**
             * Each element holds one image URL; the getter returns this same list, so a change
             * made through it shows in the bean.
             */
            public List<ImagesBean> images;

            public int getId() {
                return id;
            }

            public String getPrizetime() {
                return prizetime;
            }

            public String getEventname() {
                return eventname;
            }

            public String getWininformation() {
                return wininformation;
            }

            public String getPrizedesc() {
                return prizedesc;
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
