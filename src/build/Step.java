/*
 * Drives the resource half of the Android build from the command line. main reads two class-path
 * lists and unpacks each AAR once, guarded by a .done marker. It then builds the JNI libraries
 * with gcc. Unless AAPT_SKIP is set or nothing is newer than app.ap_, it runs aapt over the app's
 * and the unpacked libraries' res directories and compiles the R sources aapt writes. Every other
 * method reads the static target path, so main must set it first. loadFramework fills the
 * framework name set lazily, rewrite consults it through known, and putBackLStar edits the
 * generated R sources before javac compiles them.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Build step run by Maven (exec-maven-plugin, `java src/build/Step.java TARGET`): unpacks the AARs on the class path
 * (classes into target/classes, test-only ones into target/test-classes), rewrites their resources so that Debian's
 * aapt v1 (API 29 framework) can link them, runs aapt over the app's and the libraries' resources, and compiles the
 * generated R classes.
 */
public class Step {
    /**
     * Output root taken from the first argument; aars, unpack, loadFramework and compileNative all
     * resolve paths under it, so it must be set before any of them run.
     */
    static Path target;
    /**
     * Entries shaped type/name, e.g. attr/textColor, taken from aapt's dump of framework-res.apk;
     * filled once per run by loadFramework and read only through known.
     */
    static final Set<String> framework = new HashSet<>();

    public static void main(String[] args) throws Exception {
        target = Paths.get(args[0]);
        // The test list is copied into a mutable list because removeAll changes it; an AAR on both
        // lists is then unpacked only once, into classes.
        List<Path> main = aars("aar-main.txt"), test = new ArrayList<>(aars("aar-test.txt"));
        test.removeAll(main);
        List<String> packages = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        // Only main AARs collect packages and res directories; test AARs pass null, which makes
        // unpack return right after unpacking.
        for (Path aar : main) unpack(aar, target.resolve("classes"), packages, resDirs);
        for (Path aar : test) unpack(aar, target.resolve("test-classes"), null, null);
        compileNative();
        Path apk = target.resolve("app.ap_");
        // AAPT_SKIP set to any value skips aapt and javac; the AARs and native libraries have
        // already been handled by then.
        if (System.getenv("AAPT_SKIP") != null) return;
        long libs = 0;
        // libs ends as the latest modification time across all library res trees, or 0 when there
        // are none.
        for (Path r : resDirs) libs = Math.max(libs, newest(r));
        // Returns early only when app.ap_ is newer than every file under src/main/res, every
        // library res file and the manifest; touching any of them, or deleting the apk, forces a
        // rerun. newest gives 0 for a missing directory, so a missing src/main/res never prevents
        // the skip.
        if (Files.exists(apk) && newest(Paths.get("src/main/res")) < Files.getLastModifiedTime(apk).toMillis()
                && libs < Files.getLastModifiedTime(apk).toMillis()
                && Files.getLastModifiedTime(Paths.get("src/main/AndroidManifest.xml")).toMillis() < Files.getLastModifiedTime(apk).toMillis()) return;
        Path gen = target.resolve("generated-sources/r");
        // Clearing the output first drops R sources of libraries no longer on the class path,
        // which would otherwise be compiled again.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m makes aapt write R.java files under package directories below -J; --auto-add-overlay
        // lets the later -S directories add resources missing from earlier ones; -I links
        // framework-res.apk so android: references resolve.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", "src/main/AndroidManifest.xml", "-I", "/usr/share/android-framework-res/framework-res.apk", "-S", "src/main/res"));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // --extra-packages makes aapt also emit an R class for each library package, joined with
        // colons in class-path order.
        cmd.addAll(List.of("--extra-packages", String.join(":", packages), "-J", gen.toString(), "-F", apk.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO puts aapt's output in the build log; a nonzero exit stops the build before any
        // R sources are compiled.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        List<File> sources;
        try (Stream<Path> s = Files.walk(gen)) { sources = s.filter(f -> f.toString().endsWith(".java")).map(Path::toFile).collect(Collectors.toList()); }
        // putBackLStar runs on every generated R source, since each package's R class can carry
        // its own ColorStateListItem array.
        for (File f : sources) putBackLStar(f.toPath());
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, null)) {
            // Compiles straight into target/classes without debug info; with a null writer and
            // diagnostic listener, errors go to standard error and only the boolean result is
            // checked.
            boolean ok = javac.getTask(null, fm, null, List.of("-d", target.resolve("classes").toString(), "-nowarn", "-g:none"),
                    null, fm.getJavaFileObjectsFromFiles(sources)).call();
            if (!ok) throw new IllegalStateException("R compile failed");
        }
    }

    /** Builds the JNI stand-ins in stubs/native into target/native (Surefire's java.library.path). */
    static void compileNative() throws Exception {
        Path src = Paths.get("stubs/native"), out = target.resolve("native");
        if (!Files.isDirectory(src)) return;
        Files.createDirectories(out);
        // JNI headers are taken from the running JDK's include and include/linux directories.
        String jdk = Paths.get(System.getProperty("java.home")).toString();
        try (Stream<Path> s = Files.list(src)) {
            for (Path c : s.filter(f -> f.toString().endsWith(".c")).collect(Collectors.toList())) {
                // foo.c becomes libfoo.so, the file name System.loadLibrary("foo") looks for on
                // Linux.
                Path so = out.resolve("lib" + c.getFileName().toString().replace(".c", ".so"));
                // Rebuilds when the .so is missing or not strictly newer than its source, so equal
                // timestamps also trigger a rebuild.
                if (Files.exists(so) && Files.getLastModifiedTime(so).compareTo(Files.getLastModifiedTime(c)) > 0) continue;
                Process p = new ProcessBuilder("gcc", "-shared", "-fPIC", "-I" + jdk + "/include", "-I" + jdk + "/include/linux",
                        "-o", so.toString(), c.toString()).inheritIO().start();
                if (p.waitFor() != 0) throw new IllegalStateException("gcc failed: " + c);
            }
        }
    }

    /**
     * Reads a class-path-style file under target and splits it on the platform path separator; an
     * empty or blank file gives an empty list rather than one empty path.
     */
    static List<Path> aars(String name) throws IOException {
        String s = Files.readString(target.resolve(name)).trim();
        if (s.isEmpty()) return List.of();
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    /** Unpacks one AAR; its resources go, rewritten, to target/aar/NAME/res. */
    static void unpack(Path aar, Path classes, List<String> packages, List<Path> resDirs) throws IOException {
        // The AAR file name minus .aar names its unpack directory, so two AARs with the same file
        // name share one directory and one marker.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aar").resolve(name), done = dir.resolve(".done");
        // The marker is written only after extraction and rewriting finish; an interrupted run
        // leaves none, so the next run deletes the half-filled directory and starts over.
        if (!Files.exists(done)) {
            deleteTree(dir);
            Files.createDirectories(classes);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // classes.jar and jars under libs/ go into the class output; the prefix joins
                    // the AAR name and entry path, e.g. core.aar with classes.jar gives
                    // coreclasses.jar, so each jar's .kotlin_module gets its own file name.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { unjar(in, classes, name + n.replace('/', '_')); }
                    } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
                        Path out = dir.resolve(n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                    }
                }
            }
            // Rewriting happens before the marker is written, so already rewritten files are never
            // rewritten again on later runs.
            if (Files.isDirectory(dir.resolve("res"))) rewrite(dir.resolve("res"));
            // Makes sure the directory exists for the marker even when the AAR had no res,
            // manifest or R.txt entries.
            Files.createDirectories(dir);
            Files.writeString(done, "");
        }
        // Reached on every build, even when unpacking was skipped, because main rebuilds packages
        // and resDirs from scratch each run.
        if (packages == null) return;
        Path manifest = dir.resolve("AndroidManifest.xml");
        // An AAR contributes only when it has both a res directory and a manifest; the first
        // package attribute in the manifest is used, and a package already in the list is not
        // added twice.
        if (Files.isDirectory(dir.resolve("res")) && Files.exists(manifest)) {
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
            resDirs.add(dir.resolve("res"));
        }
    }

    /**
     * Copies every file entry of a nested jar stream into the class output, dropping
     * module-info.class and multi-release entries under META-INF/versions; the caller's
     * try-with-resources closes the underlying entry stream.
     */
    static void unjar(InputStream in, Path classes, String prefix) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")) continue;
            // Renames Kotlin module files, e.g. META-INF/core.kotlin_module with prefix P becomes
            // META-INF/P_core.kotlin_module, so jars merged into one directory don't overwrite
            // each other's.
            if (n.endsWith(".kotlin_module")) n = n.replace("META-INF/", "META-INF/" + prefix + "_");
            Path out = classes.resolve(n);
            Files.createDirectories(out.getParent());
            // Files.copy reads only to the end of the current entry; getNextEntry then moves to
            // the next.
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Makes aapt v2 resources and those newer than API 29 acceptable to aapt v1. */
    static void rewrite(Path res) throws IOException {
        // known needs the framework names; after its first call loadFramework returns at once.
        loadFramework();
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        // The first pass gathers every macro across all XML files, so a macro defined in one file
        // expands in another; a later definition of the same name replaces an earlier one.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path f : files) {
            if (!f.toString().endsWith(".xml")) continue;
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2));
        }
        for (Path f : files) {
            // The resource folder name, e.g. values-v21 or layout, decides below whether @id/ is
            // rewritten.
            String dirName = f.getParent().getFileName().toString();
            if (!f.toString().endsWith(".xml")) continue;
            // o keeps the original text so the file is written only when something changed.
            String s = Files.readString(f), o = s;
            s = macro.matcher(s).replaceAll("");
            // Each @macro/NAME reference is replaced by the macro body collected in the first
            // pass; the definitions themselves were just removed.
            for (Map.Entry<String, String> e : macros.entrySet()) s = s.replace("@macro/" + e.getKey(), e.getValue());
            // <id name="x"/> becomes <item type="id" name="x"/>.
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Only a bare percentage body matches, e.g. 50% or 10%p, and becomes a fraction item;
            // 8dp or 0.5 has no % and stays a dimen.
            s = s.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%p?)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            // Declarations of android: attrs lose their format, e.g. <attr
            // name="android:textColor" format="color"/> becomes <attr name="android:textColor"/>.
            s = replaceAll(s, "<attr [^>]*name=\"android:[^>]*>", m -> m.group().replaceAll(" format=\"[^\"]*\"", ""));
            // style items and styleable entries on android: attrs that API 29 lacks
            s = replaceAll(s, "\\s*<item name=\"android:([A-Za-z_]+)\">[^<]*</item>", m -> known("attr", m.group(1)) ? m.group() : "");
            // Bare <attr name="android:x"/> references, as in declare-styleable, are dropped with
            // their leading whitespace when known finds no attr/x.
            s = replaceAll(s, "\\s*<attr name=\"android:([A-Za-z_]+)\"\\s*/>", m -> known("attr", m.group(1)) ? m.group() : "");
            // XML attributes that API 29 lacks
            s = replaceAll(s, "\\s+android:([A-Za-z_]+)=\"[^\"]*\"", m -> known("attr", m.group(1)) ? m.group() : "");
            // references to framework resources that API 29 lacks
            s = replaceAll(s, "@android:(color|dimen|integer|bool|drawable|string)/([\\w.]+)", m -> known(m.group(1), m.group(2)) ? m.group()
                    : m.group(1).equals("dimen") ? "0dp" : m.group(1).equals("integer") ? "0" : m.group(1).equals("bool") ? "false" : "#FF808080");
            // Style items whose value is ?android:foo or ?android:attr/foo are dropped when
            // attr/foo is unknown; the item's own name is not checked.
            s = replaceAll(s, "\\s*<item name=\"[^\"]+\">\\?android:(?:attr/)?([\\w.]+)</item>", m -> known("attr", m.group(1)) ? m.group() : "");
            // Outside values folders, "@id/ becomes "@+id/, so aapt v1 creates an id even when no
            // values file declares it.
            if (!dirName.startsWith("values")) s = s.replaceAll("\"@id/", "\"@+id/");
            // The non-greedy [\s\S]*? removes each overlayable or staging-public-group block on
            // its own, line breaks included.
            s = s.replaceAll("<overlayable[\\s\\S]*?</overlayable>", "").replaceAll("<staging-public-group[\\s\\S]*?</staging-public-group>", "");
            if (!s.equals(o)) Files.writeString(f, s);
        }
    }

    /**
     * Exact string match on type/name, e.g. known("attr", "lStar") is true only if the dump listed
     * android:attr/lStar.
     */
    static boolean known(String type, String name) { return framework.contains(type + "/" + name); }

    /**
     * Works like String.replaceAll but computes each replacement from its match; quoteReplacement
     * makes $ and \ in the result literal.
     */
    static String replaceAll(String s, String regex, java.util.function.Function<Matcher, String> f) {
        Matcher m = Pattern.compile(regex).matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Fills framework once per run from a cache file under target that survives between builds;
     * only when that file is absent does aapt dump the framework again.
     */
    static void loadFramework() throws IOException {
        if (!framework.isEmpty()) return;
        Path cache = target.resolve("framework-names.txt");
        if (!Files.exists(cache)) {
            Process p = new ProcessBuilder("aapt", "dump", "resources", "/usr/share/android-framework-res/framework-res.apk").redirectErrorStream(true).start();
            Set<String> names = new TreeSet<>();
            // Only spec lines whose flags begin with 0x40 are kept, each android:type/name turned
            // into type/name; stderr is merged in so one read drains the process.
            Matcher m = Pattern.compile("spec resource 0x\\w+ android:(\\w+)/(\\S+): flags=0x40").matcher(new String(p.getInputStream().readAllBytes()));
            while (m.find()) names.add(m.group(1) + "/" + m.group(2));
            Files.createDirectories(target);
            // The TreeSet writes the names sorted and without duplicates.
            Files.write(cache, names);
        }
        framework.addAll(Files.readAllLines(cache));
    }

    /** aapt v1 cannot see android:lStar (API 31); androidx.core reads it from ColorStateListItem, so it goes back in. */
    static void putBackLStar(Path r) throws IOException {
        String s = Files.readString(r);
        // A file without the array, or one that already has the lStar index field, is left
        // untouched, so a second run adds nothing.
        Matcher m = Pattern.compile("public static final int\\[\\] ColorStateListItem = \\{([^}]*)\\};").matcher(s);
        if (!m.find() || s.contains("ColorStateListItem_android_lStar")) return;
        // Long.decode accepts the 0x-prefixed ids in the array, and empty pieces from an empty
        // array are skipped.
        List<Long> old = Arrays.stream(m.group(1).split(",")).map(String::trim).filter(x -> !x.isEmpty()).map(x -> Long.decode(x)).collect(Collectors.toList());
        List<Long> ids = new ArrayList<>(old);
        ids.add(0x01010647L);
        // Index fields point into the sorted array, so inserting 0x01010647 can shift the indices
        // of every id after it.
        Collections.sort(ids);
        // With old ids {0x01010000, 0x7f030000} the array is written back, as 0x%08x, as
        // {0x01010000, 0x01010647, 0x7f030000}.
        s = s.substring(0, m.start(1)) + ids.stream().map(x -> String.format("0x%08x", x)).collect(Collectors.joining(", ")) + s.substring(m.end(1));
        // Each index field is remapped through its old id: in that example a field equal to 1,
        // which pointed at 0x7f030000, becomes 2.
        Matcher f = Pattern.compile("public static final int ColorStateListItem_(\\w+) = (\\d+);").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (f.find()) f.appendReplacement(sb, "public static final int ColorStateListItem_" + f.group(1) + " = " + ids.indexOf(old.get(Integer.parseInt(f.group(2)))) + ";");
        f.appendTail(sb);
        // The new field goes just before the array declaration, indented like R's nested class
        // members, with the id's position in the sorted list as its value.
        s = sb.toString().replace("public static final int[] ColorStateListItem =", "public static final int ColorStateListItem_android_lStar = " + ids.indexOf(0x01010647L) + ";\n        public static final int[] ColorStateListItem =");
        Files.writeString(r, s);
    }

    /**
     * Latest lastModified, in milliseconds, of the directory and everything under it, or 0 when it
     * does not exist; used only for comparing with app.ap_.
     */
    static long newest(Path dir) throws IOException {
        if (!Files.exists(dir)) return 0;
        try (Stream<Path> s = Files.walk(dir)) { return s.mapToLong(f -> f.toFile().lastModified()).max().orElse(0); }
    }

    /**
     * Deletes children before parents: reverse path order puts a/b/c before a/b before a.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) { for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p); }
    }
}
