// Stand-in for the native engine's dial plan (aqua DialPlan): a Robolectric shadow that matches a dialled number
// against the rules of dialplan.properties (prefix and digit count, by priority) and keeps the numbers dialled,
// newest first, as the dial history.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.dial_plan.CallRule;
import com.lanvilio.aqua.dial_plan.CallType;
import com.lanvilio.aqua.dial_plan.DialData;
import com.lanvilio.aqua.dial_plan.DialHistoryRecord;
import com.lanvilio.aqua.dial_plan.DialPlan;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

@Implements(DialPlan.class)
public class ShadowDialPlan {
    /** The rules, lowest priority number first. */
    private static final List<CallRule> sRules = new ArrayList<>();
    private static final ArrayList<DialHistoryRecord> sHistory = new ArrayList<>();

    static {
        Properties settings = ShadowCommonInfo.properties("dialplan.properties");
        for (String key : settings.stringPropertyNames()) {
            if (key.startsWith("rule.")) {
                String[] f = settings.getProperty(key).split("\\|", -1);
                sRules.add(new CallRule(Integer.parseInt(key.substring(5)), Integer.parseInt(f[0].trim()), f[1].trim(),
                        Integer.parseInt(f[2].trim()), Integer.parseInt(f[3].trim()), f[4].trim()));
            }
        }
        sRules.sort((a, b) -> Integer.compare(a.getPriority(), b.getPriority()));
    }

    /** The number goes into the dial history; the first rule it fits says what it is (none: invalid). */
    @Implementation
    protected static void dial(String data, Callback<DialData> result) {
        String number = data == null ? "" : data.trim();
        if (!number.isEmpty()) {
            sHistory.add(0, new DialHistoryRecord(number, System.currentTimeMillis()));
        }
        for (CallRule rule : sRules) {
            if (number.startsWith(rule.getPrefix()) && number.length() >= rule.getMinNumber()
                    && number.length() <= rule.getMaxNumber()) {
                result.onSuccess(new DialData(rule.getCallType(), rule.getUrlSuffix()));
                return;
            }
        }
        result.onSuccess(new DialData(CallType.Invalid, ""));
    }

    @Implementation
    protected static void getDialHistory(Callback<ArrayList<DialHistoryRecord>> result) {
        result.onSuccess(new ArrayList<>(sHistory));
    }
}
