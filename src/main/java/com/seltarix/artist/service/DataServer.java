/*
 * Holds fixed lookup data in static fields: category labels with parallel code strings,
 * subcategory label and code lists for each category, and occasion, classification, theme and
 * graduate lists. getOccasionList, getClassifyList and getThemeList build their lists again on
 * every call and overwrite the matching static field. getmGraduateList fills its list only while
 * that list is empty. initArtSoftData appends to the four soft-data lists without clearing them,
 * so those lists stay empty until it is called and grow by a full set on each later call.
 */
package com.seltarix.artist.service;

import com.seltarix.artist.entity.ClassifyEntity;

import java.util.ArrayList;
import java.util.List;

public class DataServer {

    /**
     * Parallel with mListClassCode: the label at index i goes with the code at the same index. For
     * example, index 2 pairs 国画 with "2".
     */
    public static ArrayList<String> mListClass = new ArrayList<String>();
    public static ArrayList<String> mListClassCode = new ArrayList<String>();
    /**
     * The outer index follows mListClass. Each inner list runs parallel to the inner list at the
     * same place in mListSubclassCode, e.g. mListSubclass.get(1).get(3) is 风景 and its code is "7".
     */
    public static ArrayList<ArrayList<String>> mListSubclass = new ArrayList<ArrayList<String>>();
    public static ArrayList<ArrayList<String>> mListSubclassCode = new ArrayList<ArrayList<String>>();
    /**
     * Null until getThemeList runs. classifyList and occasionList are likewise null until their
     * own getters run.
     */
    public static ArrayList<ArrayList<ClassifyEntity>> themeList;
    public static ArrayList<ClassifyEntity> classifyList;
    public static ArrayList<ClassifyEntity> occasionList;
    public static ArrayList<String> mGraduateList = new ArrayList<String>();


    public static List<String> getmGraduateList() {
        // Each name is preceded by a comma and a space, and the split below does not trim, so
        // every stored item keeps a leading space, e.g. " 北京大学".
        String list = " 安徽大学, 北京大学, 北京服装学院, 北京工业大学, 北京航空航天大学, 北京化工大学,"
                + " 北京交通大学, 北京科技大学, 北京理工大学, 北京林业大学, 北京师范大学, 北京体育大学, 北京外国语大学, 北京邮电大学,"
                + " 北京中医药大学, 重庆大学, 大连海事大学, 大连理工大学, 第二军医大学, 第四军医大学, 电子科技大学, 东北大学,"
                + " 东北林业大学, 东北农业大学, 东北师范大学, 东华大学, 东南大学, 对外经济贸易大学, 福州大学, 复旦大学,"
                + " 广西大学, 广西艺术学院, 广州美术学院, 贵州大学, 国防科学技术大学, 哈尔滨工程大学, 哈尔滨工业大学,"
                + " 海南大学, 合肥工业大学, 河北工业大学, 河海大学, 湖北美术学院, 湖南大学, 湖南师范大学, 华北电力大学," +
            " 华北电力大学, 华东理工大学, 华东师范大学, 华南理工大学, 华南师范大学, 华中科技大学, 华中农业大学, 华中师范大学," +
            " 吉林大学, 暨南大学, 江南大学, 解放军艺术学院, 景德镇陶瓷学院, 兰州大学, 辽宁大学, 鲁迅美术学院,"
            + " 南昌大学, 南京大学, 南京航空航天大学, 南京理工大学, 南京农业大学, 南京师范大学," +
            " 南京艺术学院, 南开大学, 内蒙古大学, 宁夏大学, 青海大学, 清华大学, 厦门大学, 山东大学,"
            + " 山东工艺美术学院, 山东艺术学院, 陕西师范大学, 上海财经大学, 上海大学, 上海交通大学," +
            " 上海视觉艺术学院, 上海外国语大学, 石河子大学, 四川大学, 四川美术学院, 四川农业大学, 苏州大学," +
            " 太原理工大学, 天津大学, 天津工业大学, 天津美术学院, 天津医科大学, 同济大学, 武汉大学," +
            " 武汉理工大学, 西安电子科技大学, 西安交通大学, 西安美术学院, 西北大学, 西北工业大学, 西北农林科技大学," +
            " 西藏大学, 西南财经大学, 西南大学, 西南交通大学, 新疆大学, 新疆艺术学院, 延边大学, 云南大学," +
            " 云南艺术学院, 长安大学, 浙江大学, 郑州大学, 中国传媒大学, 中国地质大学, 中国地质大学," +
            " 中国海洋大学, 中国科学技术大学, 中国矿业大学, 中国矿业大学, 中国美术学院, 中国农业大学," +
            " 中国人民大学, 中国石油大学, 中国石油大学, 中国药科大学, 中国政法大学, 中南财经政法大学," +
            " 中南大学, 中山大学, 中央财经大学, 中央美术学院, 中央民族大学, 中央音乐学院, 其他";
        String[] str = list.split(",");
        // Fills the shared static list once and returns that same list, not a copy.
        if (mGraduateList.isEmpty()){
            for (int i = 0;i<str.length;i++){
                mGraduateList.add(str[i]);
            }
        }
        return mGraduateList;
    }

    /**
     * Builds a new list on each call and replaces occasionList with it, so lists returned earlier
     * stay as they were. The codes are strings, not numbers.
     */
    public static ArrayList<ClassifyEntity> getOccasionList() {
        occasionList = new ArrayList<>();
        occasionList.add(new ClassifyEntity("银行", "629"));
        occasionList.add(new ClassifyEntity("酒店", "643"));
        occasionList.add(new ClassifyEntity("办公", "621"));
        occasionList.add(new ClassifyEntity("政府", "639"));
        occasionList.add(new ClassifyEntity("餐厅", "623"));
        occasionList.add(new ClassifyEntity("家居", "633"));
        occasionList.add(new ClassifyEntity("会所", "641"));
        occasionList.add(new ClassifyEntity("咖啡厅", "622"));

        return occasionList;
    }

    /**
     * Its three codes "1", "2" and "5" match mListClassCode at positions 1 to 3.
     */
    public static ArrayList<ClassifyEntity> getClassifyList() {
        classifyList = new ArrayList<>();
        classifyList.add(new ClassifyEntity("油画", "1"));
        classifyList.add(new ClassifyEntity("国画", "2"));
        classifyList.add(new ClassifyEntity("书法", "5"));

        return classifyList;
    }

    /**
     * Position 0 holds a single 全部 entry, so the theme group for classifyList.get(i) sits at
     * themeList.get(i + 1). For example, 国画 at classifyList index 1 maps to the group that starts
     * with 人物 "602".
     */
    public static ArrayList<ArrayList<ClassifyEntity>> getThemeList() {
        themeList = new ArrayList<>();

        ArrayList<ClassifyEntity> themeList0 = new ArrayList<>();
        themeList0.add(new ClassifyEntity("全部", "0"));
        themeList.add(themeList0);

        // Uses the same codes as group 1 of mListSubclassCode, minus its leading 不限 entry and 散物
        // "5", in a different order.
        ArrayList<ClassifyEntity> themeList1 = new ArrayList<>();
        themeList1.add(new ClassifyEntity("人物", "1"));
        themeList1.add(new ClassifyEntity("肖像", "10"));
        themeList1.add(new ClassifyEntity("风景", "7"));
        themeList1.add(new ClassifyEntity("当代", "617"));
        themeList1.add(new ClassifyEntity("抽象", "20"));
        themeList1.add(new ClassifyEntity("静物", "9"));
        themeList.add(themeList1);

        ArrayList<ClassifyEntity> themeList2 = new ArrayList<>();
        themeList2.add(new ClassifyEntity("人物", "602"));
        themeList2.add(new ClassifyEntity("山水", "603"));
        themeList2.add(new ClassifyEntity("花鸟", "604"));
        themeList2.add(new ClassifyEntity("写意", "605"));
        themeList2.add(new ClassifyEntity("工笔", "606"));
        themeList.add(themeList2);

        ArrayList<ClassifyEntity> themeList3 = new ArrayList<>();
        themeList3.add(new ClassifyEntity("行书", "607"));
        themeList3.add(new ClassifyEntity("楷书", "608"));
        themeList3.add(new ClassifyEntity("草书", "609"));
        themeList3.add(new ClassifyEntity("小篆", "610"));
        themeList3.add(new ClassifyEntity("篆刻", "611"));
        themeList.add(themeList3);

        return themeList;

    }

    /**
     * Appends without clearing, so it must run once before the soft-data lists are read. A second
     * call adds a full second set to every list.
     */
    public static void initArtSoftData() {

        mListClass.add("全部");
        mListClass.add("油画");
        mListClass.add("国画");
        mListClass.add("书法");
        mListClass.add("杂项");
        // Position 0 of this list, and of each inner code list, is an empty string paired with 全部
        // or 不限.
        mListClassCode.add("");
        mListClassCode.add("1");
        mListClassCode.add("2");
        mListClassCode.add("5");
        // Category 杂项, with code "44", has subcategories only here. getClassifyList and
        // getThemeList have no matching group.
        mListClassCode.add("44");

        // Each group adds its label list and its code list in the same order. This keeps the outer
        // indexes of mListSubclass and mListSubclassCode aligned with mListClass.
        ArrayList<String> mListSubclass0 = new ArrayList<String>();
        mListSubclass0.add("全部");
        mListSubclass.add(mListSubclass0);
        ArrayList<String> mListSubclassCode0 = new ArrayList<String>();
        mListSubclassCode0.add("");
        mListSubclassCode.add(mListSubclassCode0);

        ArrayList<String> mListSubclass1 = new ArrayList<String>();
        mListSubclass1.add("不限");
        mListSubclass1.add("人物");
        mListSubclass1.add("散物");
        mListSubclass1.add("风景");
        mListSubclass1.add("静物");
        mListSubclass1.add("肖像");
        mListSubclass1.add("抽象");
        mListSubclass1.add("当代");
        mListSubclass.add(mListSubclass1);
        ArrayList<String> mListSubclassCode1 = new ArrayList<String>();
        mListSubclassCode1.add("");
        mListSubclassCode1.add("1");
        mListSubclassCode1.add("5");
        mListSubclassCode1.add("7");
        mListSubclassCode1.add("9");
        mListSubclassCode1.add("10");
        mListSubclassCode1.add("20");
        mListSubclassCode1.add("617");
        mListSubclassCode.add(mListSubclassCode1);

        ArrayList<String> mListSubclass2 = new ArrayList<String>();
        mListSubclass2.add("不限");
        mListSubclass2.add("人物");
        mListSubclass2.add("山水");
        mListSubclass2.add("花鸟");
        mListSubclass2.add("写意");
        mListSubclass2.add("工笔");
        mListSubclass.add(mListSubclass2);
        ArrayList<String> mListSubclassCode2 = new ArrayList<String>();
        mListSubclassCode2.add("");
        mListSubclassCode2.add("602");
        mListSubclassCode2.add("603");
        mListSubclassCode2.add("604");
        mListSubclassCode2.add("605");
        mListSubclassCode2.add("606");
        mListSubclassCode.add(mListSubclassCode2);

        ArrayList<String> mListSubclass3 = new ArrayList<String>();
        mListSubclass3.add("不限");
        mListSubclass3.add("行书");
        mListSubclass3.add("楷书");
        mListSubclass3.add("草书");
        mListSubclass3.add("小篆");
        mListSubclass3.add("篆刻");
        mListSubclass.add(mListSubclass3);
        ArrayList<String> mListSubclassCode3 = new ArrayList<String>();
        mListSubclassCode3.add("");
        mListSubclassCode3.add("607");
        mListSubclassCode3.add("608");
        mListSubclassCode3.add("609");
        mListSubclassCode3.add("610");
        mListSubclassCode3.add("611");
        mListSubclassCode.add(mListSubclassCode3);

        ArrayList<String> mListSubclass4 = new ArrayList<String>();
        mListSubclass4.add("不限");
        mListSubclass4.add("水彩");
        mListSubclass4.add("版画");
        mListSubclass4.add("雕塑");
        mListSubclass4.add("陶艺");
        mListSubclass4.add("其他");
        mListSubclass.add(mListSubclass4);
        ArrayList<String> mListSubclassCode4 = new ArrayList<String>();
        mListSubclassCode4.add("");
        mListSubclassCode4.add("612");
        mListSubclassCode4.add("613");
        mListSubclassCode4.add("614");
        mListSubclassCode4.add("615");
        mListSubclassCode4.add("616");
        mListSubclassCode.add(mListSubclassCode4);

    }

    /**
     * Private, so the class, which has only static members, cannot be instantiated.
     */
    private DataServer() {

    }
}
