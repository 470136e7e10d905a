/*
 * A command-line program whose first argument picks one of four build steps, each reading and
 * writing plain files so they can run as separate build phases. unpack-aars writes libraries.txt,
 * which the aapt and r-classes steps read back, and the aapt step writes the symbols file that
 * r-classes reads. Library resources are rewritten as text with regexes and filtered against the
 * framework resource names, which frameworkNames reads once from an aapt dump and caches in a
 * static field. Work is skipped, or an output left untouched, when its inputs look unchanged: by
 * stamp time, by size and modification time, or by identical R.java text.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build steps that Maven has no plug-in for, run as a single-file program (java BuildTool.java).
 *
 * unpack-aars AARS CLASSES RES   unzips each AAR's classes.jar and libs/*.jar into CLASSES and
 *                                keeps its res/, manifest and R.txt under RES, rewritten where
 *                                Debian's aapt (API 29) can't read them; RES/libraries.txt lists
 *                                "package dir" for each.
 * stage-sources SRC OUT LIST     copies SRC to OUT but for the files that LIST leaves out.
 * aapt MANIFEST APK SYMBOLS RES... one aapt run over the app's and the libraries' resources.
 * r-classes SYMBOLS RES OUT SRC PKGS  writes R.java for every library with an R.txt (its own
 *                                symbols) and for each app R package in PKGS (the symbols that
 *                                the sources in SRC name), with the ids that aapt gave.
 */
public class BuildTool {
    public static void main(String[] args) throws Exception {
        // An empty argument list fails here with ArrayIndexOutOfBoundsException before any step
        // runs.
        switch (args[0]) {
            case "unpack-aars" -> unpackAars(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
            case "stage-sources" -> stageSources(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
            // The whole array is passed because aapt reads its arguments by position, a[1] through
            // a[5].
            case "aapt" -> aapt(args);
            case "r-classes" -> rClasses(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]), Path.of(args[4]), Path.of(args[5]));
            default -> throw new IllegalArgumentException(args[0]);
        }
    }

    // ---------------------------------------------------------------- AARs

    static void unpackAars(Path aars, Path classes, Path resOut) throws IOException {
        Path stamp = resOut.resolve("libraries.txt");
        List<Path> files;
        try (Stream<Path> s = Files.list(aars)) {
            // Sorting fixes the processing order, which matters because unpackJar keeps the first
            // copy of a clashing class file and libraries.txt lists libraries in this order.
            files = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
        long newest = 0;
        // With no AARs, newest stays 0, so any existing stamp counts as newer.
        for (Path f : files) newest = Math.max(newest, Files.getLastModifiedTime(f).toMillis());
        // The stamp must be strictly newer than every AAR: an AAR at 1000 ms with the stamp at
        // 1500 ms skips the step, while a stamp at exactly 1000 ms redoes it; the androidx
        // directory shows the classes were actually unpacked.
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).toMillis() > newest
                && Files.exists(classes.resolve("androidx"))) {
            return;
        }
        // Collects one "package dir hasRes" line per library; the third field is what the aapt
        // step checks.
        StringBuilder list = new StringBuilder();
        Files.createDirectories(classes);
        for (Path aar : files) {
            // The bare name serves as the library's folder under RES and as the suffix for a
            // clashing .kotlin_module file.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = resOut.resolve(name);
            String pkg = null;
            boolean hasRes = false, hasRTxt = false;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                // The entries are walked twice so every macro in every values file is known before
                // any file is rewritten, even one that uses a macro defined in a file listed
                // later.
                List<? extends ZipEntry> entries = Collections.list(zip.entries());
                // <macro name="m">value</macro> (aapt2): inlined wherever @macro/m is used
                Map<String, String> macros = new LinkedHashMap<>();
                for (ZipEntry e : entries) {
                    if (e.getName().startsWith("res/values") && e.getName().endsWith(".xml")) {
                        String xml = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        Matcher mm = MACRO.matcher(xml);
                        while (mm.find()) macros.put(mm.group(1), mm.group(2).trim());
                    }
                }
                for (ZipEntry e : entries) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unpackJar(zip.getInputStream(e).readAllBytes(), classes, name);
                    } else if (n.startsWith("res/")) {
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // Strips "res/", leaving a path such as "values-v21/values.xml"; null
                        // means the folder is one aapt cannot use.
                        String rel = rewriteResPath(n.substring(4));
                        if (rel == null) continue;
                        if (n.endsWith(".xml")) {
                            String xml = new String(data, StandardCharsets.UTF_8);
                            // Macro definitions are removed, then each use is inlined only when
                            // followed by a quote or '<', so macro "a" never rewrites "@macro/ab".
                            xml = MACRO.matcher(xml).replaceAll("");
                            for (Map.Entry<String, String> m : macros.entrySet()) {
                                xml = xml.replace("@macro/" + m.getKey() + "\"", m.getValue() + "\"")
                                        .replace("@macro/" + m.getKey() + "<", m.getValue() + "<");
                            }
                            xml = rewriteResXml(rel, xml);
                            data = xml.getBytes(StandardCharsets.UTF_8);
                        }
                        // Every kept resource lands at RES/<aar name>/res/<rel>, the folder that
                        // the aapt step adds with -S.
                        Path out = dir.resolve("res").resolve(rel);
                        Files.createDirectories(out.getParent());
                        Files.write(out, data);
                        hasRes = true;
                    } else if (n.equals("AndroidManifest.xml")) {
                        String xml = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(xml);
                        if (m.find()) pkg = m.group(1);
                    } else if (n.equals("R.txt")) {
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // An empty R.txt is not written, so r-classes treats the library as having
                        // no symbols of its own.
                        if (data.length > 0) {
                            Files.createDirectories(dir);
                            Files.write(dir.resolve("R.txt"), data);
                            hasRTxt = true;
                        }
                    }
                }
            }
            // A library with no manifest package is left out entirely, even if its resources were
            // written. One with only an R.txt is listed with hasRes false, so aapt skips its res
            // while r-classes still writes its R.
            if (pkg != null && (hasRes || hasRTxt)) {
                list.append(pkg).append(' ').append(dir.toAbsolutePath())
                        .append(' ').append(hasRes).append('\n');
            }
        }
        Files.createDirectories(resOut);
        // The stamp is written last, so a run that fails partway leaves no newer stamp and the
        // next run unpacks again.
        Files.writeString(stamp, list);
    }

    /**
     * Copies the jar's entries into the shared classes directory; owner is the AAR name, used only
     * to rename clashing Kotlin module files.
     */
    static void unpackJar(byte[] jar, Path classes, String owner) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // Every jar may carry its own module-info.class, so none is copied into the merged
                // directory.
                if (e.isDirectory() || n.endsWith("module-info.class")) continue;
                if (n.startsWith("META-INF/")) {
                    String u = n.toUpperCase(Locale.ROOT);
                    // Signature files and manifests are left out so the merged directory carries
                    // no single jar's signing data or manifest.
                    if (u.endsWith(".SF") || u.endsWith(".RSA") || u.endsWith(".DSA") || u.endsWith("MANIFEST.MF")) continue;
                }
                Path out = classes.resolve(n);
                // For any other duplicate path, the first library's copy wins. A duplicate
                // .kotlin_module is renamed per owner instead: META-INF/x.kotlin_module from
                // core-1.0 becomes META-INF/x-core-1.0.kotlin_module.
                if (Files.exists(out)) {
                    if (!n.endsWith(".kotlin_module")) continue;
                    out = classes.resolve(n.replace(".kotlin_module", "-" + owner + ".kotlin_module"));
                }
                Files.createDirectories(out.getParent());
                // readAllBytes reads only the current zip entry.
                Files.write(out, in.readAllBytes());
            }
        }
    }

    /** Keeps a resource file where aapt 1 can use it: no translations, no folders above API 29. */
    static String rewriteResPath(String rel) {
        // A file directly under res/ has no '/', so indexOf gives -1 and substring throws.
        String folder = rel.substring(0, rel.indexOf('/'));
        String[] q = folder.split("-");
        // Index 0 is the resource type, such as "values"; only the qualifiers after it are
        // checked. For example, "drawable-v31" and "values-fr" are dropped, while "layout-land"
        // and "values-night-v8" are kept.
        for (int i = 1; i < q.length; i++) {
            String s = q[i];
            if (s.matches("v\\d+")) {
                // API qualifiers above 29 drop the file: v29 stays, v30 goes.
                if (Integer.parseInt(s.substring(1)) > 29) return null;
            } else if (s.matches("[a-z]{2}|[a-z]{2,3}|b\\+.*") && !s.equals("ldrtl") && !s.equals("land") && !s.equals("port")
                    && !s.equals("night") && !s.equals("notnight") && !s.equals("car") && !s.equals("watch") && !s.equals("desk")) {
                return null;
            } else if (s.matches("r[A-Z]{2}")) {
                // A region qualifier such as "rUS" drops the file as well.
                return null;
            }
        }
        return rel;
    }

    /**
     * The leading \s* removes a definition's indentation along with it; a value containing '<'
     * does not match and is neither collected nor removed.
     */
    static final Pattern MACRO = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");

    /** Rewrites what aapt 1 rejects in a library resource file; null drops the file. */
    static String rewriteResXml(String rel, String xml) throws IOException {
        // The first call runs aapt to list the framework's resources; later calls reuse the cached
        // set.
        Set<String> known = frameworkNames();
        if (rel.startsWith("values")) {
            // aapt2 spellings
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>");
            // Both the self-closing and the empty paired form of <id> become <item type="id">.
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item name=\"$1\" type=\"id\"/>");
            // a format on an android: attr inside a styleable
            Matcher am = Pattern.compile("<attr\\s[^>]*name=\"android:[^>]*>").matcher(xml);
            StringBuilder asb = new StringBuilder();
            while (am.find()) {
                // quoteReplacement keeps any '$' or '\' in the matched tag from being read as
                // group references.
                am.appendReplacement(asb, Matcher.quoteReplacement(am.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
            }
            am.appendTail(asb);
            xml = asb.toString();
            // percent dimens
            xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            // lStar is newer than API 29: keep the styleable field under its own attr
            xml = xml.replace("<attr name=\"android:lStar\"", "<attr name=\"android_lStar\" format=\"float\"");
            // This must run after the line above: the declaration, now android_lStar, no longer
            // matches, but if run first it would turn that declaration into "lStar" and the line
            // above would find nothing.
            xml = xml.replace("android:lStar", "lStar");
            // items and attributes that name framework resources newer than API 29
            xml = dropUnknown(xml, known);
        } else {
            // Turns every "@id/" reference into "@+id/", so the reference declares the id instead
            // of needing a definition elsewhere.
            xml = xml.replace("\"@id/", "\"@+id/");
            xml = xml.replace("android:lStar", "lStar");
            // Because lStar attributes were just stripped of their android: prefix, the filter
            // here does not remove them.
            xml = dropUnknownAttributes(xml, known);
        }
        return xml;
    }

    static String dropUnknown(String xml, Set<String> known) {
        // <item name="android:x">…</item> and <attr name="android:x"/> for framework names aapt lacks
        Pattern item = Pattern.compile("\\s*<item name=\"android:([A-Za-z_]+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL);
        xml = replaceUnknown(xml, item, known, "attr");
        Pattern attr = Pattern.compile("\\s*<attr name=\"android:([A-Za-z_]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
        xml = replaceUnknown(xml, attr, known, "attr");
        // values pointing at framework resources that don't exist
        Pattern ref = Pattern.compile("\\s*<item name=\"[^\"]+\"[^>]*>\\s*[@?]android:(attr/)?([A-Za-z_]+)\\s*</item>", Pattern.DOTALL);
        Matcher m = ref.matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // Only attr references are checked, e.g. ?android:colorAccent against
            // "attr/colorAccent"; a bare @android:name without a type counts as valid and is kept.
            String type = m.group(1) != null || m.group().contains("?android:") ? "attr" : null;
            String name = m.group(2);
            boolean ok = type == null ? true : known.contains("attr/" + name);
            m.appendReplacement(sb, Matcher.quoteReplacement(ok ? m.group() : ""));
        }
        m.appendTail(sb);
        xml = sb.toString();
        // Dots in names become underscores to match how frameworkNames stores them:
        // @android:style/Theme.Material is looked up as "style/Theme_Material".
        Pattern ref2 = Pattern.compile("\\s*<item name=\"[^\"]+\"[^>]*>\\s*@android:([a-z]+)/([A-Za-z_0-9.]+)\\s*</item>", Pattern.DOTALL);
        m = ref2.matcher(xml);
        sb = new StringBuilder();
        while (m.find()) {
            boolean ok = known.contains(m.group(1) + "/" + m.group(2).replace('.', '_'));
            m.appendReplacement(sb, Matcher.quoteReplacement(ok ? m.group() : ""));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static String replaceUnknown(String xml, Pattern p, Set<String> known, String type) {
        Matcher m = p.matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // Keeps a match whose type/name the framework has; otherwise it is removed along with
            // its leading whitespace.
            boolean ok = known.contains(type + "/" + m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(ok ? m.group() : ""));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static String dropUnknownAttributes(String xml, Set<String> known) {
        // The required leading whitespace limits matches to attributes inside tags; an unknown one
        // is removed together with that whitespace.
        Matcher m = Pattern.compile("\\s+android:([A-Za-z_]+)=\"[^\"]*\"").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            boolean ok = known.contains("attr/" + m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(ok ? m.group() : ""));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Null until the first call to frameworkNames, then the set it built.
     */
    static Set<String> frameworkNames;

    /** type/name of every public and private resource that the framework apk holds. */
    static Set<String> frameworkNames() throws IOException {
        if (frameworkNames != null) return frameworkNames;
        Set<String> names = new HashSet<>();
        Process p = new ProcessBuilder("aapt", "dump", "resources", "/usr/share/android-framework-res/framework-res.apk")
                .redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/([A-Za-z_0-9.]+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                // Each "spec resource" line yields one type/name key, with dots replaced by
                // underscores.
                if (m.find()) names.add(m.group(1) + "/" + m.group(2).replace('.', '_'));
            }
        }
        frameworkNames = names;
        return names;
    }

    // ---------------------------------------------------------------- sources

    static void stageSources(Path src, Path out, Path listFile) throws IOException {
        List<PathMatcher> excluded = new ArrayList<>();
        for (String line : Files.readAllLines(listFile)) {
            String l = line.strip();
            if (l.isEmpty() || l.startsWith("#")) continue;
            // The first whitespace-separated token is the glob and the rest of the line is
            // ignored. It is matched against the path relative to SRC, where '*' stays within one
            // directory and '**' crosses them.
            String glob = l.split("\\s+")[0];
            excluded.add(FileSystems.getDefault().getPathMatcher("glob:" + glob));
        }
        Set<Path> wanted = new HashSet<>();
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).toList()) {
                Path rel = src.relativize(f);
                // An excluded file is never copied and is left out of wanted, so a copy from an
                // earlier run is deleted below.
                if (excluded.stream().anyMatch(m -> m.matches(rel))) continue;
                wanted.add(rel);
                Path dst = out.resolve(rel);
                // A target that is no older than its source and the same size is left alone.
                // COPY_ATTRIBUTES keeps the source's modification time on the copy, so the next
                // run sees equal times.
                if (Files.exists(dst) && Files.getLastModifiedTime(dst).compareTo(Files.getLastModifiedTime(f)) >= 0
                        && Files.size(dst) == Files.size(f)) continue;
                Files.createDirectories(dst.getParent());
                Files.copy(f, dst, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        if (Files.exists(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                for (Path f : s.filter(Files::isRegularFile).toList()) {
                    // Files removed from SRC or newly excluded disappear from OUT; directories
                    // left empty stay.
                    if (!wanted.contains(out.relativize(f))) Files.delete(f);
                }
            }
        }
        System.out.println("[stage-sources] " + wanted.size() + " files in the build");
    }

    // ---------------------------------------------------------------- resources

    /** aapt MANIFEST APK SYMBOLS_DIR APP_RES LIBRARIES_TXT (the assets beside APP_RES go in too) */
    static void aapt(String[] a) throws Exception {
        // The app's res directory is the first -S; the library directories follow in libraries.txt
        // order.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
                "--no-version-vectors", "-M", a[1], "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-F", a[2], "-m", "-J", a[3], "--output-text-symbols", a[3], "-S", a[4]));
        for (String line : Files.readAllLines(Path.of(a[5]))) {
            String[] f = line.split(" ");
            // Only libraries written with hasRes true add a res directory; a library with only an
            // R.txt adds none.
            if (f.length > 2 && f[2].equals("true")) {
                cmd.add("-S");
                cmd.add(f[1] + "/res");
            }
        }
        // The assets folder is looked up beside APP_RES, not given as an argument.
        Path assets = Path.of(a[4]).resolveSibling("assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        // Created first so aapt can write its generated sources and symbols into SYMBOLS_DIR.
        Files.createDirectories(Path.of(a[3]));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO shows aapt's output in the build log; any non-zero exit fails the step.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    record Sym(String javaType, String type, String name, String value) {}

    static Map<String, Sym> readSymbols(Path file) throws IOException {
        Map<String, Sym> m = new LinkedHashMap<>();
        for (String line : Files.readAllLines(file)) {
            // A limit of 4 keeps spaces inside the value: "int[] styleable Foo { 0x1, 0x2 }" gives
            // the value "{ 0x1, 0x2 }". Lines with fewer fields are skipped, and a repeated
            // type/name replaces the earlier value.
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            m.put(f[1] + "/" + f[2], new Sym(f[0], f[1], f[2], f[3]));
        }
        return m;
    }

    static void rClasses(Path symbolsFile, Path librariesTxt, Path out, Path src, Path pkgsFile) throws IOException {
        Map<String, Sym> all = readSymbols(symbolsFile);
        for (String line : Files.readAllLines(librariesTxt)) {
            String[] f = line.split(" ");
            Path rtxt = Path.of(f[1], "R.txt");
            if (!Files.exists(rtxt)) continue;
            Map<String, Sym> own = readSymbols(rtxt);
            List<Sym> syms = new ArrayList<>();
            for (Sym s : own.values()) {
                Sym merged = all.get(s.type + "/" + s.name);
                // Each library symbol takes the id aapt assigned; one that aapt did not assign
                // becomes 0 or an empty array, so the R class still compiles.
                syms.add(merged != null ? merged : new Sym(s.javaType, s.type, s.name,
                        s.javaType.equals("int[]") ? "{ }" : "0"));
            }
            // Library R fields are written non-final.
            writeR(out, f[0], syms, false);
        }
        // the names that the app's sources use, through any R class
        Set<String> used = new HashSet<>();
        // R itself, or an R class imported under another name (import common.R as CommonR)
        Pattern use = Pattern.compile("\\b\\w*R\\.([a-z]+)\\.([A-Za-z_][A-Za-z_0-9]*)");
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).toList()) {
                Matcher m = use.matcher(Files.readString(f));
                while (m.find()) used.add(m.group(1) + "/" + m.group(2));
            }
        }
        List<Sym> appSyms = new ArrayList<>();
        for (Sym s : all.values()) {
            if (used.contains(s.type + "/" + s.name)) {
                appSyms.add(s);
            } else if (s.type.equals("styleable")) {
                int cut = s.name.indexOf('_');
                while (cut > 0) {
                    if (used.contains("styleable/" + s.name.substring(0, cut))) {
                        appSyms.add(s);
                        break;
                    }
                    cut = s.name.indexOf('_', cut + 1);
                }
            }
        }
        // Every listed package gets the same set of app symbols, written as final constants.
        for (String pkg : Files.readAllLines(pkgsFile)) {
            pkg = pkg.strip();
            if (pkg.isEmpty() || pkg.startsWith("#")) continue;
            writeR(out, pkg, appSyms, true);
        }
    }

    static void writeR(Path out, String pkg, List<Sym> syms, boolean constants) throws IOException {
        // TreeMap sorts the inner classes by type name, so the text is stable between runs;
        // symbols keep their list order within each type.
        Map<String, List<Sym>> byType = new TreeMap<>();
        for (Sym s : syms) byType.computeIfAbsent(s.type, k -> new ArrayList<>()).add(s);
        StringBuilder sb = new StringBuilder();
        sb.append("/* Written by BuildTool from aapt's symbols. */\npackage ").append(pkg).append(";\n\n");
        sb.append("public final class R {\n");
        String mod = constants ? "public static final " : "public static ";
        for (Map.Entry<String, List<Sym>> e : byType.entrySet()) {
            sb.append("    public static final class ").append(e.getKey()).append(" {\n");
            for (Sym s : e.getValue()) {
                sb.append("        ").append(mod).append(s.javaType).append(' ').append(s.name).append(" = ")
                        .append(s.javaType.equals("int[]") ? "new int[] " + s.value : s.value).append(";\n");
            }
            sb.append("    }\n");
        }
        sb.append("}\n");
        Path f = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        String text = sb.toString();
        // An unchanged file is not rewritten, so its modification time stays and the compiler has
        // nothing new to rebuild.
        if (Files.exists(f) && Files.readString(f).equals(text)) return;
        Files.writeString(f, text);
    }
}
