// Build step, run by exec-maven-plugin as a single-file Java program: java tools/AarPrep.java --basedir ... --aars ...
//  1. reads the resolved AAR files (list written by maven-dependency-plugin:build-classpath, includeTypes=aar),
//  2. unzips every AAR's classes.jar and libs/*.jar into target/classes, so kotlinc, javac and Surefire all see
//     them; reports duplicate classes between AARs, plain jars and android-all (target/aapt/aarprep.log),
//  3. copies each AAR's res/ with the rewrites Debian's aapt (Android 10) needs (class ResFix), merges assets/,
//  4. merges the library manifests into the app manifest (class ManifestMerge),
//  5. runs aapt package (or, with --aapt2, aapt2 compile/link) -> target/aapt/resources.ap_ + R.txt,
//  6. writes R.java for the app and for every library package from the AARs' own R.txt (class RGen) and
//     compiles them into target/aapt/r-classes, copied into target/classes,
//  7. writes com/android/tools/test_config.properties (Robolectric binary resources) under
//     target/generated-test-resources/aapt.
// Skips all of this when its inputs (AAR list, app res/assets/manifest, this file, arguments) are unchanged,
// but still copies the R classes back into target/classes.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Every method here except the pure file helpers reads the static paths and appPackage that main
 * assigns, so extractClasses and stamp give correct results only after main has set base and
 * classesDir. main is the only driver: it calls ResFix, ManifestMerge and RGen in that order and
 * gathers their notes in log.
 */
public class AarPrep {
  static Path base, target, classesDir, aarWork, resWork, genR, aaptOut, testRes;
  static String appPackage;
  /**
   * Used only without --aapt2: main then throws if the file is absent, loads its resource names
   * into ResFix.FW and passes it to aapt as -I.
   */
  static Path frameworkRes = Paths.get("/usr/share/android-framework-res/framework-res.apk");
  /**
   * main and extractClasses append here directly, and the other classes append through their log
   * parameter. main writes the list to target/aapt/aarprep.log only at the end of a full run, so a
   * run that throws leaves no log.
   */
  static final List<String> log = new ArrayList<>();

  public static void main(String[] a) throws Exception {
    Map<String, String> opt = new HashMap<>();
    // Arguments are read as flag/value pairs by position: "--basedir /p --aars list.txt" gives two
    // entries, a trailing flag without a value is ignored, and a repeated flag keeps its last
    // value.
    for (int i = 0; i + 1 < a.length; i += 2) opt.put(a[i], a[i + 1]);
    base = Paths.get(opt.getOrDefault("--basedir", ".")).toAbsolutePath().normalize();
    target = base.resolve("target");
    classesDir = target.resolve("classes");
    aarWork = target.resolve("aar");
    resWork = target.resolve("aar-res");
    genR = target.resolve("generated-sources/aapt");
    aaptOut = target.resolve("aapt");
    testRes = target.resolve("generated-test-resources/aapt");
    appPackage = opt.getOrDefault("--package", "com.example.probe");
    // Unlike every other option, --aars has no default.
    Path aarListFile = Paths.get(opt.get("--aars"));
    Path androidAll = opt.containsKey("--android-all") ? Paths.get(opt.get("--android-all")) : null;
    Path jarListFile = opt.containsKey("--jars") ? Paths.get(opt.get("--jars")) : null;
    Path manifest = base.resolve(opt.getOrDefault("--manifest", "src/main/AndroidManifest.xml"));
    Path appRes = base.resolve(opt.getOrDefault("--res", "src/main/res"));
    Path appAssets = base.resolve(opt.getOrDefault("--assets", "src/main/assets"));

    List<Path> aars = new ArrayList<>();
    // Split on the platform path separator (':' on Linux), with blank pieces skipped, so an empty
    // list file gives zero AARs and the run still links the app's own resources.
    for (String s : Files.readString(aarListFile).trim().split(File.pathSeparator))
      if (!s.isBlank()) aars.add(Paths.get(s.trim()));

    // up-to-date check: same AAR list, same app res/manifest/assets, same tool => skip
    String stamp = stamp(aars, manifest, appRes, appAssets, String.join(" ", a));
    Path stampFile = aaptOut.resolve("stamp.txt");
    // A matching stamp is not enough on its own: the resource package, the app's R.class and
    // r-classes must also exist, so deleting target/classes makes the next run redo everything.
    if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
        && Files.exists(aaptOut.resolve("resources.ap_"))
        && Files.exists(classesDir.resolve(appPackage.replace('.', '/') + "/R.class"))
        && Files.isDirectory(aaptOut.resolve("r-classes"))) {
      // put the generated R classes back: a source file of the same name (the shipped androidx.coordinatorlayout.R,
      // compiled while excluded-sources.txt is emptied by the exclude loop) overwrites them in target/classes,
      // and nothing else would remove that stale class
      copyTree(aaptOut.resolve("r-classes"), classesDir, false);
      System.out.println("[aarprep] up to date (" + aars.size() + " AARs)");
      return;
    }
    long t0 = System.currentTimeMillis();
    // A full run starts from empty work folders, so files from an AAR that has left the list
    // cannot survive; removing aapt also removes the old stamp, so a run that fails part-way is
    // never taken as up to date.
    deleteTree(aarWork); deleteTree(resWork); deleteTree(genR); deleteTree(aaptOut); deleteTree(testRes);
    // R ids may change: javac inlines R constants and would otherwise keep stale classes ("Nothing to compile"),
    // so start main and test classes afresh (kotlinc recompiles everything anyway)
    deleteTree(classesDir); deleteTree(target.resolve("test-classes")); deleteTree(target.resolve("maven-status"));
    Files.createDirectories(classesDir); Files.createDirectories(aaptOut); Files.createDirectories(genR);

    // Holds entry names such as android/view/View.class; without --android-all, or when that file
    // does not exist, it stays empty and no platform duplicates are reported.
    Set<String> androidAllEntries = new HashSet<>();
    if (androidAll != null && Files.exists(androidAll))
      try (ZipFile z = new ZipFile(androidAll.toFile())) {
        z.stream().filter(e -> e.getName().endsWith(".class")).forEach(e -> androidAllEntries.add(e.getName()));
      }

    // optional: aapt2 (from the Maven registry) linking the AARs' res/ unchanged against an android-all jar
    Path aapt2 = opt.containsKey("--aapt2") ? Paths.get(opt.get("--aapt2")) : null;
    Path linkJar = opt.containsKey("--link-against") ? Paths.get(opt.get("--link-against")) : null;
    // ResFix.fix checks android: attributes against ResFix.FW, so the names must be loaded before
    // the AAR loop; with an empty FW every android: attribute would be removed. In aapt2 mode FW
    // stays empty, which does not matter because fix is called only without --aapt2.
    if (aapt2 == null) {
      if (!Files.exists(frameworkRes))
        throw new RuntimeException(frameworkRes + " is missing: apt-get install aapt android-framework-res (or run ./build.sh)");
      ResFix.loadFramework(frameworkRes);
    } else {
      // run starts aapt2 directly as a process, so the file needs the executable bit; the result
      // of setExecutable is not checked.
      aapt2.toFile().setExecutable(true);
      log.add("mode: aapt2 " + aapt2 + " -I " + linkJar);
    }
    // Maps each class entry name to the first AAR that supplied it; a later AAR with the same
    // entry goes into dupAars, and the jar check below reads this map too.
    Map<String, String> classOrigin = new HashMap<>();
    List<String> dupAars = new ArrayList<>(), dupAndroid = new ArrayList<>();
    List<Path> resDirs = new ArrayList<>();
    LinkedHashSet<String> libPackages = new LinkedHashSet<>();
    // putIfAbsent keeps the first AAR in list order when two AARs declare the same package.
    Map<String, Path> libRtxt = new LinkedHashMap<>();
    List<Path> libManifests = new ArrayList<>();
    Path mergedAssets = aaptOut.resolve("assets");
    Files.createDirectories(mergedAssets);
    // The app's assets are copied first with overwrite, then each AAR's with keepExisting, so with
    // assets/a.txt in the app and in two AARs the app's copy stays, and between AARs the earlier
    // one in the list wins.
    if (Files.isDirectory(appAssets)) copyTree(appAssets, mergedAssets, false);

    for (Path aar : aars) {
      // The id names this AAR's folders under target/aar and target/aar-res and identifies it in
      // the log and the duplicate reports.
      String id = aarId(aar);
      Path dir = aarWork.resolve(id);
      // Only these entries are unpacked; every other entry of the AAR is skipped.
      unzip(aar, dir, n -> n.equals("AndroidManifest.xml") || n.startsWith("res/") || n.startsWith("assets/")
          || n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")) || n.equals("R.txt"));
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs")))
        try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
      int n = 0;
      for (Path jar : jars) n += extractClasses(jar, id, classOrigin, androidAllEntries, dupAars, dupAndroid);
      String pkg = null;
      if (Files.exists(dir.resolve("AndroidManifest.xml"))) {
        libManifests.add(dir.resolve("AndroidManifest.xml"));
        // The first package="..." in the raw text is taken; a manifest without one leaves pkg
        // null, and that AAR then gets no library R class.
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
        if (m.find()) pkg = m.group(1);
      }
      // A res/ tree that holds only empty folders counts as having no resources.
      boolean hasRes = Files.isDirectory(dir.resolve("res")) && countFiles(dir.resolve("res")) > 0;
      // A library whose package equals the app's gets no R of its own, since the app R written
      // later already lives there; a zero-byte R.txt is not entered.
      if (pkg != null && !pkg.equals(appPackage)) {
        libPackages.add(pkg);
        if (Files.exists(dir.resolve("R.txt")) && Files.size(dir.resolve("R.txt")) > 0) libRtxt.putIfAbsent(pkg, dir.resolve("R.txt"));
      }
      // aapt2 takes the resources as unpacked, while aapt gets a rewritten copy under
      // target/aar-res/<id>. resDirs keeps the AARs' list order, and both link branches derive
      // priority from it.
      if (hasRes && aapt2 != null) resDirs.add(dir.resolve("res"));
      else if (hasRes) {
        Path fixed = resWork.resolve(id);
        ResFix.fix(dir.resolve("res"), fixed, id, log);
        resDirs.add(fixed);
      }
      if (Files.isDirectory(dir.resolve("assets"))) copyTree(dir.resolve("assets"), mergedAssets, true);
      log.add(String.format("aar %-70s package=%s classes=%d res=%s", id, pkg, n, hasRes));
    }
    // duplicate classes between AARs and the plain jars on the (test) class path, and jars vs android-all
    if (jarListFile != null && Files.exists(jarListFile)) {
      // A sorted map, so the log lists the groups alphabetically; each key reads "<jar> vs AAR
      // <id>" or "<jar> vs android-all", and one class can appear in both.
      Map<String, List<String>> dupJar = new TreeMap<>();
      for (String s : Files.readString(jarListFile).trim().split(File.pathSeparator)) {
        // android-all is excluded only when the list entry, read as a Path, equals the
        // --android-all value; non-jar entries are skipped.
        if (s.isBlank() || !s.endsWith(".jar") || (androidAll != null && Paths.get(s).equals(androidAll))) continue;
        String jn = Paths.get(s).getFileName().toString();
        try (ZipFile z = new ZipFile(s)) {
          for (ZipEntry e : Collections.list(z.entries())) {
            String n = e.getName();
            // module-info and META-INF classes are not reported as duplicates.
            if (!n.endsWith(".class") || n.endsWith("module-info.class") || n.startsWith("META-INF/")) continue;
            if (classOrigin.containsKey(n)) dupJar.computeIfAbsent(jn + " vs AAR " + classOrigin.get(n), k -> new ArrayList<>()).add(n);
            if (androidAllEntries.contains(n)) dupJar.computeIfAbsent(jn + " vs android-all", k -> new ArrayList<>()).add(n);
          }
        }
      }
      for (Map.Entry<String, List<String>> e : dupJar.entrySet())
        log.add("DUPLICATE " + e.getKey() + ": " + e.getValue().size() + " classes, e.g. " + e.getValue().subList(0, Math.min(5, e.getValue().size())));
      if (dupJar.isEmpty()) log.add("no duplicate classes between AARs / jars / android-all");
    }
    // Only the first 20 names are logged here and below; the summary printed at the end gives the
    // full counts.
    if (!dupAars.isEmpty()) log.add("DUPLICATE classes between AARs (" + dupAars.size() + "): " + dupAars.subList(0, Math.min(20, dupAars.size())));
    if (!dupAndroid.isEmpty()) log.add("DUPLICATE classes AAR vs android-all (" + dupAndroid.size() + "): " + dupAndroid.subList(0, Math.min(20, dupAndroid.size())));

    // merged manifest: the app's, plus the components/permissions the libraries declare
    boolean merge = !"false".equals(opt.get("--merge-manifests"));
    Path mergedManifest = aaptOut.resolve("AndroidManifest.xml");
    ManifestMerge.merge(manifest, merge ? libManifests : List.of(), appPackage, mergedManifest, log);
    // From here on manifest is the merged copy, used by both link branches and by the Robolectric
    // properties.
    manifest = mergedManifest;

    long ta = System.currentTimeMillis();
    if (aapt2 != null) {
      // aapt2: compile each res dir, link with the libraries as overlays (lowest priority first) and the app last
      Path flat = aaptOut.resolve("flat");
      Files.createDirectories(flat);
      List<String> link = new ArrayList<>(List.of(aapt2.toString(), "link", "-I", linkJar.toString(),
          "--manifest", manifest.toString(), "-o", aaptOut.resolve("resources.ap_").toString(), "--auto-add-overlay",
          "--no-version-vectors", "--java", aaptOut.resolve("r-by-aapt").toString(),
          "--output-text-symbols", aaptOut.resolve("R.txt").toString(), "-A", mergedAssets.toString()));
      // aapt2 link gives later -R inputs higher priority, so the libraries are reversed and the
      // app comes last. With resDirs [A, B]: 000.zip is B, 001.zip is A and 002.zip is the app, so
      // the app overrides both and A overrides B, the same ranking as the aapt branch.
      List<Path> order = new ArrayList<>(resDirs);
      Collections.reverse(order);
      if (Files.isDirectory(appRes)) order.add(appRes);
      int k = 0;
      for (Path r : order) {
        Path z = flat.resolve(String.format("%03d.zip", k++));
        run(List.of(aapt2.toString(), "compile", "--dir", r.toString(), "-o", z.toString()), "aapt2 compile " + r);
        link.add("-R"); link.add(z.toString());
      }
      // Saved before running, so the command is on disk even when link fails.
      Files.writeString(aaptOut.resolve("aapt-command.txt"), String.join(" ", link) + "\n");
      run(link, "aapt2 link");
      log.add("aapt2 took " + (System.currentTimeMillis() - ta) + " ms");
    } else {
      // aapt: app res first (highest priority), then libraries in Maven resolution order
      List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
          "-M", manifest.toString(), "-I", frameworkRes.toString(),
          "-F", aaptOut.resolve("resources.ap_").toString(),
          "--no-crunch", "-m", "-J", aaptOut.resolve("r-by-aapt").toString(), "--output-text-symbols", aaptOut.toString(),
          "-A", mergedAssets.toString()));
      // aapt ranks -S folders in the order given, first highest, so the app goes first and the
      // libraries follow in list order; --auto-add-overlay lets later folders add resources the
      // earlier ones lack.
      if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
      for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
      // aapt writes R.txt into the folder given to --output-text-symbols, while aapt2 takes a file
      // name; either way RGen finds target/aapt/R.txt.
      Files.createDirectories(aaptOut.resolve("r-by-aapt"));
      Files.writeString(aaptOut.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
      // stderr is merged into stdout and read to the end before waitFor, so the process cannot
      // stall on a full pipe; the whole text goes to aapt-output.txt and at most 20000 characters
      // to the console.
      Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
      String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
      int rc = p.waitFor();
      Files.writeString(aaptOut.resolve("aapt-output.txt"), out);
      if (rc != 0) {
        System.err.println(out.length() > 20000 ? out.substring(0, 20000) : out);
        throw new RuntimeException("aapt failed with exit code " + rc + " (full output in target/aapt/aapt-output.txt)");
      }
      log.add("aapt took " + (System.currentTimeMillis() - ta) + " ms");
    }

    // R classes: app R from aapt's R.txt; each library's R from the symbols listed in its own R.txt,
    // with the ids of the merged table (as the Android Gradle plugin does)
    long tr = System.currentTimeMillis();
    // Holds the final ids of every resource in the linked package, libraries included.
    RGen.Table merged = RGen.Table.read(aaptOut.resolve("R.txt"));
    List<File> rFiles = new ArrayList<>();
    // The app R gets every symbol of the merged table.
    rFiles.add(RGen.writeApp(genR, appPackage, merged).toFile());
    // packages that the app's own sources import R from (the shipped build's R under other package names)
    for (String extra : opt.getOrDefault("--extra-packages", "").split(","))
      if (!extra.isBlank() && !libRtxt.containsKey(extra.trim())) rFiles.add(RGen.writeApp(genR, extra.trim(), merged).toFile());
    for (Map.Entry<String, Path> e : libRtxt.entrySet())
      rFiles.add(RGen.writeLibrary(genR, e.getKey(), e.getValue(), merged, log).toFile());
    log.add("generated " + rFiles.size() + " R.java in " + (System.currentTimeMillis() - tr) + " ms");
    long tc = System.currentTimeMillis();
    // Compiled in-process with the JDK's compiler (getSystemJavaCompiler gives null on a runtime
    // without one). Output goes to r-classes and is then copied over target/classes, replacing any
    // R class an AAR shipped; r-classes is kept so the up-to-date path can copy it again.
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
      Path rClasses = aaptOut.resolve("r-classes");
      Files.createDirectories(rClasses);
      boolean ok = javac.getTask(null, fm, null, List.of("--release", "11", "-nowarn", "-d", rClasses.toString(), "-implicit:none", "-proc:none"),
          null, fm.getJavaFileObjectsFromFiles(rFiles)).call();
      if (!ok) throw new RuntimeException("compiling R.java failed");
      copyTree(rClasses, classesDir, false);
    }
    log.add("compiled " + rFiles.size() + " R.java files in " + (System.currentTimeMillis() - tc) + " ms");

    // Robolectric binary-resources configuration
    Path cfg = testRes.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Properties props = new Properties();
    props.setProperty("android_merged_manifest", manifest.toString());
    props.setProperty("android_resource_apk", aaptOut.resolve("resources.ap_").toString());
    props.setProperty("android_merged_assets", mergedAssets.toString());
    props.setProperty("android_custom_package", appPackage);
    try (Writer w = Files.newBufferedWriter(cfg)) { props.store(w, "generated by tools/AarPrep.java"); }

    // The stamp is written last, after every step has succeeded, so an exception anywhere above
    // leaves no stamp and the next run starts over.
    Files.write(aaptOut.resolve("aarprep.log"), log);
    Files.writeString(stampFile, stamp);
    System.out.println("[aarprep] " + aars.size() + " AARs, " + libPackages.size() + " library packages, "
        + dupAars.size() + " dup classes between AARs, " + dupAndroid.size() + " dup vs android-all, "
        + (System.currentTimeMillis() - t0) + " ms (log: target/aapt/aarprep.log)");
  }

  /**
   * Used for aapt2: output is read fully before waiting, printed (at most 20000 characters) only
   * on a non-zero exit, and not saved to a file.
   */
  static void run(List<String> cmd, String what) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    if (p.waitFor() != 0) {
      System.err.println(out.length() > 20000 ? out.substring(0, 20000) : out);
      throw new RuntimeException(what + " failed");
    }
  }

  /**
   * Walks up from the group folder until one named repository. Example:
   * .m2/repository/androidx/core/core/1.9.0/core-1.9.0.aar gives v = 1.9.0, art = core and group
   * folders androidx, core, hence androidx.core_core_1.9.0. Without a repository folder above,
   * every parent up to the root joins the group part.
   */
  static String aarId(Path aar) {
    // ~/.m2/repository/<group path>/<artifact>/<version>/<artifact>-<version>.aar -> group:artifact:version
    Path v = aar.getParent(), art = v.getParent();
    Path g = art.getParent();
    List<String> parts = new ArrayList<>();
    for (Path x = g; x != null && x.getFileName() != null && !x.getFileName().toString().equals("repository"); x = x.getParent())
      parts.add(0, x.getFileName().toString());
    return String.join(".", parts) + "_" + art.getFileName() + "_" + v.getFileName();
  }

  /**
   * Every file entry is copied into target/classes, resources included, except the jar manifest,
   * module-info and multi-release entries; only .class entries are counted and checked. The same
   * entry from two jars of one AAR is not reported, since the id matches. Names that normalize
   * outside classesDir are skipped.
   */
  static int extractClasses(Path jar, String id, Map<String, String> origin, Set<String> androidAll,
                            List<String> dupAars, List<String> dupAndroid) throws IOException {
    int n = 0;
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        String name = e.getName();
        if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.endsWith("module-info.class")
            || name.startsWith("META-INF/versions/")) continue;
        if (name.endsWith(".class")) {
          n++;
          // Matches R.class and nested classes such as com/x/R$id.class; these are only noted,
          // because main later copies the generated R classes over them.
          if (name.matches(".*/R(\\$[a-z]+)?\\.class")) log.add("NOTE " + id + " ships " + name + " (overwritten by the generated R)");
          String prev = origin.putIfAbsent(name, id);
          if (prev != null && !prev.equals(id)) dupAars.add(name + " (" + prev + " / " + id + ")");
          if (androidAll.contains(name)) dupAndroid.add(name + " (" + id + ")");
        }
        Path out = classesDir.resolve(name).normalize();
        if (!out.startsWith(classesDir)) continue;
        Files.createDirectories(out.getParent());
        // Files.copy reads just the current entry, and REPLACE_EXISTING lets a later jar overwrite
        // a class an earlier one wrote.
        Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    return n;
  }

  interface NameFilter { boolean test(String n); }

  /**
   * Entries that pass f are written under dir with their paths kept; a name that normalizes
   * outside dir is skipped, existing files are overwritten.
   */
  static void unzip(Path zip, Path dir, NameFilter f) throws IOException {
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        if (e.isDirectory() || !f.test(e.getName())) continue;
        Path out = dir.resolve(e.getName()).normalize();
        if (!out.startsWith(dir)) continue;
        Files.createDirectories(out.getParent());
        Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static long countFiles(Path d) throws IOException {
    try (Stream<Path> s = Files.walk(d)) { return s.filter(Files::isRegularFile).count(); }
  }

  /**
   * Files.walk visits a folder before its contents, so folders exist before files land in them.
   * keepExisting true makes the first copy win (AAR assets), false the last (R classes). from must
   * exist; callers check it or have just created it.
   */
  static void copyTree(Path from, Path to, boolean keepExisting) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : (Iterable<Path>) s::iterator) {
        Path dst = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(dst);
        else if (!(keepExisting && Files.exists(dst))) Files.copy(p, dst, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /**
   * Deletes each file as visited and each folder after its contents; a missing path does nothing.
   */
  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    Files.walkFileTree(d, new SimpleFileVisitor<>() {
      public FileVisitResult visitFile(Path f, BasicFileAttributes at) throws IOException { Files.delete(f); return FileVisitResult.CONTINUE; }
      public FileVisitResult postVisitDirectory(Path x, IOException e) throws IOException { Files.delete(x); return FileVisitResult.CONTINUE; }
    });
  }

  /**
   * Hashes the arguments, the AAR paths (paths only, not their bytes), then the path and bytes of
   * the app manifest, this source file and every file under res and assets, sorted so walk order
   * cannot change the digest. Files that do not exist are skipped.
   */
  static String stamp(List<Path> aars, Path manifest, Path res, Path assets, String args) throws Exception {
    MessageDigest md = MessageDigest.getInstance("SHA-256");
    md.update((args + "\n").getBytes(StandardCharsets.UTF_8));
    for (Path p : aars) md.update((p + "\n").getBytes(StandardCharsets.UTF_8));
    List<Path> files = new ArrayList<>();
    files.add(manifest);
    files.add(base.resolve("tools/AarPrep.java"));
    for (Path d : List.of(res, assets))
      if (Files.isDirectory(d)) try (Stream<Path> s = Files.walk(d)) { s.filter(Files::isRegularFile).sorted().forEach(files::add); }
    for (Path f : files) if (Files.exists(f)) { md.update((f + "\n").getBytes(StandardCharsets.UTF_8)); md.update(Files.readAllBytes(f)); }
    return HexFormat.of().formatHex(md.digest());
  }
}

// Rewrites an AAR's res/ folder into something Debian's aapt (Android 10, framework-res API 29) accepts.
class ResFix {
  /**
   * The default factory is not namespace-aware, so attribute names arrive as written, e.g.
   * "android:lStar"; fixAttrs and fixValues match the literal prefix android:, and a file binding
   * the Android namespace to another prefix passes unchanged.
   */
  static final javax.xml.parsers.DocumentBuilderFactory DBF = javax.xml.parsers.DocumentBuilderFactory.newInstance();

  static final int MAX_API = 29;                      // framework-res.apk from Debian is Android 10
  static final Set<String> FW = new HashSet<>();      // "attr/name", "color/name", ... known to framework-res
  /**
   * Keeps type and name from dump lines of package 0x01: a line containing "spec resource
   * 0x01010000 android:attr/theme:" adds "attr/theme".
   */
  static final Pattern FW_LINE = Pattern.compile("spec resource 0x01[0-9a-f]{6} android:([a-z]+)/([A-Za-z0-9_.]+):");

  /**
   * Throws if aapt cannot start, exits non-zero or yields no matching line, so an empty FW never
   * reaches the rewrites.
   */
  static void loadFramework(Path apk) throws Exception {
    Process p;
    try {
      p = new ProcessBuilder("aapt", "dump", "resources", apk.toString()).redirectErrorStream(true).start();
    } catch (IOException e) {
      throw new RuntimeException("cannot run aapt: apt-get install aapt android-framework-res (or run ./build.sh)", e);
    }
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      for (String l; (l = r.readLine()) != null; ) { Matcher m = FW_LINE.matcher(l); if (m.find()) FW.add(m.group(1) + "/" + m.group(2)); }
    }
    if (p.waitFor() != 0 || FW.isEmpty()) throw new RuntimeException("aapt dump resources " + apk + " failed");
  }

  /**
   * values-v31 gives 31, layout-sw600dp-v13 gives 13, drawable-v21-land gives 21, values gives 0.
   */
  static int apiOf(String dirName) {
    Matcher m = Pattern.compile("-v(\\d+)(?:$|-)").matcher(dirName);
    return m.find() ? Integer.parseInt(m.group(1)) : 0;
  }

  static void fix(Path src, Path dst, String id, List<String> log) throws Exception {
    Map<String, Integer> counts = new TreeMap<>();
    Files.createDirectories(dst);
    Set<String> droppedDefs = new TreeSet<>(), keptDefs = new HashSet<>();
    try (Stream<Path> s = Files.list(src)) {
      for (Path d : (Iterable<Path>) s::iterator) {
        // definitions also runs on dropped folders, so resources that exist only above API 29 can
        // be found.
        boolean drop = apiOf(d.getFileName().toString()) > MAX_API;
        definitions(d, drop ? droppedDefs : keptDefs);
        if (drop) { counts.merge("dropped dir " + d.getFileName(), 1, Integer::sum); continue; }
        AarPrep.copyTree(d, dst.resolve(d.getFileName().toString()), false);
      }
    }
    // resources defined only in dropped -v30+ folders get a plain stand-in so that their ids exist
    droppedDefs.removeAll(keptDefs);
    // Only names no kept folder defines remain: color/accent in values-v31 and values gets
    // nothing, color/accent only in values-v31 gets #FF808080. Types without a case (attr, array,
    // layout, ...) are only counted.
    if (!droppedDefs.isEmpty()) {
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      for (String def : droppedDefs) {
        String type = def.substring(0, def.indexOf('/')), name = def.substring(def.indexOf('/') + 1);
        String stub = switch (type) {
          case "color" -> "<color name=\"" + name + "\">#FF808080</color>";
          case "dimen" -> "<dimen name=\"" + name + "\">0dp</dimen>";
          case "bool" -> "<bool name=\"" + name + "\">false</bool>";
          case "integer" -> "<integer name=\"" + name + "\">0</integer>";
          case "string" -> "<string name=\"" + name + "\"></string>";
          case "style" -> "<style name=\"" + name + "\"/>";
          case "drawable" -> "<drawable name=\"" + name + "\">#00000000</drawable>";
          default -> null;
        };
        if (stub == null) { counts.merge("no stand-in for " + type, 1, Integer::sum); continue; }
        sb.append("  ").append(stub).append("\n");
        counts.merge("stand-in " + type, 1, Integer::sum);
      }
      // Written before the walk below, so this file is scanned for ids and macros as well.
      Path vf = dst.resolve("values/aarprep_stubs.xml");
      Files.createDirectories(vf.getParent());
      Files.writeString(vf, sb.append("</resources>\n").toString());
    }
    // A new map per AAR: one AAR's macros are applied only to its own files.
    Map<String, String> macros = new HashMap<>();
    Set<String> ids = new TreeSet<>();
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(dst)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).sorted().collect(Collectors.toList()); }
    for (Path f : xmls) {
      // Folders such as values and values-night count as values; every other XML gets the
      // attribute check.
      boolean isValues = f.getParent().getFileName().toString().startsWith("values");
      org.w3c.dom.Document doc = DBF.newDocumentBuilder().parse(f.toFile());
      boolean changed = false;
      if (isValues) changed |= fixValues(doc, macros, counts);
      else changed |= fixAttrs(doc.getDocumentElement(), counts);
      // Only changed files are serialized again; untouched files keep their bytes.
      if (changed) write(doc, f);
      // Read from the file text after any rewrite, catching @+id/x and @id/x in layouts and values
      // alike.
      Matcher m = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)").matcher(Files.readString(f));
      while (m.find()) ids.add(m.group(1));
    }
    if (!macros.isEmpty()) {  // substitute @macro/x everywhere (macros may refer to macros)
      // Each round resolves at least one more level whatever the map order, so five rounds fully
      // expand chains of up to six macros; deeper or cyclic references keep their @macro/ text.
      for (int round = 0; round < 5; round++)
        for (Map.Entry<String, String> m : macros.entrySet()) m.setValue(subst(m.getValue(), macros));
      // A plain text replace over every XML in dst, including files rewritten above.
      for (Path f : xmls) {
        String t = Files.readString(f);
        if (!t.contains("@macro/")) continue;
        Files.writeString(f, subst(t, macros)); counts.merge("files with @macro/ substituted", 1, Integer::sum);
      }
    }
    if (!ids.isEmpty()) {   // old aapt wants every @id/x declared before use; declare them all up front
      Path vf = dst.resolve("values/aarprep_ids.xml");
      Files.createDirectories(vf.getParent());
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      for (String i : ids) sb.append("  <item type=\"id\" name=\"").append(i).append("\"/>\n");
      Files.writeString(vf, sb.append("</resources>\n").toString());
    }
    // An AAR that needed no change adds no line.
    if (!counts.isEmpty()) log.add("resfix " + id + ": " + counts);
  }

  // "type/name" of every resource a res/<dir> defines
  static void definitions(Path dir, Set<String> out) throws Exception {
    String dn = dir.getFileName().toString();
    // drawable-hdpi gives type drawable, and a file ic_x.9.png in it gives drawable/ic_x. In
    // values, <item type="id"> gives id/..., string-array and integer-array give array/..., and
    // declare-styleable, eat-comment and public are not counted.
    String type = dn.contains("-") ? dn.substring(0, dn.indexOf('-')) : dn;
    try (Stream<Path> s = Files.list(dir)) {
      for (Path f : (Iterable<Path>) s::iterator) {
        String fn = f.getFileName().toString();
        if (!type.equals("values")) { out.add(type + "/" + fn.substring(0, fn.indexOf('.') < 0 ? fn.length() : fn.indexOf('.'))); continue; }
        if (!fn.endsWith(".xml")) continue;
        for (org.w3c.dom.Element e : children(DBF.newDocumentBuilder().parse(f.toFile()).getDocumentElement())) {
          String t = e.getTagName();
          if (t.equals("item")) t = e.getAttribute("type");
          else if (t.equals("declare-styleable") || t.equals("eat-comment") || t.equals("public")) continue;
          else if (t.endsWith("-array")) t = "array";
          out.add(t + "/" + e.getAttribute("name"));
        }
      }
    }
  }

  /**
   * Direct element children in document order, copied into a new list, so callers may remove or
   * replace children while looping.
   */
  static List<org.w3c.dom.Element> children(org.w3c.dom.Element e) {
    List<org.w3c.dom.Element> l = new ArrayList<>();
    for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof org.w3c.dom.Element) l.add((org.w3c.dom.Element) n);
    return l;
  }

  // XML files outside values/: drop android:X attributes that API 29 does not know (android:lStar, ...)
  static boolean fixAttrs(org.w3c.dom.Element e, Map<String, Integer> counts) {
    boolean changed = false;
    org.w3c.dom.NamedNodeMap at = e.getAttributes();
    // Walks backwards because the attribute map is live and a removal shifts later indexes; then
    // recurses into every child element.
    for (int i = at.getLength() - 1; i >= 0; i--) {
      String n = at.item(i).getNodeName();
      if (n.startsWith("android:") && !FW.contains("attr/" + n.substring(8))) {
        e.removeAttribute(n); changed = true; counts.merge("removed attr " + n, 1, Integer::sum);
      }
    }
    for (org.w3c.dom.Element c : children(e)) changed |= fixAttrs(c, counts);
    return changed;
  }

  /**
   * Handles the direct children of <resources> in one pass; each branch rewrites one construct
   * aapt rejects, other tags stay as they are, and the result tells fix whether to save the file.
   */
  static boolean fixValues(org.w3c.dom.Document doc, Map<String, String> macros, Map<String, Integer> counts) {
    org.w3c.dom.Element root = doc.getDocumentElement();
    boolean changed = false;
    for (org.w3c.dom.Element e : children(root)) {
      String tag = e.getTagName();
      if (tag.equals("macro")) {            // aapt2-only: <macro name="x">value</macro>, used as @macro/x
        macros.put(e.getAttribute("name"), e.getTextContent().trim());
        root.removeChild(e); changed = true; counts.merge("macro removed", 1, Integer::sum);
      } else if (tag.equals("dimen") && e.getTextContent().trim().matches("-?[0-9.]+%p?")) {
        // aapt2 accepts a fraction in <dimen>; old aapt wants <item type="dimen" format="fraction">
        org.w3c.dom.Element item = doc.createElement("item");
        // The pattern accepts 50% and 10%p, and also a bare number such as 0.5, which becomes a
        // fraction item too.
        item.setAttribute("type", "dimen"); item.setAttribute("format", "fraction");
        item.setAttribute("name", e.getAttribute("name")); item.setTextContent(e.getTextContent().trim());
        root.replaceChild(item, e); changed = true; counts.merge("fraction <dimen> -> <item format=fraction>", 1, Integer::sum);
      } else if (tag.equals("id")) {        // aapt2 shorthand <id name="x"/>
        org.w3c.dom.Element item = doc.createElement("item");
        item.setAttribute("type", "id"); item.setAttribute("name", e.getAttribute("name"));
        root.replaceChild(item, e); changed = true; counts.merge("<id> -> <item type=id>", 1, Integer::sum);
      } else if (tag.equals("declare-styleable")) {
        // The first of duplicate names in a styleable is kept; an android: attr unknown to API 29
        // is dropped, and a known one loses its format and any children, leaving a plain
        // reference.
        Set<String> seen = new HashSet<>();
        for (org.w3c.dom.Element a : children(e)) {
          if (!a.getTagName().equals("attr")) continue;
          String n = a.getAttribute("name");
          if (!seen.add(n)) { e.removeChild(a); changed = true; counts.merge("duplicate styleable attr", 1, Integer::sum); continue; }
          if (n.startsWith("android:")) {
            if (!FW.contains("attr/" + n.substring(8))) { e.removeChild(a); changed = true; counts.merge("styleable drops " + n, 1, Integer::sum); continue; }
            if (a.hasAttribute("format") || a.hasChildNodes()) {   // re-declaring a framework attr's format
              a.removeAttribute("format");
              while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
              changed = true; counts.merge("format removed from android: attr in styleable", 1, Integer::sum);
            }
          }
        }
      } else if (tag.equals("style")) {
        // Style items naming android: attributes unknown to API 29 are removed; other items stay.
        for (org.w3c.dom.Element it : children(e)) {
          String n = it.getAttribute("name");
          if (n.startsWith("android:") && !FW.contains("attr/" + n.substring(8))) {
            e.removeChild(it); changed = true; counts.merge("style item drops " + n, 1, Integer::sum);
          }
        }
      }
    }
    return changed;
  }

  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static String subst(String t, Map<String, String> macros) {
    Matcher m = MACRO_REF.matcher(t);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      String v = macros.get(m.group(1));
      m.appendReplacement(sb, Matcher.quoteReplacement(v != null ? v : m.group()));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  /**
   * Overwrites f with the DOM through an identity transform in UTF-8.
   */
  static void write(org.w3c.dom.Document doc, Path f) throws Exception {
    javax.xml.transform.Transformer tr = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
    tr.setOutputProperty(javax.xml.transform.OutputKeys.ENCODING, "UTF-8");
    try (OutputStream os = Files.newOutputStream(f)) {
      tr.transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(os));
    }
  }
}

// Writes R.java files from R.txt symbol tables.
class RGen {
  /**
   * attrs and ids are parallel lists: position k holds one attribute and its id, and k becomes
   * that attribute's index constant.
   */
  static class Styleable { String name; List<String> attrs = new ArrayList<>(); List<Integer> ids = new ArrayList<>(); }
  /**
   * TreeMaps make the R fields come out sorted by type and name.
   */
  static class Table {
    Map<String, Map<String, Integer>> values = new TreeMap<>();   // type -> name -> id
    List<Styleable> styleables = new ArrayList<>();

    /**
     * Reads "int <type> <name> <value>" and "int[] styleable <Name> { id, ... }"; the split limit
     * of 4 keeps the brace list whole. An array must be followed by one index line per id, e.g.
     * "int styleable Foo_bar 0", which sets names[0] to "bar"; those lines are then skipped.
     */
    static Table read(Path rtxt) throws IOException {
      Table t = new Table();
      List<String> lines = Files.readAllLines(rtxt);
      for (int i = 0; i < lines.size(); i++) {
        String[] p = lines.get(i).trim().split("\\s+", 4);
        if (p.length < 4) continue;
        if (p[0].equals("int[]") && p[1].equals("styleable")) {
          Styleable st = new Styleable(); st.name = p[2];
          String body = p[3].replaceAll("[{}]", "").trim();
          List<Integer> raw = new ArrayList<>();
          if (!body.isEmpty()) for (String x : body.split(",")) raw.add(Integer.decode(x.trim()));
          String[] names = new String[raw.size()];
          for (int k = 0; k < raw.size(); k++) {      // the index lines follow the array line
            String[] q = lines.get(i + 1 + k).trim().split("\\s+");
            names[Integer.parseInt(q[3])] = q[2].substring(st.name.length() + 1);
          }
          i += raw.size();
          st.attrs.addAll(Arrays.asList(names)); st.ids.addAll(raw);
          t.styleables.add(st);
        } else if (p[0].equals("int")) {
          t.values.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], Integer.decode(p[3]));
        }
      }
      return t;
    }
  }

  /**
   * The app R and each --extra-packages R share the complete merged table.
   */
  static Path writeApp(Path genR, String pkg, Table merged) throws IOException {
    return write(genR, pkg, merged.values, merged.styleables);
  }

  /**
   * Lists only the symbols of the library's own R.txt, each with its merged id; a symbol the
   * merged table lacks gets 0 and is logged (first 15 names).
   */
  static Path writeLibrary(Path genR, String pkg, Path rtxt, Table merged, List<String> log) throws IOException {
    Table lib = Table.read(rtxt);
    Map<String, Map<String, Integer>> vals = new TreeMap<>();
    List<String> missing = new ArrayList<>();
    for (Map.Entry<String, Map<String, Integer>> e : lib.values.entrySet())
      for (String name : e.getValue().keySet()) {
        Integer id = merged.values.getOrDefault(e.getKey(), Map.of()).get(name);
        if (id == null) { missing.add(e.getKey() + "/" + name); id = 0; }
        vals.computeIfAbsent(e.getKey(), k -> new TreeMap<>()).put(name, id);
      }
    List<Styleable> sts = new ArrayList<>();
    for (Styleable s : lib.styleables) {
      // ids: framework attrs keep the id the library's R.txt has (framework ids are stable, and this keeps
      // attrs that Android 10's aapt does not know, e.g. android:lStar); app-namespace attrs take the merged id
      List<long[]> pairs = new ArrayList<>();
      for (int k = 0; k < s.attrs.size(); k++) {
        String a = s.attrs.get(k);
        int id;
        if (a.startsWith("android_")) id = s.ids.get(k);
        else {
          Integer m = merged.values.getOrDefault("attr", Map.of()).get(a);
          if (m == null) { missing.add("attr/" + a + " (styleable " + s.name + ")"); m = 0; }
          id = m;
        }
        pairs.add(new long[]{id & 0xffffffffL, k});
      }
      pairs.sort(Comparator.comparingLong((long[] x) -> x[0]).thenComparingLong(x -> x[1]));  // framework needs ascending ids
      Styleable out = new Styleable(); out.name = s.name;
      for (long[] pr : pairs) { out.ids.add((int) pr[0]); out.attrs.add(s.attrs.get((int) pr[1])); }
      sts.add(out);
    }
    if (!missing.isEmpty()) log.add("R " + pkg + ": " + missing.size() + " symbols not in merged table, set to 0: " + missing.subList(0, Math.min(15, missing.size())));
    return write(genR, pkg, vals, sts);
  }

  /**
   * Writes genR/<package path>/R.java, overwriting an earlier one: one nested class per type with
   * hex int fields; styleables come only from sts, so a styleable entry in vals is skipped.
   */
  static Path write(Path genR, String pkg, Map<String, Map<String, Integer>> vals, List<Styleable> sts) throws IOException {
    StringBuilder sb = new StringBuilder("/* generated by tools/AarPrep.java */\npackage " + pkg + ";\n\npublic final class R {\n  private R() {}\n");
    for (Map.Entry<String, Map<String, Integer>> e : vals.entrySet()) {
      if (e.getKey().equals("styleable")) continue;
      sb.append("  public static final class ").append(e.getKey()).append(" {\n    private ").append(e.getKey()).append("() {}\n");
      for (Map.Entry<String, Integer> f : e.getValue().entrySet())
        sb.append("    public static final int ").append(f.getKey()).append(" = 0x").append(Integer.toHexString(f.getValue())).append(";\n");
      sb.append("  }\n");
    }
    if (!sts.isEmpty()) {
      sb.append("  public static final class styleable {\n    private styleable() {}\n");
      for (Styleable s : sts) {
        sb.append("    public static final int[] ").append(s.name).append(" = {");
        for (int k = 0; k < s.ids.size(); k++) sb.append(k == 0 ? "" : ", ").append("0x").append(Integer.toHexString(s.ids.get(k)));
        sb.append("};\n");
        for (int k = 0; k < s.attrs.size(); k++)
          sb.append("    public static final int ").append(s.name).append('_').append(s.attrs.get(k)).append(" = ").append(k).append(";\n");
      }
      sb.append("  }\n");
    }
    sb.append("}\n");
    Path f = genR.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, sb.toString());
    return f;
  }
}

// A small manifest merger: adds library <permission>/<uses-permission>/<uses-feature>, the <application>
// components (activity, service, receiver, provider, uses-library, meta-data) and the nested <meta-data>
// of components that several libraries share (androidx.startup.InitializationProvider). Honors
// tools:node="remove" in the app manifest, fills ${applicationId}, drops tools:* attributes.
class ManifestMerge {
  /**
   * Matching by these URIs works whatever prefix a manifest binds to them.
   */
  static final String A = "http://schemas.android.com/apk/res/android", T = "http://schemas.android.com/tools";

  /**
   * Parses namespace-aware, unlike ResFix, so android:name and tools:node are found by URI.
   * Libraries merge in list order and the app always wins: an element is added only when no
   * element with the same tag and android:name exists yet, and application attributes are copied
   * only when absent.
   */
  static void merge(Path app, List<Path> libs, String pkg, Path out, List<String> log) throws Exception {
    javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    org.w3c.dom.Document doc = f.newDocumentBuilder().parse(app.toFile());
    org.w3c.dom.Element root = doc.getDocumentElement();
    org.w3c.dom.Element appEl = first(root, "application");
    if (appEl == null) { appEl = doc.createElement("application"); root.appendChild(appEl); }
    int added = 0;
    for (Path lp : libs) {
      org.w3c.dom.Element lr = f.newDocumentBuilder().parse(lp.toFile()).getDocumentElement();
      for (org.w3c.dom.Element e : ResFix.children(lr)) {
        String tag = e.getTagName();
        // These are inserted before <application>. Elements without android:name all match each
        // other by the empty name, so a second <uses-feature android:glEsVersion=...> is not
        // added.
        if (Set.of("permission", "uses-permission", "uses-feature", "permission-group").contains(tag)) {
          if (find(root, tag, name(e)) == null) { root.insertBefore(doc.importNode(e, true), appEl); added++; }
        } else if (tag.equals("application")) {
          for (int i = 0; i < e.getAttributes().getLength(); i++) {
            org.w3c.dom.Attr at = (org.w3c.dom.Attr) e.getAttributes().item(i);
            if (A.equals(at.getNamespaceURI()) && !appEl.hasAttributeNS(A, at.getLocalName()))
              appEl.setAttributeNS(A, "android:" + at.getLocalName(), at.getValue());
          }
          for (org.w3c.dom.Element c : ResFix.children(e)) {
            org.w3c.dom.Element mine = find(appEl, c.getTagName(), name(c));
            if (mine == null) { appEl.appendChild(doc.importNode(c, true)); added++; continue; }
            // An app element marked remove or replace blocks the library's copy and its meta-data;
            // clean later deletes the remove ones, so that component leaves the merged manifest.
            if ("remove".equals(mine.getAttributeNS(T, "node")) || "replace".equals(mine.getAttributeNS(T, "node"))) continue;
            for (org.w3c.dom.Element md : ResFix.children(c))   // e.g. startup initializers in one provider
              if (md.getTagName().equals("meta-data") && find(mine, "meta-data", name(md)) == null) { mine.appendChild(doc.importNode(md, true)); added++; }
          }
        }
      }
    }
    // Runs after merging, so tools:node="remove" elements have already blocked their library
    // counterparts when they are deleted.
    clean(root);
    javax.xml.transform.Transformer tr = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
    tr.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, "yes");
    StringWriter sw = new StringWriter();
    tr.transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(sw));
    // Replaces every ${applicationId}, in app and library elements alike.
    Files.writeString(out, sw.toString().replace("${applicationId}", pkg));
    log.add("manifest: merged " + libs.size() + " library manifests, " + added + " elements added");
  }

  /**
   * Gives "" when the element has no android:name, as getAttributeNS returns an empty string for a
   * missing attribute.
   */
  static String name(org.w3c.dom.Element e) { return e.getAttributeNS(A, "name"); }

  /**
   * Returns null when there is none; merge then adds an <application>.
   */
  static org.w3c.dom.Element first(org.w3c.dom.Element p, String tag) {
    for (org.w3c.dom.Element c : ResFix.children(p)) if (c.getTagName().equals(tag)) return c;
    return null;
  }

  /**
   * Searches only direct children, by tag and android:name.
   */
  static org.w3c.dom.Element find(org.w3c.dom.Element p, String tag, String name) {
    for (org.w3c.dom.Element c : ResFix.children(p)) if (c.getTagName().equals(tag) && name(c).equals(name)) return c;
    return null;
  }

  /**
   * Removes tools:node="remove" elements at any depth, without visiting their contents, and strips
   * tools attributes; xmlns:tools is matched by name because a namespace declaration belongs to
   * the xmlns namespace. Attributes go backwards since removal shifts the live map.
   */
  static void clean(org.w3c.dom.Element e) {
    for (org.w3c.dom.Element c : ResFix.children(e)) {
      if ("remove".equals(c.getAttributeNS(T, "node"))) { e.removeChild(c); continue; }
      clean(c);
    }
    for (int i = e.getAttributes().getLength() - 1; i >= 0; i--) {
      org.w3c.dom.Attr at = (org.w3c.dom.Attr) e.getAttributes().item(i);
      if (T.equals(at.getNamespaceURI()) || (at.getName().equals("xmlns:tools"))) e.removeAttributeNode(at);
    }
  }
}
