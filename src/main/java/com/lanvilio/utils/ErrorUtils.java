/*
 * Turns numeric business result codes into text for display. getBizCodeMessage(int) holds the
 * whole table: a switch maps each known code to an Android string resource, resolves it through
 * AppWrapper.getString, and returns null for any code it does not list. getBizCodeMsg simply
 * forwards to that lookup. The BizCodeModel overload and getBizCodeMessageNotEmpty build on it:
 * when the lookup yields nothing, the model overload falls back first to the model's own message
 * and then to err_unknow, while getBizCodeMessageNotEmpty falls back straight to err_unknow. Both
 * of those log the text they settle on. Every method is static and keeps no state between calls.
 */
package com.lanvilio.utils;

import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.common.core.R;

/**
 * All members are static and the only field is a constant. The result of every call therefore
 * depends only on the code or model passed in and on the string resources the app loads, so
 * calling the methods in any order gives the same answers.
 */
public class ErrorUtils {
    /**
     * Log tag passed to YLog.i by both methods that log. Log lines from the model overload and
     * from getBizCodeMessageNotEmpty therefore share it.
     */
    private static final String TAG = "ErrorUtils";

    /**
     * 业务错误码提示
     */
    public static String getBizCodeMsg(int resultCode){
        return getBizCodeMessage(resultCode);
    }

    /**
     * 业务错误码
     */
    public static String getBizCodeMessage(int bizCode) {
        // Left without an initial value on purpose. Every case, and the default, assigns it before
        // the return, so Java's definite-assignment check fails to compile if a new case is added
        // without setting resId.
        int resId;
        // Java rejects duplicate case labels at compile time, so each code can appear only once.
        // Adding a code that is already listed anywhere in this long switch will not build. Source
        // order does not change which case runs. Each R.string id named here must exist in
        // com.lanvilio.common.core's resources, or the class will not compile.
        switch (bizCode) {
            // This case is out of numeric order. 901473 sits at the top rather than between 901472
            // and 901474 further down, so search for the number instead of scanning the
            // neighbouring range before adding it again.
            case 901473:
                resId = R.string.err_901473;
                break;
            // Codes outside the 9xxxxx block are matched exactly like the rest. They map to
            // resources named after the same number, so 220033 becomes err_220033.
            case 220033:
                resId = R.string.err_220033;
                break;
            case 220071:
                resId = R.string.err_220071;
                break;
            case 420001:
                resId = R.string.err_420001;
                break;
            case 820008:
                resId = R.string.err_820008;
                break;
            case 820012:
                resId = R.string.err_820012;
                break;
            // This label has seven digits, so only the exact value 8200259 matches it. The code
            // 820025 falls to default and returns null. The value fits comfortably in an int, so
            // no overflow is involved.
            case 8200259:
                resId = R.string.err_8200259;
                break;
            // In most cases the resource name is err_ followed by the same digits as the code, one
            // code to one string. Resources for a new code usually follow that pattern, but the
            // cases below show that the name cannot be assumed from the number.
            case 900200:
                resId = R.string.err_900200;
                break;
            case 900400:
                resId = R.string.err_900400;
                break;
            case 900401:
                resId = R.string.err_900401;
                break;
            case 900403:
                resId = R.string.err_900403;
                break;
            case 900404:
                resId = R.string.err_900404;
                break;
            case 900406:
                resId = R.string.err_900406;
                break;
            case 900408:
                resId = R.string.err_900408;
                break;
            case 900409:
                resId = R.string.err_900409;
                break;
            case 900412:
                resId = R.string.err_900412;
                break;
            case 900429:
                resId = R.string.err_900429;
                break;
            case 900500:
                resId = R.string.err_900500;
                break;
            case 900501:
                resId = R.string.err_900501;
                break;
            case 900503:
                resId = R.string.err_900503;
                break;
            case 900599:
                resId = R.string.err_900599;
                break;
            // The only negative label in the switch, and its resource is named by text rather than
            // by the number. Codes are compared as signed ints, so 100111 without the minus sign
            // is not listed and returns null.
            case -100111:
                resId = R.string.err_email_num_out_limit;
                break;
            case 901000:
                resId = R.string.err_901000;
                break;
            case 901001:
                resId = R.string.err_901001;
                break;
            case 901002:
                resId = R.string.err_901002;
                break;
            case 901003:
                resId = R.string.err_901003;
                break;
            case 901004:
                resId = R.string.err_901004;
                break;
            case 901005:
                resId = R.string.err_901005;
                break;
            case 901006:
                resId = R.string.err_901006;
                break;
            case 901007:
                resId = R.string.err_901007;
                break;
            case 901008:
                resId = R.string.err_901008;
                break;
            case 901009:
                resId = R.string.err_901009;
                break;
            case 901010:
                resId = R.string.err_901010;
                break;
            case 901011:
                resId = R.string.err_901011;
                break;
            case 901012:
                resId = R.string.err_901012;
                break;
            case 901013:
                resId = R.string.err_901013;
                break;
            case 901014:
                resId = R.string.err_901014;
                break;
            case 901015:
                resId = R.string.err_901015;
                break;
            case 901016:
                resId = R.string.err_901016;
                break;
            case 901017:
                resId = R.string.err_901017;
                break;
            case 901018:
                resId = R.string.err_901018;
                break;
            case 901019:
                resId = R.string.err_901019;
                break;
            case 901020:
                resId = R.string.err_901020;
                break;
            case 901021:
                resId = R.string.err_901021;
                break;
            case 901022:
                resId = R.string.err_901022;
                break;
            case 901023:
                resId = R.string.err_901023;
                break;
            case 901024:
                resId = R.string.err_901024;
                break;
            case 901025:
                resId = R.string.err_901025;
                break;
            // Gaps in a run are real gaps. For example, 901026 through 901045 have no case here,
            // so each of those codes reaches default, resId stays 0, and the method returns null.
            case 901046:
                resId = R.string.err_901046;
                break;
            // This resource uses the error_ prefix rather than err_. Both prefixes occur among the
            // ids in this switch, so look up the exact id when editing a case instead of rewriting
            // it to the common pattern.
            case 901047:
                resId = R.string.error_901047;
                break;
            case 901048:
                resId = R.string.err_901048;
                break;
            case 901051:
                resId = R.string.err_901051;
                break;
            // Another error_ id inside the err_ run. Renaming it to err_901052 would fail to
            // compile unless a resource with that name also exists.
            case 901052:
                resId = R.string.error_901052;
                break;
            case 901053:
                resId = R.string.err_901053;
                break;
            case 901054:
                resId = R.string.err_901054;
                break;
            case 901055:
                resId = R.string.err_901055;
                break;
            case 901056:
                resId = R.string.err_901056;
                break;
            case 901057:
                resId = R.string.err_901057;
                break;
            case 901058:
                resId = R.string.err_901058;
                break;
            case 901059:
                resId = R.string.err_901059;
                break;
            case 901060:
                resId = R.string.err_901060;
                break;
            case 901063:
                resId = R.string.err_901063;
                break;
            case 901064:
                resId = R.string.err_901064;
                break;
            case 901068:
                resId = R.string.err_901068;
                break;
            case 901070:
                resId = R.string.err_901070;
                break;
            case 901071:
                resId = R.string.err_901071;
                break;
            case 901073:
                resId = R.string.err_901073;
                break;
            case 901081:
                resId = R.string.err_901081;
                break;
            case 901082:
                resId = R.string.err_901082;
                break;
            case 901083:
                resId = R.string.err_901083;
                break;
            case 901084:
                resId = R.string.err_901084;
                break;
            case 901085:
                resId = R.string.err_901085;
                break;
            case 901086:
                resId = R.string.err_901086;
                break;
            case 901089:
                resId = R.string.err_901089;
                break;
            case 901100:
                resId = R.string.err_901100;
                break;
            case 901101:
                resId = R.string.err_901101;
                break;
            case 901102:
                resId = R.string.err_901102;
                break;
            case 901103:
                resId = R.string.err_901103;
                break;
            case 901104:
                resId = R.string.err_901104;
                break;
            case 901105:
                resId = R.string.err_901105;
                break;
            case 901106:
                resId = R.string.err_901106;
                break;
            case 901107:
                resId = R.string.err_901107;
                break;
            case 901108:
                resId = R.string.err_901108;
                break;

            // Only 901109 and 901110 are listed around this point, and 901111 has no case. A
            // lookup for 901111 therefore returns null from this method.
            case 901109:
                resId = R.string.err_901109;
                break;
            case 901110:
                resId = R.string.err_901110;
                break;

            case 901112:
                resId = R.string.err_901112;
                break;
            case 901113:
                resId = R.string.err_901113;
                break;
            case 901115:
                resId = R.string.err_901115;
                break;
            case 901118:
                resId = R.string.err_901118;
                break;
            case 901119:
                resId = R.string.err_901119;
                break;
            case 901120:
                resId = R.string.err_901120;
                break;
            case 901124:
                resId = R.string.err_901124;
                break;
            // Each code from 901200 through 901210 has its own case and matching err_ resource.
            // 901211 is not listed and so returns null.
            case 901200:
                resId = R.string.err_901200;
                break;
            case 901201:
                resId = R.string.err_901201;
                break;
            case 901202:
                resId = R.string.err_901202;
                break;
            case 901203:
                resId = R.string.err_901203;
                break;
            case 901204:
                resId = R.string.err_901204;
                break;
            case 901205:
                resId = R.string.err_901205;
                break;
            case 901206:
                resId = R.string.err_901206;
                break;
            case 901207:
                resId = R.string.err_901207;
                break;
            case 901208:
                resId = R.string.err_901208;
                break;
            case 901209:
                resId = R.string.err_901209;
                break;
            case 901210:
                resId = R.string.err_901210;
                break;
            // Each code from 901300 through 901374 has a case. The next labels are 901376 and
            // 901378, so 901375 and 901377 fall to default.
            case 901300:
                resId = R.string.err_901300;
                break;
            case 901301:
                resId = R.string.err_901301;
                break;
            case 901302:
                resId = R.string.err_901302;
                break;
            case 901303:
                resId = R.string.err_901303;
                break;
            case 901304:
                resId = R.string.err_901304;
                break;
            case 901305:
                resId = R.string.err_901305;
                break;
            case 901306:
                resId = R.string.err_901306;
                break;
            case 901307:
                resId = R.string.err_901307;
                break;
            case 901308:
                resId = R.string.err_901308;
                break;
            case 901309:
                resId = R.string.err_901309;
                break;
            case 901310:
                resId = R.string.err_901310;
                break;
            case 901311:
                resId = R.string.err_901311;
                break;
            case 901312:
                resId = R.string.err_901312;
                break;
            case 901313:
                resId = R.string.err_901313;
                break;
            case 901314:
                resId = R.string.err_901314;
                break;
            case 901315:
                resId = R.string.err_901315;
                break;
            case 901316:
                resId = R.string.err_901316;
                break;
            case 901317:
                resId = R.string.err_901317;
                break;
            case 901318:
                resId = R.string.err_901318;
                break;
            case 901319:
                resId = R.string.err_901319;
                break;
            case 901320:
                resId = R.string.err_901320;
                break;
            case 901321:
                resId = R.string.err_901321;
                break;
            case 901322:
                resId = R.string.err_901322;
                break;
            case 901323:
                resId = R.string.err_901323;
                break;
            case 901324:
                resId = R.string.err_901324;
                break;
            case 901325:
                resId = R.string.err_901325;
                break;
            case 901326:
                resId = R.string.err_901326;
                break;
            case 901327:
                resId = R.string.err_901327;
                break;
            case 901328:
                resId = R.string.err_901328;
                break;
            case 901329:
                resId = R.string.err_901329;
                break;
            case 901330:
                resId = R.string.err_901330;
                break;
            case 901331:
                resId = R.string.err_901331;
                break;
            case 901332:
                resId = R.string.err_901332;
                break;
            case 901333:
                resId = R.string.err_901333;
                break;
            case 901334:
                resId = R.string.err_901334;
                break;
            case 901335:
                resId = R.string.err_901335;
                break;
            case 901336:
                resId = R.string.err_901336;
                break;
            case 901337:
                resId = R.string.err_901337;
                break;
            case 901338:
                resId = R.string.err_901338;
                break;
            case 901339:
                resId = R.string.err_901339;
                break;
            case 901340:
                resId = R.string.err_901340;
                break;
            case 901341:
                resId = R.string.err_901341;
                break;
            case 901342:
                resId = R.string.err_901342;
                break;
            case 901343:
                resId = R.string.err_901343;
                break;
            case 901344:
                resId = R.string.err_901344;
                break;
            case 901345:
                resId = R.string.err_901345;
                break;
            case 901346:
                resId = R.string.err_901346;
                break;
            case 901347:
                resId = R.string.err_901347;
                break;
            case 901348:
                resId = R.string.err_901348;
                break;
            case 901349:
                resId = R.string.err_901349;
                break;
            case 901350:
                resId = R.string.err_901350;
                break;
            case 901351:
                resId = R.string.err_901351;
                break;
            case 901352:
                resId = R.string.err_901352;
                break;
            case 901353:
                resId = R.string.err_901353;
                break;
            case 901354:
                resId = R.string.err_901354;
                break;
            case 901355:
                resId = R.string.err_901355;
                break;
            case 901356:
                resId = R.string.err_901356;
                break;
            case 901357:
                resId = R.string.err_901357;
                break;
            case 901358:
                resId = R.string.err_901358;
                break;
            case 901359:
                resId = R.string.err_901359;
                break;
            case 901360:
                resId = R.string.err_901360;
                break;
            case 901361:
                resId = R.string.err_901361;
                break;
            case 901362:
                resId = R.string.err_901362;
                break;
            case 901363:
                resId = R.string.err_901363;
                break;
            case 901364:
                resId = R.string.err_901364;
                break;
            case 901365:
                resId = R.string.err_901365;
                break;
            case 901366:
                resId = R.string.err_901366;
                break;
            case 901367:
                resId = R.string.err_901367;
                break;
            case 901368:
                resId = R.string.err_901368;
                break;
            case 901369:
                resId = R.string.err_901369;
                break;
            case 901370:
                resId = R.string.err_901370;
                break;
            case 901371:
                resId = R.string.err_901371;
                break;
            case 901372:
                resId = R.string.err_901372;
                break;
            case 901373:
                resId = R.string.err_901373;
                break;
            case 901374:
                resId = R.string.err_901374;
                break;
            case 901376:
                resId = R.string.err_901376;
                break;
            case 901378:
                resId = R.string.err_901378;
                break;
            case 901382:
                resId = R.string.err_901382;
                break;
            case 901385:
                resId = R.string.err_901385;
                break;
            case 901388:
                resId = R.string.err_901388;
                break;
            case 901389:
                resId = R.string.err_901389;
                break;
            case 901390:
                resId = R.string.err_901390;
                break;
            case 901391:
                resId = R.string.err_901391;
                break;
            // Each code from 901400 through 901464 has a case. The next label is 901466, so 901465
            // is missing, and so is 901473, which is handled at the top of the switch instead.
            case 901400:
                resId = R.string.err_901400;
                break;
            case 901401:
                resId = R.string.err_901401;
                break;
            case 901402:
                resId = R.string.err_901402;
                break;
            case 901403:
                resId = R.string.err_901403;
                break;
            case 901404:
                resId = R.string.err_901404;
                break;
            case 901405:
                resId = R.string.err_901405;
                break;
            case 901406:
                resId = R.string.err_901406;
                break;
            case 901407:
                resId = R.string.err_901407;
                break;
            case 901408:
                resId = R.string.err_901408;
                break;
            case 901409:
                resId = R.string.err_901409;
                break;
            case 901410:
                resId = R.string.err_901410;
                break;
            case 901411:
                resId = R.string.err_901411;
                break;
            case 901412:
                resId = R.string.err_901412;
                break;
            case 901413:
                resId = R.string.err_901413;
                break;
            case 901414:
                resId = R.string.err_901414;
                break;
            case 901415:
                resId = R.string.err_901415;
                break;
            case 901416:
                resId = R.string.err_901416;
                break;
            case 901417:
                resId = R.string.err_901417;
                break;
            case 901418:
                resId = R.string.err_901418;
                break;
            case 901419:
                resId = R.string.err_901419;
                break;
            case 901420:
                resId = R.string.err_901420;
                break;
            case 901421:
                resId = R.string.err_901421;
                break;
            case 901422:
                resId = R.string.err_901422;
                break;
            case 901423:
                resId = R.string.err_901423;
                break;
            case 901424:
                resId = R.string.err_901424;
                break;
            case 901425:
                resId = R.string.err_901425;
                break;
            case 901426:
                resId = R.string.err_901426;
                break;
            case 901427:
                resId = R.string.err_901427;
                break;
            case 901428:
                resId = R.string.err_901428;
                break;
            case 901429:
                resId = R.string.err_901429;
                break;
            case 901430:
                resId = R.string.err_901430;
                break;
            case 901431:
                resId = R.string.err_901431;
                break;
            case 901432:
                resId = R.string.err_901432;
                break;
            case 901433:
                resId = R.string.err_901433;
                break;
            case 901434:
                resId = R.string.err_901434;
                break;
            case 901435:
                resId = R.string.err_901435;
                break;
            case 901436:
                resId = R.string.err_901436;
                break;
            case 901437:
                resId = R.string.err_901437;
                break;
            case 901438:
                resId = R.string.err_901438;
                break;
            case 901439:
                resId = R.string.err_901439;
                break;
            case 901440:
                resId = R.string.err_901440;
                break;
            case 901441:
                resId = R.string.err_901441;
                break;
            case 901442:
                resId = R.string.err_901442;
                break;
            case 901443:
                resId = R.string.err_901443;
                break;
            case 901444:
                resId = R.string.err_901444;
                break;
            case 901445:
                resId = R.string.err_901445;
                break;
            case 901446:
                resId = R.string.err_901446;
                break;
            case 901447:
                resId = R.string.err_901447;
                break;
            case 901448:
                resId = R.string.err_901448;
                break;
            case 901449:
                resId = R.string.err_901449;
                break;
            case 901450:
                resId = R.string.err_901450;
                break;
            case 901451:
                resId = R.string.err_901451;
                break;
            case 901452:
                resId = R.string.err_901452;
                break;
            case 901453:
                resId = R.string.err_901453;
                break;
            case 901454:
                resId = R.string.err_901454;
                break;
            case 901455:
                resId = R.string.err_901455;
                break;
            case 901456:
                resId = R.string.err_901456;
                break;
            case 901457:
                resId = R.string.err_901457;
                break;
            case 901458:
                resId = R.string.err_901458;
                break;
            case 901459:
                resId = R.string.err_901459;
                break;
            case 901460:
                resId = R.string.err_901460;
                break;
            case 901461:
                resId = R.string.err_901461;
                break;
            case 901462:
                resId = R.string.err_901462;
                break;
            case 901463:
                resId = R.string.err_901463;
                break;
            case 901464:
                resId = R.string.err_901464;
                break;
            case 901466:
                resId = R.string.err_901466;
                break;
            case 901467:
                resId = R.string.err_901467;
                break;
            case 901468:
                resId = R.string.err_901468;
                break;
            case 901469:
                resId = R.string.err_901469;
                break;
            case 901470:
                resId = R.string.err_901470;
                break;
            case 901471:
                resId = R.string.err_901471;
                break;
            case 901472:
                resId = R.string.err_901472;
                break;
            case 901474:
                resId = R.string.err_901474;
                break;
            case 901475:
                resId = R.string.err_901475;
                break;
            case 901476:
                resId = R.string.err_901476;
                break;
            case 901477:
                resId = R.string.err_901477;
                break;
            case 901478:
                resId = R.string.err_901478;
                break;
            case 901479:
                resId = R.string.err_901479;
                break;
            case 901480:
                resId = R.string.err_901480;
                break;
            case 901481:
                resId = R.string.err_901481;
                break;
            case 901482:
                resId = R.string.err_901482;
                break;
            case 901483:
                resId = R.string.err_901483;
                break;
            case 901484:
                resId = R.string.err_901484;
                break;
            // After 901484 the next label is 901495. Codes 901485 through 901494 are not listed
            // and return null.
            case 901495:
                resId = R.string.err_901495;
                break;
            case 901496:
                resId = R.string.err_901496;
                break;
            case 901497:
                resId = R.string.err_901497;
                break;
            case 901498:
                resId = R.string.err_901498;
                break;
            case 901499:
                resId = R.string.err_901499;
                break;
            case 901500:
                resId = R.string.err_901500;
                break;
            case 901501:
                resId = R.string.err_901501;
                break;
            case 901502:
                resId = R.string.err_901502;
                break;
            case 901503:
                resId = R.string.err_901503;
                break;
            case 901504:
                resId = R.string.err_901504;
                break;
            case 901505:
                resId = R.string.err_901505;
                break;
            case 901506:
                resId = R.string.err_901506;
                break;
            case 901512:
                resId = R.string.err_901512;
                break;
            case 901515:
                resId = R.string.err_901515;
                break;
            case 901516:
                resId = R.string.err_901516;
                break;
            case 901517:
                resId = R.string.err_901517;
                break;
            case 901524:
                resId = R.string.err_901524;
                break;
            case 901601:
                resId = R.string.err_901601;
                break;
            case 901602:
                resId = R.string.err_901602;
                break;
            case 901604:
                resId = R.string.err_901604;
                break;
            case 901605:
                resId = R.string.err_901605;
                break;
            case 901608:
                resId = R.string.err_901608;
                break;
            case 901700:
                resId = R.string.err_901700;
                break;
            case 901701:
                resId = R.string.err_901701;
                break;
            case 901702:
                resId = R.string.err_901702;
                break;
            case 901703:
                resId = R.string.err_901703;
                break;
            case 901704:
                resId = R.string.err_901704;
                break;
            case 901705:
                resId = R.string.err_901705;
                break;
            case 901706:
                resId = R.string.err_901706;
                break;
            case 901707:
                resId = R.string.err_901707;
                break;
            case 901708:
                resId = R.string.err_901708;
                break;
            case 901709:
                resId = R.string.err_901709;
                break;
            case 901710:
                resId = R.string.err_901710;
                break;
            case 901711:
                resId = R.string.err_901711;
                break;
            case 901712:
                resId = R.string.err_901712;
                break;
            case 901713:
                resId = R.string.err_901713;
                break;
            // Fall-through: both labels lead to one assignment, so 901716 and 902221 both produce
            // the err_901716 text. 902221 is matched here, well away from the other 9022xx codes,
            // so look here before adding it again near 902212.
            case 901716:
            case 902221:
                resId = R.string.err_901716;
                break;
            // Three labels share err_901717. The two 9022xx codes among them are matched here
            // rather than in the 9022xx part of the switch.
            case 901717:
            case 902220:
            case 902222:
                resId = R.string.err_901717;
                break;
            case 901718:
                resId = R.string.err_901718;
                break;
            case 901719:
                resId = R.string.err_901719;
                break;
            // This code maps straight to err_unknow, the same id both wrapper methods use as their
            // last fallback. Its lookup result is therefore the generic text. In the BizCodeModel
            // overload, the model's own message is consulted only if that resource resolves to
            // empty.
            case 901720:
                resId = R.string.err_unknow;
                break;
            case 901721:
                resId = R.string.err_901721;
                break;
            case 901722:
                resId = R.string.err_901722;
                break;
            case 901723:
                resId = R.string.err_901723;
                break;
            // Eleven labels share err_901737: 901724, 901726 through 901730, 901732, 901733, and
            // 901735 through 901737. The codes in between (901725, 901731 and 901734) are not part
            // of the group. Each of them has its own case just below.
            case 901724:
            case 901726:
            case 901727:
            case 901728:
            case 901729:
            case 901730:
            case 901732:
            case 901733:
            case 901735:
            case 901736:
            case 901737:
                resId = R.string.err_901737;
                break;
            // 901725 is handled separately from the shared group above even though it sits inside
            // that numeric range. Adding it to the group's labels instead would be a duplicate
            // label and would not compile.
            case 901725:
                resId = R.string.err_901725;
                break;
            case 901731:
                resId = R.string.err_901731;
                break;
            case 901734:
                resId = R.string.err_901734;
                break;
            case 901738:
                resId = R.string.err_901738;
                break;
            case 901739:
                resId = R.string.err_901739;
                break;
            case 901740:
                resId = R.string.err_901740;
                break;
            case 901746:
                resId = R.string.err_901746;
                break;
            case 901747:
                resId = R.string.err_901747;
                break;
            case 901748:
                resId = R.string.err_901748;
                break;
            case 901749:
                resId = R.string.err_901749;
                break;
            // After 901749 the next label is 901809, so none of the codes in between are listed.
            // For example, 901800 returns null from this method.
            case 901809:
                resId = R.string.err_901809;
                break;
            case 901810:
                resId = R.string.err_901810;
                break;
            case 901815:
                resId = R.string.err_901815;
                break;
            case 901823:
                resId = R.string.err_901823;
                break;
            case 901825:
                resId = R.string.err_901825;
                break;
            case 901832:
                resId = R.string.err_901832;
                break;
            case 901838:
                resId = R.string.err_901838;
                break;
            case 901839:
                resId = R.string.err_901839;
                break;
            case 901842:
                resId = R.string.err_901842;
                break;
            case 901846:
                resId = R.string.err_901846;
                break;
            case 901847:
                resId = R.string.err_901847;
                break;
            case 901848:
                resId = R.string.err_901848;
                break;
            case 901851:
                resId = R.string.err_901851;
                break;
            case 901856:
                resId = R.string.err_901856;
                break;
            case 901862:
                resId = R.string.err_901862;
                break;
            case 901868:
                resId = R.string.err_901868;
                break;
            case 902000:
                resId = R.string.err_902000;
                break;
            case 902001:
                resId = R.string.err_902001;
                break;
            case 902002:
                resId = R.string.err_902002;
                break;
            // 902004 has no resource of its own. It falls through to 902003's assignment, so both
            // codes show the same err_902003 text.
            case 902003:
            case 902004:
                resId = R.string.err_902003;
                break;
            case 902005:
                resId = R.string.err_902005;
                break;
            case 902006:
                resId = R.string.err_902006;
                break;
            case 902007:
                resId = R.string.err_902007;
                break;
            case 902008:
                resId = R.string.err_902008;
                break;
            case 902009:
                resId = R.string.err_902009;
                break;
            case 902050:
                resId = R.string.err_902050;
                break;
            case 902051:
                resId = R.string.err_902051;
                break;
            case 902052:
                resId = R.string.err_902052;
                break;
            case 902053:
                resId = R.string.err_902053;
                break;
            case 902054:
                resId = R.string.err_902054;
                break;
            case 902055:
                resId = R.string.err_902055;
                break;
            case 902057:
                resId = R.string.err_902057;
                break;
            // 902064 and 902065 are listed, while 902056 and 902058 through 902063 are not and
            // reach default.
            case 902064:
                resId = R.string.err_902064;
                break;
            case 902065:
                resId = R.string.err_902065;
                break;
            case 902076:
                resId = R.string.err_902076;
                break;
            case 902077:
                resId = R.string.err_902077;
                break;
            case 902100:
                resId = R.string.err_902100;
                break;
            case 902101:
                resId = R.string.err_902101;
                break;
            case 902102:
                resId = R.string.err_902102;
                break;
            case 902103:
                resId = R.string.err_902103;
                break;
            case 902104:
                resId = R.string.err_902104;
                break;
            case 902105:
                resId = R.string.err_902105;
                break;
            case 902106:
                resId = R.string.err_902106;
                break;
            case 902107:
                resId = R.string.err_902107;
                break;
            case 902108:
                resId = R.string.err_902108;
                break;
            case 902109:
                resId = R.string.err_902109;
                break;
            case 902111:
                resId = R.string.err_902111;
                break;
            case 902112:
                resId = R.string.err_902112;
                break;
            case 902200:
                resId = R.string.err_902200;
                break;
            case 902207:
                resId = R.string.err_902207;
                break;
            case 902212:
                resId = R.string.err_902212;
                break;
            case 902301:
                resId = R.string.err_902301;
                break;
            case 902302:
                resId = R.string.err_902302;
                break;
            case 902305:
                resId = R.string.err_902305;
                break;
            case 902307:
                resId = R.string.err_902307;
                break;
            case 902310:
                resId = R.string.err_902310;
                break;
            case 902311:
                resId = R.string.err_902311;
                break;
            case 902400:
                resId = R.string.err_902400;
                break;
            case 902401:
                resId = R.string.err_902401;
                break;
            case 902402:
                resId = R.string.err_902402;
                break;
            case 902403:
                resId = R.string.err_902403;
                break;
            case 902404:
                resId = R.string.err_902404;
                break;
            case 902405:
                resId = R.string.err_902405;
                break;
            case 902406:
                resId = R.string.err_902406;
                break;
            case 902407:
                resId = R.string.err_902407;
                break;
            case 902408:
                resId = R.string.err_902408;
                break;
            case 902409:
                resId = R.string.err_902409;
                break;
            case 902410:
                resId = R.string.err_902410;
                break;
            case 902411:
                resId = R.string.err_902411;
                break;
            case 902412:
                resId = R.string.err_902412;
                break;
            case 902413:
                resId = R.string.err_902413;
                break;
            case 902414:
                resId = R.string.err_902414;
                break;
            case 902415:
                resId = R.string.err_902415;
                break;
            case 902416:
                resId = R.string.err_902416;
                break;
            case 902417:
                resId = R.string.err_902417;
                break;
            // 902429 shares err_902418 and is placed here instead of after 902428. A search by
            // number is the reliable way to find where a code is handled.
            case 902418:
            case 902429:
                resId = R.string.err_902418;
                break;
            case 902419:
                resId = R.string.err_902419;
                break;
            case 902420:
                resId = R.string.err_902420;
                break;
            case 902421:
                resId = R.string.err_902421;
                break;
            case 902426:
                resId = R.string.err_902426;
                break;
            case 902428:
                resId = R.string.err_902428;
                break;
            // This case uses an error_ id in the middle of the err_ 9024xx run, so the code and
            // its resource name differ by prefix only.
            case 902432:
                resId = R.string.error_902432;
                break;
            // Three consecutive codes share err_902435. The lookup returns identical text for
            // 902435, 902436 and 902437.
            case 902435:
            case 902436:
            case 902437:
                resId = R.string.err_902435;
                break;
            case 902438:
                resId = R.string.err_902438;
                break;
            case 902440:
                resId = R.string.err_902440;
                break;
            case 902441:
                resId = R.string.err_902441;
                break;
            case 902442:
                resId = R.string.err_902442;
                break;
            case 902447:
                resId = R.string.err_902447;
                break;
            case 902448:
                resId = R.string.err_902448;
                break;
            case 902449:
                resId = R.string.err_902449;
                break;
            case 902451:
                resId = R.string.err_902451;
                break;
            case 902500:
                resId = R.string.err_902500;
                break;
            case 902501:
                resId = R.string.err_902501;
                break;
            case 902502:
                resId = R.string.err_902502;
                break;
            case 902503:
                resId = R.string.err_902503;
                break;
            case 902504:
                resId = R.string.err_902504;
                break;
            case 902505:
                resId = R.string.err_902505;
                break;
            case 902506:
                resId = R.string.err_902506;
                break;
            case 902507:
                resId = R.string.err_902507;
                break;
            case 902508:
                resId = R.string.err_902508;
                break;
            case 902509:
                resId = R.string.err_902509;
                break;
            case 902510:
                resId = R.string.err_902510;
                break;
            case 902511:
                resId = R.string.err_902511;
                break;
            case 902512:
                resId = R.string.err_902512;
                break;
            case 902513:
                resId = R.string.err_902513;
                break;
            case 902514:
                resId = R.string.err_902514;
                break;
            // 902534 stands alone after 902514. Codes 902515 through 902533 are not listed and
            // return null.
            case 902534:
                resId = R.string.err_902534;
                break;
            case 902600:
                resId = R.string.err_902600;
                break;
            case 902601:
                resId = R.string.err_902601;
                break;
            case 902700:
                resId = R.string.err_902700;
                break;
            case 902701:
                resId = R.string.err_902701;
                break;
            case 902702:
                resId = R.string.err_902702;
                break;
            case 902800:
                resId = R.string.err_902800;
                break;
            case 902801:
                resId = R.string.err_902801;
                break;
            case 902802:
                resId = R.string.err_902802;
                break;
            case 902803:
                resId = R.string.err_902803;
                break;
            case 902804:
                resId = R.string.err_902804;
                break;
            case 902805:
                resId = R.string.err_902805;
                break;
            case 902806:
                resId = R.string.err_902806;
                break;
            case 902807:
                resId = R.string.err_902807;
                break;
            case 902808:
                resId = R.string.err_902808;
                break;
            case 902809:
                resId = R.string.err_902809;
                break;
            case 902810:
                resId = R.string.err_902810;
                break;
            case 902811:
                resId = R.string.err_902811;
                break;
            case 902812:
                resId = R.string.err_902812;
                break;
            case 902813:
                resId = R.string.err_902813;
                break;
            case 902814:
                resId = R.string.err_902814;
                break;
            case 902815:
                resId = R.string.err_902815;
                break;
            case 902816:
                resId = R.string.err_902816;
                break;
            case 902817:
                resId = R.string.err_902817;
                break;
            case 902818:
                resId = R.string.err_902818;
                break;
            case 902821:
                resId = R.string.err_902821;
                break;
            case 902822:
                resId = R.string.err_902822;
                break;
            case 902823:
                resId = R.string.err_902823;
                break;
            case 902824:
                resId = R.string.err_902824;
                break;
            case 902825:
                resId = R.string.err_902825;
                break;
            case 902832:
                resId = R.string.err_902832;
                break;
            case 902900:
                resId = R.string.err_902900;
                break;
            case 903000:
                resId = R.string.err_903000;
                break;
            case 903001:
                resId = R.string.err_903001;
                break;
            case 903002:
                resId = R.string.err_903002;
                break;
            case 903003:
                resId = R.string.err_903003;
                break;

            case 903100:
                resId = R.string.err_903100;
                break;
            case 903101:
                resId = R.string.err_903101;
                break;
            // error_ prefix again, and 903108 below uses it too. The err_ and error_ resources are
            // separate ids, so which one is named here decides the text.
            case 903106:
                resId = R.string.error_903106;
                break;
            case 903108:
                resId = R.string.error_903108;
                break;
            case 903115:
                resId = R.string.err_903115;
                break;
            case 903116:
                resId = R.string.err_903116;
                break;
            case 903117:
                resId = R.string.err_903117;
                break;
            case 903118:
                resId = R.string.err_903118;
                break;
            case 903120:
                resId = R.string.err_903120;
                break;
            case 903121:
                resId = R.string.err_903121;
                break;
            case 903200:
                resId = R.string.err_903200;
                break;
            case 903203:
                resId = R.string.err_903203;
                break;
            case 903207:
                resId = R.string.err_903207;
                break;
            case 903209:
                resId = R.string.err_903209;
                break;
            case 903210:
                resId = R.string.err_903210;
                break;
            case 903211:
                resId = R.string.err_903211;
                break;
            // error_903212 is the only error_ id among the 9032xx cases. The neighbouring cases
            // use err_ names.
            case 903212:
                resId = R.string.error_903212;
                break;
            case 903219:
                resId = R.string.err_903219;
                break;
            case 903221:
                resId = R.string.err_903221;
                break;
            case 903224:
                resId = R.string.err_903224;
                break;
            case 903225:
                resId = R.string.err_903225;
                break;
            case 903226:
                resId = R.string.err_903226;
                break;
            case 903301:
                resId = R.string.err_903301;
                break;
            case 903304:
                resId = R.string.err_903304;
                break;
            case 903305:
                resId = R.string.err_903305;
                break;
            case 903307:
                resId = R.string.err_903307;
                break;
            case 903308:
                resId = R.string.err_903308;
                break;
            case 903309:
                resId = R.string.err_903309;
                break;
            case 903310:
                resId = R.string.err_903310;
                break;

            // Only 906002 and 906005 are listed in this range, so 906003 and 906004 return null.
            case 906002:
                resId = R.string.err_906002;
                break;
            case 906005:
                resId = R.string.err_906005;
                break;

            // 907000 and 907001 share err_907000 through fall-through. There is no err_907001
            // reference in this switch.
            case 907000:
            case 907001:
                resId = R.string.err_907000;
                break;
            case 907006:
                resId = R.string.err_907006;
                break;
            case 907007:
                resId = R.string.err_907007;
                break;
            case 907008:
                resId = R.string.err_907008;
                break;
            case 907009:
                resId = R.string.err_907009;
                break;
            // Three codes share err_907021, so 907022 and 907023 resolve to the same resource as
            // 907021.
            case 907021:
            case 907022:
            case 907023:
                resId = R.string.err_907021;
                break;
            case 907024:
                resId = R.string.err_907024;
                break;
            case 907031:
                resId = R.string.err_907031;
                break;
            // 908101 to 908104 are the last explicit labels before default. A code such as 908105
            // is not listed and returns null.
            case 908101:
                resId = R.string.err_908101;
                break;
            case 908102:
                resId = R.string.err_908102;
                break;
            case 908103:
                resId = R.string.err_908103;
                break;
            case 908104:
                resId = R.string.err_908104;
                break;
            // 0 marks no entry. Android resource ids are never 0, so this value cannot be confused
            // with a real R.string id. Any code not matched above, including negative numbers
            // other than -100111, ends here.
            default:
                resId = 0;
                break;
        }

        // The resource is resolved only when a case matched. The 0 sentinel turns into null
        // instead of being passed to AppWrapper.getString. Example: 902004 gives err_902003's id,
        // which is non-zero, so its text is returned. 12345 gives 0, so the method returns null.
        return 0 == resId ? null : AppWrapper.getString(resId);
    }

    /**
     * bizcode错误码
     */
    public static String getBizCodeMessage(BizCodeModel bizCodeModel) {
        // bizCodeModel must not be null, because getBizCode is called on it before anything is
        // checked. A null argument throws NullPointerException here.
        int bizCode = bizCodeModel.getBizCode();
        String msg = getBizCodeMessage(bizCode);
        // TextUtils.isEmpty is true for both null and "". So the model's message is tried when the
        // code is unlisted (null) and also when a listed resource resolves to an empty string.
        if (TextUtils.isEmpty(msg)) {
            // getMsg is called twice, once to test it and once to read it. The test is what keeps
            // an empty or null model message from being returned.
            if (!TextUtils.isEmpty(bizCodeModel.getMsg())) {
                msg = bizCodeModel.getMsg();
            } else {
                // Last resort, so this overload does not hand back null or empty text unless
                // err_unknow itself resolves to empty.
                msg = AppWrapper.getString(R.string.err_unknow);
            }
        }

        // Logs after the fallbacks have run, so the line shows the text actually returned, not the
        // raw lookup result.
        YLog.i(TAG, "getBizCodeMessage: bizCode=" + bizCode + " msg=" + msg);
        return msg;
    }

    /**
     * bizcode错误码,无为空的情况
     */
    public static String getBizCodeMessageNotEmpty(int bizCode) {
        String msg;
        // Uses the int lookup directly. Null from it means the code is not in the switch, which
        // the check below handles.
        msg = getBizCodeMessage(bizCode);

        // Covers null from an unlisted code and an empty resolved resource. Either way the generic
        // err_unknow text is used.
        if (TextUtils.isEmpty(msg)) {
            msg = AppWrapper.getString(R.string.err_unknow);
        }

        // The log text starts with the same "getBizCodeMessage:" label as the model overload, so
        // the tag and prefix alone do not show which method produced the line.
        YLog.i(TAG, "getBizCodeMessage: bizCode=" + bizCode + " msg=" + msg);
        return msg;
    }
}
