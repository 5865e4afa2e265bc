/*
 * Builds two parallel lookup tables that give each emoji key a Chinese display label and an
 * English one. init registers every entry through add, which writes the same key into both maps.
 * Until init runs, both maps are empty. Calling init again rewrites identical values without
 * creating duplicates.
 */
package com.lanvilio.ylservice.utils;

import java.util.HashMap;
import java.util.Map;

public final class EmojiLanguage {
    /**
     * Maps each key to its Chinese label. Looking up a key that was never added returns null from
     * get.
     */
    public static final Map<String, String> cnMap = new HashMap<>();
    /**
     * Maps each key to its English label, filled under the same keys as cnMap whenever add is
     * used.
     */
    public static final Map<String, String> enMap = new HashMap<>();

    /**
     * Registers the keys in a fixed order. HashMap ignores insertion order, so this order has no
     * effect when the maps are iterated.
     */
    public static void init() {
        add("smile", "微笑", "Smile");
        add("facepalm", "捂脸", "Facepalm");
        add("laugh", "憨笑", "Laugh");
        add("smirk", "邪恶", "Smirk");
        add("dazed", "发呆", "Dazed");
        add("pitiful", "可怜", "Pitiful");
        add("cry", "流泪", "Cry");
        add("cool", "酷", "Cool");
        add("expect", "期待", "Expect");
        add("speechless", "擦汗", "Speechless");
        add("tongue", "调皮", "Tongue");
        add("lol", "笑哭", "Lol");
        add("dreariness", "凄凉", "Dreary");
        add("confused", "疑问", "Confused");
        add("shy", "害羞", "Shy");

        add("panic", "恐慌", "Panic");

        // Keys and English labels need not match: "snag" shows as "Grin" and "poohpooh" as
        // "Despise". Labels must be looked up by key, never derived from it.
        add("snag", "龇牙", "Grin");
        add("nosepick", "抠鼻", "Nosepick");
        add("sleep", "睡", "Sleep");
        add("leisure", "悠闲", "Leisure");
        add("chuckle", "偷笑", "Chuckle");
        add("drool", "色", "Drool");
        add("silent", "闭嘴", "Silent");
        add("bored", "无聊", "Bored");
        add("sob", "大哭", "Sob");
        add("poohpooh", "鄙视", "Despise");
        add("awkward", "尴尬", "Awkward");
        add("sly", "奸笑", "Sly");
        add("blood", "吐血", "Blood");
        add("delicious", "好吃", "Delicious");
        add("stand_hand", "摊手", "Unknown");
        add("dislike", "白眼", "Dislike");
        add("suicide", "受不了", "Carzy");
        add("dance", "跳舞", "Dance");
        add("embarrassed", "难堪", "Blush");
        add("angry", "发怒", "Angry");
        add("congratulation", "恭喜", "Wish");
        add("reject", "拒绝", "Reject");
        add("risus", "大笑", "Risus");
        add("serious", "严肃", "Serious");
        add("toasted", "衰", "Toasted");
        add("sorry", "对不起", "Sorry");
        add("black_eye", "困", "Drowsy");
        add("hum", "哼", "Hum");
        add("hug", "拥抱", "Hug");
        add("fumble", "摸摸", "Fumble");
        add("reflect", "思考", "Think");
        add("dizzy", "晕", "Dizzy");
        add("hammer", "敲打", "Hammer");
        add("praise", "厉害", "Great");
        add("kiss", "亲亲", "Kiss");
        add("determined", "加油", "Oiling");
        add("puke", "吐", "Puke");
        add("surrender", "投降", "Lose");
        add("bye", "再见", "Bye");
        add("yawn", "打哈欠", "Yawn");
        add("hush", "嘘", "Shhh");

        add("lips", "如花", "Lips");

        add("curse", "咒骂", "Swore");
        add("extension", "加鸡腿", "Add chicken");
        add("highlights", "高光闪耀", "Highlights");
        add("welcome", "打call", "Welcome");
        add("wait", "稍等", "Wait");
        add("notice", "通知", "Notice");
        add("entrust", "拜托", "Entrust");
        add("sigh", "叹气", "Sigh");
        add("doing", "在做了", "Doing");
        add("understand", "理解", "Understand");
        add("coming", "快来", "Coming");
        add("lookon", "吃瓜", "Look on");
        add("dinner", "吃饭", "Dinner");

        add("worship", "膜拜", "Worship");
        add("mask", "戴口罩", "Mask");
        add("respect", "敬礼", "Respect");
        add("service", "客服", "Service");

        // Some labels are Latin text in both languages, e.g. "get" maps to "get" and "Get".
        add("get", "get", "Get");
        add("done", "done", "Done");
        add("ok", "Ok", "Ok");

        add("like", "赞", "Like");
        add("shake", "握手", "Shake");
        add("grip_fist", "抱拳", "Salute");
        add("clap", "鼓掌", "Clap");
        add("peace", "胜利", "Peace");
        add("rookie", "弱", "Unlike");
        add("folded_hands", "合十", "Folded hands");
        add("hand_heart", "比心", "Hand heart");
        add("knead", "拿捏", "Knead");
        // Number and acronym labels are identical in both maps, such as "six" mapping to "666" in
        // each.
        add("six", "666", "666");
        add("strong", "强壮", "Strong");

        add("rose", "鲜花", "Rose");
        add("wilt", "残花", "Wilt");
        add("heart", "爱心", "Heart");
        add("brokenheart", "心碎", "BrokenHeart");
        add("celebrate", "庆祝", "Party");
        add("gift", "礼物", "Gift");
        add("toast", "干杯", "Toast");
        add("bomb", "炸弹", "Bomb");

        add("shit", "便便", "Poop");

        add("koala", "考拉", "Koala");
        add("alpaca", "羊驼", "Alpaca");
        add("panda", "熊猫", "Panda");
        add("ladybird", "瓢虫", "Ladybird");
        add("pig", "猪头", "Pig");
        add("crab", "螃蟹", "Crab");
        add("cat", "猫咪", "Cat");
        add("husky", "二哈", "Husky");
        add("dog", "柴犬", "Dog");

        add("teamilk", "奶茶", "Tea milk");
        add("coffee", "咖啡", "Coffee");
        add("cake", "蛋糕", "Cake");
        add("drumsticks", "鸡腿", "Drumsticks");

        add("vacation", "度假", "Vacation");

        // The exclamation mark in the "okay" labels is the full-width character, not ASCII '!', so
        // an exact comparison with "OK!" does not match.
        add("okay", "OK！", "OK！");
        add("yes", "YES", "YES");
        add("no", "NO", "NO");
        add("okr", "OKR", "OKR");
        add("kpi", "KPI", "KPI");
        add("hundred", "100", "100");
        add("tick", "对", "Tick");
        add("wrong", "错", "Wrong");
        add("add_1", "+1", "Add 1");
        add("minus_1", "-1", "Minus 1");
        add("basketball", "篮球", "Basketball");
        add("fifa", "足球", "Fifa");
        add("pingpang", "乒乓球", "Pingpang");
        add("frisbee", "飞盘", "Frisbee");
        add("badminton", "羽毛球", "Badminton");
        add("swim", "游泳", "Swim");

        add("calendar", "日历", "Calendar");
    }

    /**
     * Writes one key to both maps. HashMap.put replaces any earlier value, so adding an existing
     * key again overwrites both labels instead of adding a second entry.
     */
    public static void add(String key, String cn, String en) {
        cnMap.put(key, cn);
        enMap.put(key, en);
    }

}
