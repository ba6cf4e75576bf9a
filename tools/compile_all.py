#!/usr/bin/env python3
"""Compiles every first-commit file of a module, in the build or out, and writes the errors to a file.

  python3 tools/compile_all.py MODULE            all of MODULE/src/main/java: Kotlin (against the Java files),
                                                 then javac; never stops at errors. Writes
                                                 MODULE/target/compile-all/errors.txt (one error a line, by path)
                                                 and files-with-errors.txt.
  python3 tools/compile_all.py MODULE --find-in  compiles all, drops the files with errors, and repeats until what is
                                                 left compiles; writes that set to MODULE/included-sources.txt.
  --only-in                                      with either: start from the files of included-sources.txt (and any
                                                 patterns given with --add) instead of all files.
  --settle-kotlin                                without --find-in: drops the Kotlin files with errors until the rest of
                                                 the Kotlin compiles, then runs javac once; errors.txt holds both (so
                                                 Java files are not charged with the errors of Kotlin files that fail).
With --find-in or --only-in, the files of excluded-sources.txt stay out.

The module's class path is Maven's, with the classes of the modules before it (compiled first, not installed).
"""
import argparse
import fcntl
import fnmatch
import os
import re
import shutil
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
PARCELIZE = os.path.expanduser("~/.m2/repository/org/jetbrains/kotlin/kotlin-parcelize-compiler/1.9.24/"
                               "kotlin-parcelize-compiler-1.9.24.jar")
MODULES = ["android-libs", "stubs", "001_com", "002_unnamed", "003_datacollector"]
ERR = re.compile(r"^(?:error: )?([^:\s]+\.(?:java|kt)):(\d+)(?::\d+)?: error: (.*)$")
SUPER = re.compile(r"^\s*class ([\w.$]+), unresolved supertypes: ")


def run(cmd, **kw):
    return subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True, **kw)


def classpath(module, work):
    """Maven's outside jars (those of android-libs) and the classes of the modules before MODULE, compiled in this
    checkout's reactor (nothing is installed, so several checkouts can run this at once)."""
    upstream = MODULES[:MODULES.index(module)]
    if upstream:
        r = run(["mvn", "-q", "-B", "compile", "-pl", upstream[-1], "-am"], cwd=ROOT)
        if r.returncode:
            sys.exit("compiling %s failed:\n%s" % (upstream, r.stdout[-4000:]))
    out = os.path.join(work, "cp.txt")
    r = run(["mvn", "-q", "-B", "dependency:build-classpath", "-pl", "android-libs", "-Dmdep.outputFile=" + out,
             "-DincludeScope=compile"], cwd=ROOT)
    if r.returncode:
        sys.exit("class path of %s:\n%s" % (module, r.stdout[-4000:]))
    kout = os.path.join(work, "kcp.txt")
    r = run(["mvn", "-q", "-B", "-f", os.path.join(ROOT, "tools/kotlinc/pom.xml"), "dependency:build-classpath",
             "-Dmdep.outputFile=" + kout], cwd=ROOT)
    if r.returncode:
        sys.exit("Kotlin compiler:\n" + r.stdout[-4000:])
    dirs = [os.path.join(ROOT, m, "target/classes") for m in upstream]
    return ":".join(dirs + [open(out).read().strip()]), open(kout).read().strip()


def generated_r(module, work):
    """The R classes that aapt makes from the module's res/ (as the build does, see pom.xml)."""
    base = os.path.join(ROOT, module, "src/main")
    if not os.path.exists(os.path.join(base, "AndroidManifest.xml")):
        return []
    gen = os.path.join(work, "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    pk = open(os.path.join(ROOT, "tools/res", module + ".packages")).read().strip()
    cmd = ["aapt", "package", "-f", "-m", "-J", gen, "-M", os.path.join(base, "AndroidManifest.xml"),
           "-I", "/usr/share/android-framework-res/framework-res.apk", "--extra-packages", pk]
    if os.path.isdir(os.path.join(base, "res")):
        cmd[6:6] = ["-S", os.path.join(base, "res")]
    r = run(cmd)
    if r.returncode:
        sys.exit("aapt:\n" + r.stdout[-4000:])
    return sorted(os.path.join(d, f) for d, _, fs in os.walk(gen) for f in fs if f.endswith(".java"))


def compile_kotlin(kcp, cp, kt, java, out, src):
    if os.path.exists(out):
        shutil.rmtree(out)
    os.makedirs(out)
    if not kt:
        return [], ""
    args = os.path.join(os.path.dirname(out), "kotlin.args")
    with open(args, "w") as f:
        f.write("\n".join(["-d", out, "-jvm-target", "17", "-no-stdlib", "-no-reflect", "-nowarn",
                           "-Xjvm-default=all-compatibility", "-Xnullability-annotations=@android.annotation:ignore",
                           "-Xplugin=" + PARCELIZE, "-classpath", cp] + kt + java))
    r = run(["java", "-Xmx4g", "-cp", kcp, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "@" + args], cwd=ROOT)
    return parse(r.stdout, src), r.stdout


def compile_java(cp, java, out):
    if os.path.exists(out):
        shutil.rmtree(out)
    os.makedirs(out)
    if not java:
        return [], ""
    empty = os.path.join(os.path.dirname(out), "empty")
    os.makedirs(empty, exist_ok=True)
    args = os.path.join(os.path.dirname(out), "javac.args")
    with open(args, "w") as f:
        f.write("\n".join(['"%s"' % a for a in ["-d", out, "-cp", cp, "-sourcepath", empty, "-encoding", "UTF-8",
                                                "--release", "17", "-nowarn", "-implicit:none", "-Xmaxerrs",
                                                "1000000", "-XDshould-stop.ifError=FLOW"] + java]))
    r = run(["javac", "-J-Xmx5g", "@" + args])
    return parse(r.stdout), r.stdout


def parse(text, src=None):
    errors = []
    for line in text.splitlines():
        m = ERR.match(line.strip())
        if m:
            errors.append((os.path.join(ROOT, m.group(1)), int(m.group(2)), m.group(3)))
        m = SUPER.match(line)
        if m and src:  # Kotlin names a class, not a file: the class's own file
            base = os.path.join(src, m.group(1).replace(".", "/"))
            while base != src:
                for ext in (".java", ".kt"):
                    if os.path.exists(base + ext):
                        errors.append((base + ext, 0, "unresolved supertypes: " + line.strip()))
                        break
                else:
                    base = os.path.dirname(base)
                    continue
                break
    return errors


def slot():
    """At most three whole compiles at once on this machine (each takes some GiB)."""
    import time
    while True:
        for i in range(3):
            f = open("/tmp/compile-all-slot-%d" % i, "w")
            try:
                fcntl.flock(f, fcntl.LOCK_EX | fcntl.LOCK_NB)
                return f
            except OSError:
                f.close()
        time.sleep(5)


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("module")
    ap.add_argument("--find-in", action="store_true")
    ap.add_argument("--only-in", action="store_true")
    ap.add_argument("--add", action="append", default=[])
    ap.add_argument("--settle-kotlin", action="store_true")
    a = ap.parse_args()
    src = os.path.join(ROOT, a.module, "src/main/java")
    work = os.path.join(ROOT, a.module, "target/compile-all")
    os.makedirs(work, exist_ok=True)
    cp, kcp = classpath(a.module, work)
    rgen = generated_r(a.module, work)
    lock = slot()
    files = []
    for d, _, fs in os.walk(src):
        for f in fs:
            if f.endswith((".java", ".kt")):
                files.append(os.path.join(d, f))
    files.sort()
    if a.only_in:
        pats = [l.strip() for l in open(os.path.join(ROOT, a.module, "included-sources.txt")) if l.strip()]
        pats += a.add
        files = [f for f in files if any(fnmatch.fnmatchcase(os.path.relpath(f, src), p) for p in pats)]
    expath = os.path.join(ROOT, a.module, "excluded-sources.txt")
    if os.path.exists(expath):  # what stays out by the README's list (always: the decompiled R that aapt's R replaces)
        ex = [l.strip() for l in open(expath) if l.strip()]
        if not (a.find_in or a.only_in):
            ex = [p for p in ex if re.match(r"^R(\$\w+)?(\.\d+)?\.(java|kt)$", os.path.basename(p))]
        files = [f for f in files if not any(fnmatch.fnmatchcase(os.path.relpath(f, src), p) for p in ex)]
    current = set(files)
    kout, jout = os.path.join(work, "kotlin-classes"), os.path.join(work, "classes")
    dropped, dropped_text = [], ""
    while True:
        kt = sorted(f for f in current if f.endswith(".kt"))
        java = sorted(f for f in current if f.endswith(".java")) + rgen
        kerr, ktext = compile_kotlin(kcp, cp, kt, java, kout, src)
        if a.settle_kotlin and not a.find_in and kerr:
            print("%d Kotlin files, %d Kotlin errors: dropping them" % (len(kt), len(kerr)), flush=True)
            dropped += kerr
            dropped_text += ktext + "\n"
            current -= set(e[0] for e in kerr)
            continue
        ktext = dropped_text + ktext
        kerr = dropped + kerr
        jerr, jtext = compile_java(cp + ":" + kout, java, jout)
        errors = kerr + jerr
        bad = set(e[0] for e in errors)
        print("%d files, %d Kotlin errors, %d Java errors, %d files with errors"
              % (len(current), len(kerr), len(jerr), len(bad)), flush=True)
        if not a.find_in:
            break
        if not bad:
            if (kt and not kerr and "error:" in ktext) or (java and "error:" in jtext and not jerr):
                print("unparsed errors:\n" + (ktext + jtext)[-3000:])
            break
        if kerr:  # Kotlin first: its output is what javac sees
            current -= set(e[0] for e in kerr)
        current -= bad
    rel = lambda p: os.path.relpath(p, src)
    with open(os.path.join(work, "errors.txt"), "w") as f:
        for p, l, m in sorted(errors):
            f.write("%s:%d: %s\n" % (rel(p), l, m))
    with open(os.path.join(work, "files-with-errors.txt"), "w") as f:
        f.write("".join(rel(p) + "\n" for p in sorted(bad)))
    with open(os.path.join(work, "raw.txt"), "w") as f:
        f.write(ktext + "\n" + jtext)
    if a.find_in:
        with open(os.path.join(ROOT, a.module, "included-sources.txt"), "w") as f:
            f.write("".join(rel(p) + "\n" for p in sorted(current)) or "NONE\n")
        print("%d files in" % len(current))
    print("errors: " + os.path.join(work, "errors.txt"))


if __name__ == "__main__":
    main()
