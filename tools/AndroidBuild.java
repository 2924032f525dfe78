/*
 * Turns an app's res, manifest and assets plus a folder of AAR libraries into the inputs
 * Robolectric needs, then records enough state to skip the work next time. main drives every step
 * in a fixed order, and the other methods are static helpers. path() reads the shared opt map, so
 * main must fill it from the arguments before anything calls path(). Zip entries are read in place
 * and written under work, classes or testClasses, and safe() checks each entry path against its
 * root. The manifest is merged as a DOM tree, and values XML is rewritten as text by regex. aapt
 * runs as a child process, and its exit code decides whether the stamp and options file get
 * written.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Android resource step for a plain Maven build (no Android Gradle plugin). Run as a single-file program:
 *   java AndroidBuild.java key=value ...
 * keys: aapt, framework (one or more android jars/apks for -I, separated by the path separator), manifest, res,
 *       assets, aars (dir of main .aar files), allAars (dir of all .aar files of the test class path), classes, testClasses,
 *       work (scratch/output dir), rOut (R.java output dir), testConfig (path of com/android/tools/test_config.properties),
 *       stripAttrs (optional, comma list of attr names such as android:lStar to drop from AAR values: see report),
 *       packages (optional, colon list of further packages that get the same R class).
 * Steps:
 *  1. copies the classes (and META-INF/services) of classes.jar + libs/*.jar of every main AAR into `classes`,
 *     of every test AAR into `testClasses`;
 *  2. extracts each main AAR's res/ into work/aar-res/NAME/res, merges app + AAR assets/ into work/assets, reads each
 *     AAR's package name from its AndroidManifest.xml;
 *  3. merges the manifests (app manifest + library permissions and components, ${applicationId} replaced) into
 *     work/AndroidManifest.xml;
 *  4. runs `aapt package` once: R.java for the app package and every AAR package (--extra-packages) into rOut and the
 *     compiled resources APK work/resources.ap_ (manifest + resources.arsc + res + assets);
 *  5. writes test_config.properties (android_merged_manifest, android_resource_apk, android_custom_package,
 *     android_merged_assets) for Robolectric's binary resources mode.
 * Skips everything when work/.stamp is newer than every input.
 */
public class AndroidBuild {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Filled by main from the arguments and read by path(). Insertion order matters because main
     * joins the values into the options key. A repeated key keeps its first position but takes the
     * last value.
     */
    private static final Map<String, String> opt = new LinkedHashMap<>();
    /**
     * Matches aapt2's id shorthand, either self-closing or with an empty body: <id name="foo"/>
     * and <id name="foo"></id> both capture foo.
     */
    private static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(?:/>|>\\s*</id>)");

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            // Splits at the first '=', so a value may itself contain '=': "packages=a=b" gives key
            // packages and value a=b.
            int i = a.indexOf('=');
            if (i < 0) throw new IllegalArgumentException("expected key=value: " + a);
            opt.put(a.substring(0, i), a.substring(i + 1));
        }
        long t0 = System.nanoTime();
        Path work = path("work");
        Path manifest = path("manifest");
        Path res = path("res");
        Path assets = opt.containsKey("assets") ? path("assets") : null;
        Path rOut = path("rOut");
        Path testConfig = path("testConfig");
        Path apk = work.resolve("resources.ap_");
        Path mergedManifest = work.resolve("AndroidManifest.xml");
        Path mergedAssets = work.resolve("assets");
        // Sorted by path, so the AAR order is the same on every run, and with it the order of
        // class overwrites and of -S folders.
        List<Path> aars = listAars(path("aars"));
        // allAars = every AAR of the test class path; the test-only ones are those not among the main ones
        Set<String> mainNames = aars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        // Main and test AARs are compared by file name only.
        List<Path> testAars = (opt.containsKey("allAars") ? listAars(path("allAars")) : List.<Path>of()).stream()
                .filter(p -> !mainNames.contains(p.getFileName().toString())).collect(Collectors.toList());

        Path stamp = work.resolve(".stamp");
        List<Path> inputs = new ArrayList<>(aars);
        inputs.addAll(testAars);
        inputs.add(manifest);
        inputs.addAll(walkFiles(res));
        if (assets != null) inputs.addAll(walkFiles(assets));
        // The options key is all values joined by newlines in argument order: aapt=x then res=y
        // gives "x\ny". A changed value or a changed order makes the stored key differ and forces
        // a rebuild.
        String optKey = String.join("\n", opt.values());
        Path optFile = work.resolve(".options");
        // Up to date only if every output and the explode markers exist and the options match. The
        // testClasses marker is required only when there are test-only AARs.
        boolean fresh = Files.exists(stamp) && Files.exists(apk) && Files.exists(testConfig)
                && Files.exists(path("classes").resolve(".aars-exploded")) && Files.isDirectory(rOut)
                && (testAars.isEmpty() || Files.exists(path("testClasses").resolve(".aars-exploded")))
                && Files.exists(optFile) && Files.readString(optFile).equals(optKey);
        if (fresh) {
            FileTime t = Files.getLastModifiedTime(stamp);
            for (Path p : inputs) {
                // An input whose time equals the stamp's counts as changed (>= 0). Missing paths
                // and directories are skipped.
                if (Files.exists(p) && !Files.isDirectory(p) && Files.getLastModifiedTime(p).compareTo(t) >= 0) {
                    fresh = false;
                    break;
                }
            }
        }
        if (fresh) {
            System.out.println("[AndroidBuild] up to date (" + aars.size() + " aars, " + testAars.size() + " test aars)");
            return;
        }

        // 1. classes
        int n1 = explodeClasses(aars, path("classes"));
        // Test-only AARs go to testClasses. When there are none, that folder and its marker are
        // left untouched.
        int n2 = testAars.isEmpty() ? 0 : explodeClasses(testAars, path("testClasses"));
        System.out.println("[AndroidBuild] classes: " + aars.size() + " aars -> " + n1 + " files; "
                + testAars.size() + " test aars -> " + n2 + " files");

        // 2. res, assets, packages
        Path aarRes = work.resolve("aar-res");
        // Both outputs are wiped every run so files of removed AARs or assets do not linger. App
        // assets are copied in first, so the existence check below gives them precedence over
        // library assets.
        deleteTree(aarRes);
        deleteTree(mergedAssets);
        Files.createDirectories(aarRes);
        Files.createDirectories(mergedAssets);
        if (assets != null && Files.isDirectory(assets)) copyTree(assets, mergedAssets, false);
        Document appManifest = parse(Files.readAllBytes(manifest));
        // Read before merging. It keeps the app's own package out of extraPackages and replaces
        // ${applicationId} in library manifests.
        String appPackage = appManifest.getDocumentElement().getAttribute("package");
        Set<String> extraPackages = new LinkedHashSet<>();
        List<Path> resDirs = new ArrayList<>();
        List<String[]> libManifests = new ArrayList<>(); // {package, xml}
        Set<String> strip = new LinkedHashSet<>();
        if (opt.containsKey("stripAttrs") && !opt.get("stripAttrs").isBlank()) {
            // Each name is trimmed, so "a, b" gives a and b.
            for (String s : opt.get("stripAttrs").split(",")) strip.add(s.trim());
        }
        int stripped = 0;
        for (Path aar : aars) {
            // Folder name per AAR: core-1.2.aar becomes core-1.2. Only a trailing .aar is removed.
            String stem = aar.getFileName().toString().replaceAll("\\.aar$", "");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                ZipEntry me = zip.getEntry("AndroidManifest.xml");
                String pkg = null;
                if (me != null) {
                    String xml = new String(zip.getInputStream(me).readAllBytes(), StandardCharsets.UTF_8);
                    // Takes the first package="..." in the raw text. An AAR without one adds
                    // neither a manifest to merge nor an R package, though its res is still
                    // extracted.
                    Matcher m = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"").matcher(xml);
                    if (m.find()) pkg = m.group(1);
                    if (pkg != null) libManifests.add(new String[] {pkg, xml});
                }
                // The app package is skipped because aapt already writes its R through
                // --custom-package.
                if (pkg != null && !pkg.equals(appPackage)) extraPackages.add(pkg);
                Path dest = aarRes.resolve(stem).resolve("res");
                boolean hasRes = false;
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String name = e.getName();
                    if (e.isDirectory()) continue;
                    if (name.startsWith("res/")) {
                        // The entry name keeps its res/ prefix, so the file lands under
                        // aarRes/stem/res, which is dest.
                        Path target = safe(aarRes.resolve(stem), name);
                        Files.createDirectories(target.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            // Only values XML is decoded and rewritten. Every other file,
                            // including binary images, is copied byte for byte.
                            if (name.startsWith("res/values") && name.endsWith(".xml")) {
                                String xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                                // aapt2-only shorthand that aapt 1 rejects ("Found tag id where item is expected")
                                String out = ID_TAG.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");
                                if (!strip.isEmpty()) {
                                    String s = stripAttrs(out, strip);
                                    // Counts files changed, not attributes removed.
                                    if (!s.equals(out)) stripped++;
                                    out = s;
                                }
                                Files.writeString(target, out);
                            } else {
                                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                        // Set once any res/ file exists, so an AAR with no res files adds no -S
                        // folder.
                        hasRes = true;
                    } else if (name.startsWith("assets/")) {
                        Path target = safe(mergedAssets, name.substring("assets/".length()));
                        if (!Files.exists(target)) { // app assets win, then first library
                            Files.createDirectories(target.getParent());
                            try (InputStream in = zip.getInputStream(e)) {
                                Files.copy(in, target);
                            }
                        }
                    }
                }
                if (hasRes) resDirs.add(dest);
            }
        }
        if (!strip.isEmpty()) System.out.println("[AndroidBuild] stripped " + strip + " from " + stripped + " values files");

        // 3. merged manifest
        Files.createDirectories(work);
        // Merges into appManifest in place; that modified document is what gets written next.
        int merged = mergeManifests(appManifest, appPackage, libManifests);
        writeXml(appManifest, mergedManifest);

        // 4. aapt
        deleteTree(rOut);
        Files.createDirectories(rOut);
        // -m places each R.java in its package's folder under -J, and -f overwrites existing
        // output. --auto-add-overlay lets the later -S folders add resources that the first one
        // lacks.
        List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "-M", mergedManifest.toString()));
        // The app's res comes first. aapt gives the leftmost match precedence, so an app resource
        // wins over a same-named one in an AAR.
        cmd.add("-S");
        cmd.add(res.toString());
        for (Path d : resDirs) {
            cmd.add("-S");
            cmd.add(d.toString());
        }
        cmd.add("-A");
        cmd.add(mergedAssets.toString());
        // framework may name several jars or apks joined by the platform path separator (':' on
        // Unix, ';' on Windows). Each one becomes its own -I.
        for (String fw : opt.get("framework").split(java.io.File.pathSeparator)) {
            cmd.add("-I");
            cmd.add(fw);
        }
        cmd.addAll(List.of("-J", rOut.toString(), "-F", apk.toString(), "--custom-package", appPackage));
        if (opt.containsKey("packages") && !opt.get("packages").isBlank()) {
            // Added to the same set, so a package already found in an AAR manifest is passed once.
            // The list is colon-separated, the same form the joined --extra-packages value takes
            // below.
            extraPackages.addAll(List.of(opt.get("packages").split(":")));
        }
        if (!extraPackages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", extraPackages));
        }
        // Saved with shell line continuations so the exact command can be rerun by hand after a
        // failure.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
        System.out.println("[AndroidBuild] " + resDirs.size() + " AAR res dirs, " + extraPackages.size()
                + " extra R packages, " + merged + " manifest nodes merged; running aapt");
        // stderr is merged into stdout so a single read drains both. Reading to the end before
        // waitFor keeps aapt from blocking on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        Files.writeString(work.resolve("aapt.log"), out);
        if (rc != 0) {
            System.out.println(out);
            throw new IllegalStateException("aapt failed (" + rc + "), command in " + work.resolve("aapt-command.txt"));
        }

        // 5. Robolectric build-system properties
        Properties props = new Properties();
        // Paths are stored absolute so they hold regardless of the reader's working directory.
        props.setProperty("android_merged_manifest", mergedManifest.toAbsolutePath().toString());
        props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        props.setProperty("android_merged_assets", mergedAssets.toAbsolutePath().toString());
        props.setProperty("android_custom_package", appPackage);
        Files.createDirectories(testConfig.getParent());
        try (OutputStream os = Files.newOutputStream(testConfig)) {
            props.store(os, "written by tools/AndroidBuild.java");
        }
        // Options and stamp are written last, only after aapt and the properties file succeeded.
        Files.writeString(optFile, optKey);
        Files.write(stamp, new byte[0]);
        // The +1 counts the app package, whose R comes from --custom-package rather than
        // extraPackages.
        System.out.printf("[AndroidBuild] done in %.1f s: %s (%d bytes), R for %d packages%n",
                (System.nanoTime() - t0) / 1e9, apk, Files.size(apk), extraPackages.size() + 1);
    }

    private static Path path(String key) {
        // Every required key goes through here. The path is made absolute and normalized, so the
        // startsWith checks in safe() compare paths of the same form.
        String v = opt.get(key);
        if (v == null) throw new IllegalArgumentException("missing " + key + "=");
        return Paths.get(v).toAbsolutePath().normalize();
    }

    private static List<Path> listAars(Path dir) throws IOException {
        // A missing folder gives an empty list rather than an error, so aars or allAars may name a
        // folder that does not exist yet.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    private static List<Path> walkFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) {
            // Regular files only, so directory times play no part in the freshness check.
            return s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
    }

    private static Path safe(Path root, String entry) {
        // normalize() folds any '..', so an entry such as res/../../x resolves outside root and is
        // rejected instead of written.
        Path t = root.resolve(entry).normalize();
        if (!t.startsWith(root)) throw new IllegalArgumentException("bad zip entry " + entry);
        return t;
    }

    /**
     * Each nested jar is read as a stream straight from the AAR, without extracting it. Files.copy
     * from the ZipInputStream copies only the current entry. With REPLACE_EXISTING, a class
     * present in several AARs ends up as the copy from the last AAR in sorted order.
     */
    private static int explodeClasses(List<Path> aars, Path out) throws IOException {
        int files = 0;
        for (Path aar : aars) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (!(n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) continue;
                    try (InputStream raw = zip.getInputStream(e); ZipInputStream jar = new ZipInputStream(raw)) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            String cn = c.getName();
                            // Keeps .class files and META-INF/services entries. It drops classes
                            // under META-INF, such as versioned copies, and any module-info.class.
                            boolean take = !c.isDirectory() && ((cn.endsWith(".class") && !cn.startsWith("META-INF/")
                                    && !cn.endsWith("module-info.class")) || cn.startsWith("META-INF/services/"));
                            if (!take) continue;
                            Path target = safe(out, cn);
                            Files.createDirectories(target.getParent());
                            Files.copy(jar, target, StandardCopyOption.REPLACE_EXISTING);
                            files++;
                        }
                    }
                }
            }
        }
        // Created even when no AAR was given, so the marker that the freshness test checks can
        // always be written.
        Files.createDirectories(out);
        Files.write(out.resolve(".aars-exploded"), new byte[0]);
        return files;
    }

    /** Drops {@code <attr name="X"/>} (inside declare-styleable) and {@code <item name="X">..</item>} for each X. */
    private static String stripAttrs(String xml, Set<String> names) {
        String out = xml;
        for (String n : names) {
            // Pattern.quote makes names like android:lStar match literally.
            String q = Pattern.quote(n);
            // The leading whitespace goes with each element so no blank line is left: <attr
            // name="android:lStar"/> inside a declare-styleable disappears entirely.
            out = out.replaceAll("\\s*<attr\\s+name=\"" + q + "\"\\s*/>", "");
            out = out.replaceAll("\\s*<attr\\s+name=\"" + q + "\"[^>]*>.*?</attr>", "");
            // [^<]* limits item removal to text-only bodies, so an item holding child elements is
            // kept.
            out = out.replaceAll("\\s*<item\\s+name=\"" + q + "\"[^>]*>[^<]*</item>", "");
        }
        return out;
    }

    private static Document parse(byte[] xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is what lets getAttributeNS(ANDROID_NS, "name") find android:name.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(xml));
    }

    /** Minimal manifest merge: library permissions/uses-permission/uses-feature and application components. */
    private static int mergeManifests(Document app, String appPackage, List<String[]> libs) throws Exception {
        Element root = app.getDocumentElement();
        Element application = firstChild(root, "application");
        Set<String> seen = new LinkedHashSet<>();
        // Keys are tag|android:name, such as uses-permission|android.permission.INTERNET. Entries
        // already in the app manifest are seeded here, so no library can add them a second time.
        for (Element e : children(root)) seen.add(e.getTagName() + "|" + e.getAttributeNS(ANDROID_NS, "name"));
        if (application != null) {
            for (Element e : children(application)) seen.add(e.getTagName() + "|" + e.getAttributeNS(ANDROID_NS, "name"));
        }
        int merged = 0;
        for (String[] lib : libs) {
            // The replace is textual and runs before parsing, so ${applicationId} in any
            // attribute, such as authorities, becomes the app package.
            String xml = lib[1].replace("${applicationId}", appPackage);
            Document d = parse(xml.getBytes(StandardCharsets.UTF_8));
            Element lroot = d.getDocumentElement();
            for (Element e : children(lroot)) {
                String tag = e.getTagName();
                if (tag.equals("permission") || tag.equals("uses-permission") || tag.equals("uses-feature")) {
                    if (seen.add(tag + "|" + e.getAttributeNS(ANDROID_NS, "name"))) {
                        // Inserted before <application>. If the app has none, insertBefore with a
                        // null reference appends at the end.
                        root.insertBefore(app.importNode(e, true), application);
                        merged++;
                    }
                } else if (tag.equals("application") && application != null) {
                    for (Element c : children(e)) {
                        Element copy = (Element) app.importNode(c, true);
                        String name = copy.getAttributeNS(ANDROID_NS, "name");
                        // Relative names are qualified with the library package: library com.lib
                        // with .Svc gives com.lib.Svc.
                        if (name.startsWith(".")) copy.setAttributeNS(ANDROID_NS, "android:name", lib[0] + name);
                        // Checked after qualifying, so a component written once relative and once
                        // in full still counts once; the first manifest to declare it wins.
                        if (seen.add(c.getTagName() + "|" + copy.getAttributeNS(ANDROID_NS, "name"))) {
                            application.appendChild(copy);
                            merged++;
                        }
                    }
                }
            }
        }
        return merged;
    }

    private static Element firstChild(Element parent, String tag) {
        // Returns null when the tag is absent; mergeManifests handles that case.
        for (Element e : children(parent)) if (e.getTagName().equals(tag)) return e;
        return null;
    }

    /**
     * Collects only element nodes, skipping the whitespace text and comments that getChildNodes
     * also returns.
     */
    private static List<Element> children(Element parent) {
        List<Element> out = new ArrayList<>();
        NodeList nl = parent.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            Node n = nl.item(i);
            if (n instanceof Element) out.add((Element) n);
        }
        return out;
    }

    private static void writeXml(Document d, Path out) throws Exception {
        // Blank text is dropped first, because the indenting transformer adds its own line breaks
        // and would otherwise keep the parsed ones as well.
        removeBlankText(d.getDocumentElement());
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        try (OutputStream os = Files.newOutputStream(out)) {
            t.transform(new DOMSource(d), new StreamResult(os));
        }
    }

    private static void removeBlankText(Node n) {
        NodeList nl = n.getChildNodes();
        // Walks backwards because removeChild shrinks the live NodeList, and a forward index would
        // skip the node after each removal.
        for (int i = nl.getLength() - 1; i >= 0; i--) {
            Node c = nl.item(i);
            if (c.getNodeType() == Node.TEXT_NODE && c.getNodeValue().trim().isEmpty()) n.removeChild(c);
            else removeBlankText(c);
        }
    }

    private static void copyTree(Path from, Path to, boolean overwrite) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            // Files.walk yields from itself first, so each directory is created before the files
            // inside it. Resolving the relative path as a string lets from and to lie on different
            // file systems.
            for (Path p : (Iterable<Path>) s::iterator) {
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else if (overwrite || !Files.exists(t)) Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        // Files are deleted on visit, and each directory only after its contents, in
        // postVisitDirectory. A missing dir returns early above.
        Files.walkFileTree(dir, new SimpleFileVisitor<>() {
            @Override
            public FileVisitResult visitFile(Path f, BasicFileAttributes a) throws IOException {
                Files.delete(f);
                return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult postVisitDirectory(Path d, IOException e) throws IOException {
                Files.delete(d);
                return FileVisitResult.CONTINUE;
            }
        });
    }
}
