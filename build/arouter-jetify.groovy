// Build step run by gmavenplus (pom.xml) after aar-aapt.groovy. ARouter 1.5.2 was written for the
// support library: its annotation processor takes @Route on an android.app or support-library
// Fragment only, and its navigation hands a FRAGMENT route its arguments through the support-library
// class. Jetifier rewrites both jars to androidx, into target/arouter:
// - arouter-api's classes.jar, which then stands for the AAR on the class paths;
// - arouter-compiler, which with its own dependencies is the processor path of javac
//   (property arouter.processorpath) and of kapt (property arouter.kapt.apclasspath).
import com.android.tools.build.jetifier.core.config.ConfigParser
import com.android.tools.build.jetifier.processor.FileMapping
import com.android.tools.build.jetifier.processor.Processor

def out = new File(project.build.directory, 'arouter')
out.mkdirs()
def api = project.artifacts.find { it.groupId == 'com.alibaba' && it.artifactId == 'arouter-api' }
def compiler = pluginArtifacts.find { it.groupId == 'com.alibaba' && it.artifactId == 'arouter-compiler' }
def compilerDeps = pluginArtifacts.findAll { a ->
    a != compiler && a.dependencyTrail.any { it.startsWith('com.alibaba:arouter-compiler:') }
}
def jetApi = new File(out, 'arouter-api.jar')
def jetCompiler = new File(out, 'arouter-compiler.jar')
// (Processor.Companion would name the nested class in Groovy: the companion object is a static field.)
def jetifier = Processor.getField('Companion').get(null)
        .createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null)
jetifier.transform2([new FileMapping(api.file, jetApi), new FileMapping(compiler.file, jetCompiler)] as Set, true, false)
api.file = jetApi

def processorPath = [jetCompiler] + compilerDeps*.file
project.properties['arouter.processorpath'] = processorPath.join(File.pathSeparator)
project.properties['arouter.kapt.apclasspath'] =
        processorPath.collect { "plugin:org.jetbrains.kotlin.kapt3:apclasspath=$it" }.join(',')
