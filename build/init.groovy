// Runs at initialize: resolves deps.txt through Maven's resolver, unpacks the AARs, runs aapt for
// R and resources.ap_, and puts every jar on the classpaths (see ../shared/ANDROID-BUILD.md).
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.resolution.ArtifactRequest

def target = new File(project.build.directory)
def entries = new File(project.basedir, 'deps.txt').readLines()*.trim().findAll { it && !it.startsWith('#') }.collect {
  def words = it.split(/\s+/), gav = words[0].split(':')
  [g: gav[0], a: gav[1], v: gav[2], aar: 'aar' in words, scope: words.find { it in ['test', 'provided'] } ?: 'compile']
}
def results = session.container.lookup(RepositorySystem).resolveArtifacts(session.repositorySession, entries.collect {
  new ArtifactRequest(new org.eclipse.aether.artifact.DefaultArtifact(it.g, it.a, it.aar ? 'aar' : 'jar', it.v), project.remoteProjectRepositories, null)
})
def handler = new DefaultArtifactHandler('jar')
handler.addedToClasspath = true
def artifacts = new LinkedHashSet(), resDirs = [], packages = []
entries.eachWithIndex { e, i ->
  def jars = [results[i].artifact.file]
  if (e.aar) {
    def dir = new File(target, "aar/$e.a-$e.v")
    if (!dir.exists()) new java.util.zip.ZipFile(jars[0]).withCloseable { zip ->
      zip.entries().each { entry ->
        def file = new File(dir, entry.name)
        if (entry.directory) return
        file.parentFile.mkdirs()
        file.bytes = zip.getInputStream(entry).bytes
        // aapt 1 reads no <id name="x"/> in values
        if (entry.name ==~ /res\/values[^\/]*\/.*\.xml/) file.text = file.text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item name="$1" type="id"/>')
      }
    }
    jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
    def rTxt = new File(dir, 'R.txt')
    if (e.scope != 'test' && new File(dir, 'res').exists()) resDirs << new File(dir, 'res').path
    if (e.scope != 'test' && rTxt.exists() && rTxt.length() > 0)
      packages << (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
  }
  jars.findAll { it.exists() }.eachWithIndex { jar, j ->
    def artifact = new DefaultArtifact(e.g, j ? "$e.a-$jar.name" : e.a, e.v, e.scope, 'jar', null, handler)
    artifact.file = jar
    artifacts << artifact
  }
}

def run = { List cmd ->
  def process = cmd.execute(null, project.basedir), out = new StringBuilder()
  process.waitForProcessOutput(out, out)
  if (process.exitValue()) throw new IllegalStateException("failed: $cmd\n$out")
}
// The android: attributes newer than framework-res.apk (API 29) that library resources use, with
// their ids in android-all's android.R$attr.
def stub = new File(target, 'android-stub')
new File(stub, 'res/values').mkdirs()
new File(stub, 'AndroidManifest.xml').text = '<manifest package="android"/>'
new File(stub, 'res/values/attrs.xml').text = '<resources>' + [
  lStar: '0x01010647', windowSplashScreenBackground: '0x0101062c', windowSplashScreenAnimatedIcon: '0x0101062d', windowSplashScreenAnimationDuration: '0x0101062e', windowSplashScreenIconBackgroundColor: '0x01010630', windowSplashScreenBrandingImage: '0x0101062f'
].collect { name, id -> "<attr name=\"$name\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/><public type=\"attr\" name=\"$name\" id=\"$id\"/>" }.join() + '</resources>'
run(['aapt', 'package', '-f', '-x', '-M', "$stub/AndroidManifest.xml", '-S', "$stub/res", '-F', "$stub/stub.apk"])
def r = new File(target, 'generated-sources/r')
r.mkdirs()
run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res'] +
  resDirs.collectMany { ['-S', it] } + ['-I', "$stub/stub.apk", '-I', '/usr/share/android-framework-res/framework-res.apk',
  '--extra-packages', packages.unique().join(':'), '-J', r.path, '-F', "$target/resources.ap_"])

def listed = entries.collect { "$it.g:$it.a" } as Set
project.setResolvedArtifacts(artifacts + project.artifacts.findAll { !("$it.groupId:$it.artifactId" in listed) })
