// Stand-in for ARouter's dex scan (ClassUtils.getFileNameByPackageName, PackageUtils): on the JVM there
// are no dex files, so the generated route tables are found on the class path instead.
package standin.arouter;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

@Implements(ClassUtils.class)
public class ShadowARouterClassUtils {

    /** The top-level classes of the package, from the class path's folders and jars. */
    @Implementation
    protected static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> classNames = new HashSet<>();
        String path = packageName.replace('.', '/');
        Enumeration<URL> urls = ClassLoader.getSystemClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                File[] files = new File(url.getPath()).listFiles();
                if (files != null) {
                    for (File file : files) {
                        add(classNames, packageName + "." + file.getName());
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    if (name.startsWith(path + "/") && name.indexOf('/', path.length() + 1) < 0) {
                        add(classNames, name.replace('/', '.'));
                    }
                }
            }
        }
        return classNames;
    }

    private static void add(Set<String> classNames, String fileName) {
        if (fileName.endsWith(".class")) {
            classNames.add(fileName.substring(0, fileName.length() - ".class".length()));
        }
    }
}
