// Stand-in for the engine's common profile (aqua common_profile.CommonProfile): a Robolectric shadow answering
// the country code list: every region that has a telephone calling code (libphonenumber), with its Chinese and
// English names (the JDK's locale data), ordered by region code.
package standin.aqua;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.common_profile.CommonProfile;
import com.lanvilio.aqua.common_profile.CountryCode;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeSet;

@Implements(CommonProfile.class)
public class ShadowCommonProfile {

    @Implementation
    protected static Response<ArrayList<CountryCode>> getCountryCodeList() {
        PhoneNumberUtil phones = PhoneNumberUtil.getInstance();
        ArrayList<CountryCode> list = new ArrayList<>();
        for (String region : new TreeSet<>(phones.getSupportedRegions())) {
            Locale country = new Locale("", region);
            list.add(new CountryCode().setCode(region).setCnName(country.getDisplayCountry(Locale.SIMPLIFIED_CHINESE))
                    .setEnName(country.getDisplayCountry(Locale.ENGLISH))
                    .setNumber(String.valueOf(phones.getCountryCodeForRegion(region))));
        }
        return new Response<>(list, 900200, "");
    }
}
