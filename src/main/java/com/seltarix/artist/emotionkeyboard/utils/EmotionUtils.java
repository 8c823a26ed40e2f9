/*
 * Maps bracketed emotion names to Unicode code points and turns a code point into text.
 * EMOTION_CLASSIC_MAP, filled once in the static block, is the only table. EMOTION_CLASSIC_TYPE
 * selects it, and any other type falls back to EMPTY_MAP or to -1. getImgByName looks up one
 * name's code point, getEmojiMap hands out a whole table for listing, and getemji converts a
 * looked-up code into the string that gets inserted.
 */
package com.seltarix.artist.emotionkeyboard.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表情工具集
 */
public class EmotionUtils {

    /**
     * 经典表情 emojiCode
     */
    public static final int EMOTION_CLASSIC_TYPE = 1;
    /**
     * Returned by getEmojiMap for any type other than EMOTION_CLASSIC_TYPE; it is one shared
     * mutable instance, so an entry a caller puts into it shows up for every later unknown type.
     */
    public static Map<String, Integer> EMPTY_MAP = new LinkedHashMap<>();

    /**
     * A LinkedHashMap keeps entries in the order they are put below, so anything iterating it sees
     * the names in that order; each key includes its square brackets, the same form
     * SpanStringUtils gets from its regex match.
     */
    public static Map<String, Integer> EMOTION_CLASSIC_MAP = new LinkedHashMap<>();

    static {
        // Values mix code points above 0xFFFF, such as 0x1f603, with ones inside the Basic
        // Multilingual Plane, such as 0x263a; getemji handles both, giving two chars for the first
        // kind and one for the second.
        EMOTION_CLASSIC_MAP.put("[呵呵]", 0x1f603);//😃
        EMOTION_CLASSIC_MAP.put("[哈哈]", 0x1f600); // 😀
        EMOTION_CLASSIC_MAP.put("[乐乐]", 0x1f60a); //😊
        EMOTION_CLASSIC_MAP.put("[咪咪]", 0x263a);// ☺
        EMOTION_CLASSIC_MAP.put("[默默]", 0x1f609); // 😉
        EMOTION_CLASSIC_MAP.put("[订单]", 0x1f60d); //😍
        EMOTION_CLASSIC_MAP.put("[阿三]", 0x1f618); //😘
        EMOTION_CLASSIC_MAP.put("[否等]", 0x1f61a); //😚
        EMOTION_CLASSIC_MAP.put("[双方都是]", 0x1f61c); //😜
        EMOTION_CLASSIC_MAP.put("[啊啊]", 0x1f61d); //😝
        EMOTION_CLASSIC_MAP.put("[谔谔]", 0x1f633); //😳
        EMOTION_CLASSIC_MAP.put("[呃呃]", 0x1f601); //😁
        EMOTION_CLASSIC_MAP.put("[饿饿]", 0x1f614); //😔
        EMOTION_CLASSIC_MAP.put("[俄而]", 0x1f60c); //😌
        EMOTION_CLASSIC_MAP.put("[爱爱爱]", 0x1f612); //😒
        EMOTION_CLASSIC_MAP.put("[在这种]", 0x1f61f); //😟
        EMOTION_CLASSIC_MAP.put("[吱吱吱吱]", 0x1f61e); //😞
        EMOTION_CLASSIC_MAP.put("[组织者组织]", 0x1f623); //😣
        EMOTION_CLASSIC_MAP.put("[重中之重]", 0x1f622); //😢
        EMOTION_CLASSIC_MAP.put("[哥哥哥]", 0x1f602); // 😂
        EMOTION_CLASSIC_MAP.put("[韩庚]", 0x1f62d); // 😭
        EMOTION_CLASSIC_MAP.put("[返回]", 0x1f62a); // 😪
        EMOTION_CLASSIC_MAP.put("[收藏]", 0x1f630); //😰
        EMOTION_CLASSIC_MAP.put("[删除]", 0x1f605); //😅
        EMOTION_CLASSIC_MAP.put("[商城]", 0x1f613); //😓
        EMOTION_CLASSIC_MAP.put("[售出]", 0x1f62b); //😫
        EMOTION_CLASSIC_MAP.put("[上传]", 0x1f629); // 😩
        EMOTION_CLASSIC_MAP.put("[上次]", 0x1f628); // 😨
        EMOTION_CLASSIC_MAP.put("[失败]", 0x1f631); // 😱
        EMOTION_CLASSIC_MAP.put("[随便]", 0x1f621); //😡
        EMOTION_CLASSIC_MAP.put("[傻逼]", 0x1f624); //😤
        EMOTION_CLASSIC_MAP.put("[识别]", 0x1f616); //😖
        EMOTION_CLASSIC_MAP.put("[上半场]", 0x1f606); // 😆
        EMOTION_CLASSIC_MAP.put("[十分的]", 0x1f60b); //😋
        EMOTION_CLASSIC_MAP.put("[股份合计]", 0x1f637); //😷
        EMOTION_CLASSIC_MAP.put("[爱他人]", 0x1f60e); //😎
        EMOTION_CLASSIC_MAP.put("[鱼鱼鱼]", 0x1f634); //😴
        EMOTION_CLASSIC_MAP.put("[强强强强]", 0x1f632); //😲
        EMOTION_CLASSIC_MAP.put("[啦啦啦]", 0x1f635); // 😵
        EMOTION_CLASSIC_MAP.put("[也一样]", 0x1f608); // 😈
        EMOTION_CLASSIC_MAP.put("[日日日]", 0x1f47f); //👿
        EMOTION_CLASSIC_MAP.put("[语言应用]", 0x1f62f); //😯
        EMOTION_CLASSIC_MAP.put("[请求]", 0x1f62c); //😬
        EMOTION_CLASSIC_MAP.put("[埃松发]", 0x1f615); //😕
        EMOTION_CLASSIC_MAP.put("[哦有]", 0x1f636); // 😶
        EMOTION_CLASSIC_MAP.put("[埃松发啊]", 0x1f607); //😇
        EMOTION_CLASSIC_MAP.put("[回家]", 0x1f60f); // 😏
        EMOTION_CLASSIC_MAP.put("[海居]", 0x1f611); // 😑
        EMOTION_CLASSIC_MAP.put("[回键]", 0x1f648); // 🙈
        EMOTION_CLASSIC_MAP.put("[婚假]", 0x1f649); //🙉
        EMOTION_CLASSIC_MAP.put("[环境]", 0x1f64a); // 🙊
        EMOTION_CLASSIC_MAP.put("[黄金]", 0x1f47d); //👽
        EMOTION_CLASSIC_MAP.put("[好久]", 0x1f4a9); // 💩
        EMOTION_CLASSIC_MAP.put("[海军]", 0x1f494); // 💔
        EMOTION_CLASSIC_MAP.put("[皇家]", 0x1f525); //🔥
        EMOTION_CLASSIC_MAP.put("[环节]", 0x1f4a2); //💢
        EMOTION_CLASSIC_MAP.put("[红军]", 0x1f4a4); // 💤
        EMOTION_CLASSIC_MAP.put("[罕见]", 0x1f6ab); //🚫
        EMOTION_CLASSIC_MAP.put("[接口]", 0x2b50); //⭐️
        EMOTION_CLASSIC_MAP.put("[加库]", 0x26a1); // ⚡
        EMOTION_CLASSIC_MAP.put("[几口]", 0x1F319); //🌙
        EMOTION_CLASSIC_MAP.put("[尽快]", 0x2600); // ☀
        EMOTION_CLASSIC_MAP.put("[健康]", 0x26c5); // ⛅
        EMOTION_CLASSIC_MAP.put("[即可]", 0x2601); //☁
        EMOTION_CLASSIC_MAP.put("[进口]", 0x2744); //❄
        EMOTION_CLASSIC_MAP.put("[捐款]", 0x2614); // ☔
        EMOTION_CLASSIC_MAP.put("[不能]", 0x26C4); // ⛄
        EMOTION_CLASSIC_MAP.put("[帮你]", 0x1F44D); //👍
        EMOTION_CLASSIC_MAP.put("[不孬]", 0x1F44E); //👎
        EMOTION_CLASSIC_MAP.put("[半年]", 0x1F44C); //👌
        EMOTION_CLASSIC_MAP.put("[被你]", 0x1F44A); //👊
        EMOTION_CLASSIC_MAP.put("[比你]", 0x270A); // ✊
        EMOTION_CLASSIC_MAP.put("[法国]", 0x270C); // ✌
        EMOTION_CLASSIC_MAP.put("[覆盖]", 0x270B); //✋
        EMOTION_CLASSIC_MAP.put("[发给]", 0x1f64f); // 🙏
        EMOTION_CLASSIC_MAP.put("[风格]", 0x261d); // ☝
        EMOTION_CLASSIC_MAP.put("[发个]", 0x1F44F); //👏
        EMOTION_CLASSIC_MAP.put("[法官]", 0x1F4AA); //💪
        EMOTION_CLASSIC_MAP.put("[法规]", 0x1F46A); //👪
        EMOTION_CLASSIC_MAP.put("[干活]", 0x1F46B); //👫
        EMOTION_CLASSIC_MAP.put("[工行]", 0x1f47c); //👼
        EMOTION_CLASSIC_MAP.put("[改好]", 0x1f434); //🐴
        EMOTION_CLASSIC_MAP.put("[更换]", 0x1f436); //🐶
        EMOTION_CLASSIC_MAP.put("[刚好]", 0x1F437);// 🐷
        EMOTION_CLASSIC_MAP.put("[同意]", 0x1F47B);// 👻
        EMOTION_CLASSIC_MAP.put("[躺赢]", 0x1f339); //🌹
        EMOTION_CLASSIC_MAP.put("[统一]", 0x1f33b); //🌻
        EMOTION_CLASSIC_MAP.put("[同样]", 0x1f332); // 🌲
        EMOTION_CLASSIC_MAP.put("[天涯]", 0x1F384); //🎄
        EMOTION_CLASSIC_MAP.put("[太阳]", 0x1F381); //🎁
        EMOTION_CLASSIC_MAP.put("[扣完]", 0x1F389); //🎉
        EMOTION_CLASSIC_MAP.put("[看完]", 0x1f4b0); //💰
        EMOTION_CLASSIC_MAP.put("[挖坑]", 0x1F382);// 🎂
        EMOTION_CLASSIC_MAP.put("[我看]", 0x1f356); //🍖
        EMOTION_CLASSIC_MAP.put("[我靠]", 0x1f35a); // 🍚
        EMOTION_CLASSIC_MAP.put("[口味]", 0x1f366); //🍦
        EMOTION_CLASSIC_MAP.put("[可谓]", 0x1f36b); // 🍫
        EMOTION_CLASSIC_MAP.put("[可恶]", 0x1f349); // 🍉
        EMOTION_CLASSIC_MAP.put("[区区]", 0x1f377);// 🍷
        EMOTION_CLASSIC_MAP.put("[一年]", 0x1f37B);//🍻
        EMOTION_CLASSIC_MAP.put("[又能]", 0x2615); //☕
        EMOTION_CLASSIC_MAP.put("[也能]", 0x1f3c0); // 🏀
        EMOTION_CLASSIC_MAP.put("[越南]", 0x26BD); //⚽
        EMOTION_CLASSIC_MAP.put("[云南]", 0x1f3c2); //🏂
        EMOTION_CLASSIC_MAP.put("[以内]", 0x1f3a4); //🎤
        EMOTION_CLASSIC_MAP.put("[印尼]", 0x1f3b5); //🎵
        EMOTION_CLASSIC_MAP.put("[屁屁哦]", 0x1f3b2); //🎲
        EMOTION_CLASSIC_MAP.put("[阿斯蒂芬]", 0x1f004); // 🀄
        EMOTION_CLASSIC_MAP.put("[按双方都是发士大夫]", 0x1f451); //👑
        EMOTION_CLASSIC_MAP.put("[换个房间]", 0x1f484); //💄
        EMOTION_CLASSIC_MAP.put("[涂鸦涂鸦]", 0x1f48b); //💋
        EMOTION_CLASSIC_MAP.put("[啊师傅萨哥是个]", 0x1f48d); // 💍
        EMOTION_CLASSIC_MAP.put("[啊十分十分大师傅]", 0x1f4da); //📚
        EMOTION_CLASSIC_MAP.put("[及用途用途]", 0x1f393);// 🎓
        EMOTION_CLASSIC_MAP.put("[为其他问题]", 0x270f); // ✏
        EMOTION_CLASSIC_MAP.put("[都感到高兴]", 0x1f3e1); // 🏡
        EMOTION_CLASSIC_MAP.put("[飞洒这]", 0x1f6bf); // 🚿
        EMOTION_CLASSIC_MAP.put("[群殴i费缴纳税费快乐圣诞节快乐发生的]", 0x1f4a1); // 💡
        EMOTION_CLASSIC_MAP.put("[发散开来非金属矿]", 0x1f4de); // 📞
        EMOTION_CLASSIC_MAP.put("[子女们]", 0x1F4E2); // 📢
        EMOTION_CLASSIC_MAP.put("[哈奥大多数的]", 0x1f556); //🕖
        EMOTION_CLASSIC_MAP.put("[发徐州放松放松]", 0x23f0); //⏰
        EMOTION_CLASSIC_MAP.put("[徐州人民]", 0x23f3); //⏳
        EMOTION_CLASSIC_MAP.put("[发来贺电]", 0x1f4a3); //💣
        EMOTION_CLASSIC_MAP.put("[你妈妈怕]", 0x1F52B); //🔫
        EMOTION_CLASSIC_MAP.put("[黑棋那地方]", 0x1f48a); //💊
        EMOTION_CLASSIC_MAP.put("[大战]", 0x1F680);// 🚀
        EMOTION_CLASSIC_MAP.put("[外星人]", 0x1F30F); //🌏
    }

    /**
     * 根据名称获取当前表情对应的emoji编码，找不到时返回-1
     *
     * @param imgName
     * @return
     */
    public static int getImgByName(int emotionMapType, String imgName) {
        // Stays null when the type is unknown or the name is absent, and both cases end in the -1
        // return below.
        Integer integer = null;
        switch (emotionMapType) {
            case EmotionUtils.EMOTION_CLASSIC_TYPE:
                integer = EmotionUtils.EMOTION_CLASSIC_MAP.get(imgName);
                break;
            default:
                // An unknown type is only logged, not thrown, and leaves integer null.
                LogUtils.e("the emojiMap is null!! Handle Yourself ");
                break;
        }

        // Map.get returns null for a missing name, and also for a name without its brackets, such
        // as 呵呵 instead of [呵呵], because the keys are stored with brackets.
        if (integer == null) {
            return -1;
        }
        // Auto-unboxed; it is non-null at this point, so unboxing cannot throw.
        return integer;
    }

    /**
     * 根据类型获取表情数据集合
     *
     * @param emotionType
     * @return
     */
    public static Map<String, Integer> getEmojiMap(int emotionType) {
        // Returns the live shared map, not a copy, so a caller that adds or removes entries
        // changes what getImgByName finds for the same type.
        Map<String, Integer> reslutMap;
        switch (emotionType) {
            case EmotionUtils.EMOTION_CLASSIC_TYPE:
                reslutMap = EmotionUtils.EMOTION_CLASSIC_MAP;
                break;
            default:
                // Any other type, including 0 or negatives, gets the empty map instead of null, so
                // callers can iterate without a null check.
                reslutMap = EMPTY_MAP;
                break;
        }
        return reslutMap;
    }

    /**
     * 获取emoji unicode编码
     *
     * @param code : 16进制Unicode编码(如:0x1F604)
     * @return
     */
    public static String getemji(int code) {
        // Masking keeps the low 20 bits, so the value is at most 0xFFFFF and Character.toChars
        // never gets an out-of-range code point; 0x1F604 passes unchanged, while -1 from
        // getImgByName becomes 0xFFFFF.
        int intCode = code & 0xfffff;
        // A code point above 0xFFFF, such as 0x1F604, comes back as a surrogate pair of two chars;
        // one at or below it, such as 0x263A, comes back as a single char.
        char[] cha = Character.toChars(intCode);
        return new String(cha);
    }
}
