/*
 * Builds a name-keyed emoji catalogue in two parallel LinkedHashMaps: one maps each name to a
 * static mipmap icon, the other to an animated raw resource. init registers every entry through
 * add in one fixed sequence. Both maps therefore stay empty until init runs, and afterwards they
 * share one key set and one iteration order. DEFAULT_RECENT_LIST and RECENT_USE_MAX_NUM describe a
 * starting recent-use list drawn from the same names, and every name in that list is registered by
 * init.
 */
package com.lanvilio.view.messagelist.component.emoji;

import com.lanvilio.im.core.R;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public final class CommonEmojiResource {

    /**
     * Matches the eight names in DEFAULT_RECENT_LIST.
     */
    public static final int RECENT_USE_MAX_NUM = 8;

    //静图
    public static final LinkedHashMap<String, Integer> staticResMap = new LinkedHashMap<>();
    //动图
    public static final LinkedHashMap<String, Integer> dynamicResMap = new LinkedHashMap<>();

    /**
     * Each of these eight names is a key added by init, so lookups succeed once init has run; okay
     * and add_1 map to 0 in dynamicResMap. Arrays.asList gives a fixed-size list, so set works but
     * add and remove throw UnsupportedOperationException; copy it before growing it.
     */
    public static final List<String> DEFAULT_RECENT_LIST = Arrays.asList("okay", "add_1", "like", "clap", "rose", "smirk", "extension", "lookon");
    /**
     * Calling init again changes nothing: put on an existing LinkedHashMap key replaces the value
     * but keeps the key's original position, so contents and order come out the same. The sequence
     * of add calls is the iteration order, with smile first and calendar last.
     */
    public static void init() {
        add("smile", R.mipmap.smile, R.raw.smile);
        add("facepalm", R.mipmap.facepalm, R.raw.facepalm);
        add("laugh", R.mipmap.laugh,R.raw.laugh);
        add("smirk", R.mipmap.smirk, R.raw.smirk);
        add("dazed", R.mipmap.dazed, R.raw.dazed);
        add("pitiful", R.mipmap.pitiful,R.raw.pitiful);
        add("cry", R.mipmap.cry,R.raw.cry);
        add("cool", R.mipmap.cool,R.raw.cool);
        add("expect", R.mipmap.expect,R.raw.expect);
        add("speechless", R.mipmap.speechless,R.raw.speechless);
        add("tongue", R.mipmap.tongue,R.raw.tongue);
        add("lol", R.mipmap.lol,R.raw.lol);
        add("dreariness", R.mipmap.dreariness,R.raw.dreariness);
        add("confused", R.mipmap.confused,R.raw.confused);
        add("shy", R.mipmap.shy,R.raw.shy);
        add("panic", R.mipmap.panic,R.raw.panic);
        add("snag", R.mipmap.snag,R.raw.snag);
        add("nosepick", R.mipmap.nosepick,R.raw.nosepick);
        add("sleep", R.mipmap.sleep,R.raw.sleep);
        add("leisure", R.mipmap.leisure,R.raw.leisure);
        add("chuckle", R.mipmap.chuckle,R.raw.chuckle);
        add("drool", R.mipmap.drool,R.raw.drool);
        add("silent",R.mipmap.silent,R.raw.silent);
        add("bored", R.mipmap.bored,R.raw.bored);
        add("sob", R.mipmap.sob,R.raw.sob);
        add("poohpooh", R.mipmap.poohpooh,R.raw.poohpooh);
        add("awkward", R.mipmap.awkward,R.raw.awkward);
        add("sly", R.mipmap.sly,R.raw.sly);
        add("blood", R.mipmap.blood,R.raw.blood);
        add("delicious",R.mipmap.delicious,R.raw.delicious);
        add("stand_hand", R.mipmap.stand_hand,R.raw.stand_hand);

        add("dislike", R.mipmap.dislike,R.raw.dislike);
        add("suicide", R.mipmap.suicide,R.raw.suicide);
        add("dance", R.mipmap.dance,R.raw.dance);
        add("embarrassed", R.mipmap.embarrassed,R.raw.embarrassed);
        add("angry", R.mipmap.angry,R.raw.angry);
        add("congratulation", R.mipmap.congratulation,R.raw.congratulation);
        add("reject", R.mipmap.reject,R.raw.reject);
        add("risus", R.mipmap.risus,R.raw.risus);
        add("serious", R.mipmap.serious,R.raw.serious);
        add("toasted", R.mipmap.toasted,R.raw.toasted);
        add("sorry", R.mipmap.sorry,R.raw.sorry);
        add("black_eye", R.mipmap.black_eye,R.raw.black_eye);
        add("hum", R.mipmap.hum,R.raw.hum);
        add("hug", R.mipmap.hug,R.raw.hug);
        add("fumble", R.mipmap.fumble,R.raw.fumble);
        add("reflect", R.mipmap.reflect,R.raw.reflect);
        add("dizzy", R.mipmap.dizzy,R.raw.dizzy);
        add("hammer", R.mipmap.hammer,R.raw.hammer);
        add("praise", R.mipmap.praise,R.raw.praise);
        add("kiss", R.mipmap.kiss,R.raw.kiss);
        add("determined", R.mipmap.determined,R.raw.determined);
        add("puke", R.mipmap.puke,R.raw.puke);

        add("surrender", R.mipmap.surrender,R.raw.surrender);
        add("bye", R.mipmap.bye,R.raw.bye);
        add("yawn", R.mipmap.yawn,R.raw.yawn);
        add("hush", R.mipmap.hush,R.raw.hush);
        add("lips", R.mipmap.lips,R.raw.lips);
        add("curse", R.mipmap.curse,R.raw.curse);
        add("extension", R.mipmap.extension,R.raw.extension);
        add("highlights", R.mipmap.highlights,R.raw.highlights);
        add("welcome", R.mipmap.welcome,R.raw.welcome);
        add("wait", R.mipmap.wait,R.raw.wait);
        add("notice", R.mipmap.notice,R.raw.notice);
        add("entrust", R.mipmap.entrust,R.raw.entrust);
        add("sigh", R.mipmap.sigh,R.raw.sigh);
        add("doing", R.mipmap.doing,R.raw.doing);
        add("understand", R.mipmap.understand,R.raw.understand);
        add("coming", R.mipmap.coming,R.raw.coming);
        add("lookon", R.mipmap.lookon,R.raw.lookon);
        add("dinner", R.mipmap.dinner,R.raw.dinner);
        add("worship", R.mipmap.worship,R.raw.worship);
        add("mask", R.mipmap.mask,R.raw.mask);
        add("respect", R.mipmap.respect,R.raw.respect);
        add("service", R.mipmap.service,R.raw.service);
        add("get", R.mipmap.get,R.raw.get);
        add("done", R.mipmap.done,R.raw.done);

        add("ok", R.mipmap.ok,R.raw.ok);
        add("like", R.mipmap.like,R.raw.like);
        add("shake", R.mipmap.shake,R.raw.shake);
        add("grip_fist", R.mipmap.grip_fist,R.raw.grip_fist);
        add("clap", R.mipmap.clap,R.raw.clap);
        add("peace", R.mipmap.peace,R.raw.peace);
        add("rookie", R.mipmap.rookie,R.raw.rookie);
        add("folded_hands", R.mipmap.folded_hands,R.raw.folded_hands);
        add("hand_heart", R.mipmap.hand_heart,R.raw.hand_heart);
        add("knead", R.mipmap.knead,R.raw.knead);
        add("six", R.mipmap.six,R.raw.six);
        add("strong", R.mipmap.strong,R.raw.strong);

        add("rose", R.mipmap.rose,R.raw.rose);
        add("wilt", R.mipmap.wilt,R.raw.wilt);
        add("heart", R.mipmap.heart,R.raw.heart);
        add("brokenheart", R.mipmap.brokenheart,R.raw.brokenheart);
        add("celebrate", R.mipmap.celebrate,R.raw.celebrate);
        add("gift", R.mipmap.gift,R.raw.gift);
        add("toast", R.mipmap.toast,R.raw.toast);
        add("bomb", R.mipmap.bomb,R.raw.bomb);
        // From here on some names pass 0 instead of an R.raw id. Android never assigns 0 to a
        // resource, so a 0 in dynamicResMap marks a name with only a static icon.
        add("shit", R.mipmap.shit,0);

        add("koala", R.mipmap.koala,R.raw.koala);
        add("alpaca", R.mipmap.alpaca,R.raw.alpaca);
        add("panda", R.mipmap.panda,R.raw.panda);
        add("ladybird", R.mipmap.ladybird,R.raw.ladybird);
        add("pig", R.mipmap.pig,R.raw.pig);
        add("crab", R.mipmap.crab,R.raw.crab);
        add("cat", R.mipmap.cat,0);
        add("husky", R.mipmap.husky,0);
        add("dog", R.mipmap.dog,0);

        add("teamilk", R.mipmap.teamilk,R.raw.teamilk);
        add("coffee", R.mipmap.coffee,R.raw.coffee);
        add("cake", R.mipmap.cake,R.raw.cake);
        add("drumsticks", R.mipmap.drumsticks,R.raw.drumsticks);

        // Every entry in this last group has 0 for its animated resource.
        add("vacation", R.mipmap.vacation,0);
        add("okay", R.mipmap.okay,0);
        add("yes", R.mipmap.yes,0);
        add("no", R.mipmap.no,0);
        add("okr", R.mipmap.okr,0);
        add("kpi", R.mipmap.kpi,0);
        add("hundred", R.mipmap.hundred,0);
        add("tick", R.mipmap.tick,0);
        add("wrong", R.mipmap.wrong,0);
        add("add_1", R.mipmap.add_1,0);
        add("minus_1", R.mipmap.minus_1,0);
        add("basketball", R.mipmap.basketball,0);
        add("fifa", R.mipmap.fifa,0);
        add("pingpang", R.mipmap.pingpang,0);
        add("frisbee", R.mipmap.frisbee,0);
        add("badminton", R.mipmap.badminton,0);
        add("swim", R.mipmap.swim,0);
        add("calendar", R.mipmap.calendar,0);
    }

    /**
     * Writing the same key into both maps keeps their key sets equal. Because add is public, later
     * calls append new names after those from init, while a repeated name overwrites both values
     * in place. Neither argument is checked, so 0 is stored as given.
     */
    public static void add(String name, int smallIcon,int dynamicIcon) {
        staticResMap.put(name, smallIcon);
        dynamicResMap.put(name,dynamicIcon);
    }
}
