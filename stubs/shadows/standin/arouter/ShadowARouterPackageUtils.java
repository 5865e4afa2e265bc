// Stand-in for ARouter's app-version check (PackageUtils): on the JVM the route tables are always
// looked up afresh, and no version is recorded.
package standin.arouter;

import android.content.Context;

import com.alibaba.android.arouter.utils.PackageUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PackageUtils.class)
public class ShadowARouterPackageUtils {

    @Implementation
    protected static boolean isNewVersion(Context context) {
        return true;
    }

    @Implementation
    protected static void updateVersion(Context context) {
    }
}
