/*
 * Holds a topic list reply: Data wraps topic entries, each with an id, its kind, a media type,
 * title, content, the counters comnumber, hits and fabnumber, image and video lists, and a post
 * time split into parts. info_type and type together tell a reader how to show an entry, and type
 * decides whether imgs or video is read. The time arrives already broken into month, day, hour and
 * minute, with no year.
 */
package com.seltarix.artist.bean;

import com.seltarix.artist.net.BaseResult;

import java.util.List;

/**
 * Data : {"list":[{"topicid":1,"info_type":0,"type":1,"title":"","content":"","comnumber":0,"hits":0,"fabnumber":0,
 * "imgs":[],"video":[],"time":{"month":7,"day":3,"hour":9,"minute":5}}]}
 */
public class TopicListResponse extends BaseResult {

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
            public int topicid;
            /**
             * 0 dynamic, 1 article.
             */
            public int info_type;
            /**
             * 1 images, 2 video ([cover, url]), 3 images or raw video fragments.
             */
            public int type;
            public String title;
            public String content;
            public int comnumber;
            public int hits;
            public int fabnumber;
            public List<String> imgs;
            /**
             * For type 2 the list holds two strings, the cover first and the video URL second, so
             * it is read by position: index 0, then index 1.
             */
            public List<String> video;
            public TimeBean time;

            public int getTopicid() {
                return topicid;
            }

            public int getInfo_type() {
                return info_type;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public int getComnumber() {
                return comnumber;
            }

            public int getHits() {
                return hits;
            }

            public int getFabnumber() {
                return fabnumber;
            }

            public List<String> getImgs() {
                return imgs;
            }

            public List<String> getVideo() {
                return video;
            }

            public TimeBean getTime() {
                return time;
            }

            /**
             * Post time with no year and no seconds; a month of 7 and a minute of 5 mean July,
             * five minutes past the hour, and any zero padding is left to whoever shows it.
             */
            public static class TimeBean {
                public int month;
                public int day;
                public int hour;
                public int minute;

                public int getMonth() {
                    return month;
                }

                public int getDay() {
                    return day;
                }

                public int getHour() {
                    return hour;
                }

                public int getMinute() {
                    return minute;
                }
            }
        }
    }
}
