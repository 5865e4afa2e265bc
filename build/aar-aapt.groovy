// Build step run by gmavenplus (pom.xml) before the compilers:
// 1. Each AAR among the dependencies is unpacked under target/aars; its classes.jar stands in for
//    the AAR on the compile and test class paths (Maven itself puts no AAR on a class path).
// 2. aapt compiles src/main/res with the AARs' res/ into target/resources.ap_ and generates R for
//    the manifest's package, for every other R package that the sources import or use, and for
//    the AARs' packages; packages whose R.java is among the sources keep theirs.
// 3. test_config.properties tells Robolectric where the resource apk, manifest and assets are.
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def jarHandler = session.container.lookup(org.apache.maven.artifact.handler.ArtifactHandler, 'jar')

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dest, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> z.getInputStream(e).withCloseable { os << it } }
        }
    }
}

// The AARs' resources were written for aapt2: aapt (1) wants <item type="id"> for <id>, no format
// on android: attributes, each attribute only once in a declare-styleable, and @+id for an id
// that a layout names before it is declared.
def forAapt1 = { String xml ->
    xml = xml.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
    xml = xml.replaceAll(/<attr format="[^"]*" name="android:/, '<attr name="android:')
    xml.replaceAll(/(?s)<declare-styleable[^>]*>.*?<\/declare-styleable>/) { String block ->
        def seen = new HashSet<String>()
        block.replaceAll(/(?s)<attr name="([^"]+)"(\s*\/>|.*?<\/attr>)\s*/) { all, name, rest -> seen.add(name) ? all : '' }
    }
}

def resDirs = []
def packages = new LinkedHashSet<String>()
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aars/${a.groupId}_${a.artifactId}-${a.version}")
    if (!new File(dir, 'AndroidManifest.xml').exists()) {
        unzip(a.file, dir)
        if (new File(dir, 'res').isDirectory()) new File(dir, 'res').eachFileRecurse(groovy.io.FileType.FILES) { f ->
            if (!f.name.endsWith('.xml')) return
            f.text = f.parentFile.name.startsWith('values') ? forAapt1(f.text) : f.text.replace('"@id/', '"@+id/')
        }
    }
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler = jarHandler
    if (a.scope == 'test') return
    def res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) resDirs << res
    packages << new groovy.xml.XmlSlurper().parse(new File(dir, 'AndroidManifest.xml')).@package.text()
}

def src = new File(base, 'src/main/java')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appPackage = new groovy.xml.XmlSlurper().parse(manifest).@package.text()
src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (!(f.name.endsWith('.java') || f.name.endsWith('.kt')) || f.name == 'R.java') return
    def text = f.text
    (text =~ /(?m)^import\s+([\w.]+)\.R;?\s*$/).each { packages << it[1] }
    def types = 'string|id|layout|drawable|color|dimen|style|styleable|mipmap|raw|anim|array|attr|integer|bool|plurals|xml|font|animator|interpolator|menu'
    (text =~ /\b([a-z]\w*(?:\.[a-z]\w*)+)\.R\.(?:$types)\./).each { packages << it[1] }
    def pkg = (text =~ /(?m)^package\s+([\w.]+)/)
    if (pkg.find() && text =~ /(?<![\w.])R\.(?:$types)\./) packages << pkg.group(1)
}
packages.removeAll { new File(src, it.replace('.', '/') + '/R.java').exists() || it == appPackage }

def gen = new File(project.properties['generated.r'])
gen.deleteDir(); gen.mkdirs()
def apk = new File(target, 'resources.ap_')
def assets = new File(base, 'src/main/assets')
def cmd = [project.properties['aapt'], 'package', '-f', '-m', '--auto-add-overlay', '-J', gen.path,
           '-M', manifest.path, '-I', project.properties['framework.res'], '-F', apk.path,
           '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
if (assets.isDirectory()) cmd += ['-A', assets.path]
if (packages) cmd += ['--extra-packages', packages.join(':')]
def p = cmd.execute()
def err = new StringBuffer()
p.consumeProcessOutput(new StringBuffer(), err)
if (p.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)
project.addCompileSourceRoot(gen.path)

def config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
def props = new Properties()
props['android_resource_apk'] = apk.path
props['android_merged_manifest'] = manifest.path
props['android_merged_assets'] = assets.path
props['android_custom_package'] = appPackage
config.withOutputStream { props.store(it, null) }
