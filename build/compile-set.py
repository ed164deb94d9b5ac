#!/usr/bin/env python3
"""Recomputes which files of src/main/java compile, and writes the rest into pom.xml's exclude list.

Run from the project root after `mvn -B -q generate-sources` (AARs unpacked, R generated):
    python3 build/compile-set.py
    python3 build/compile-set.py --check PATH...   (files or folders: javac's errors in them, with the
                                                    files that compile now; pom.xml is left alone)
javac runs over every Java file with no source path, so a file that needs a left-out file is left
out too. kotlinc (the Kotlin plugin's compiler) checks the Kotlin files, resolving Java from the Java
files still in; javac then runs with the Kotlin classes until nothing fails; the two repeat until both
settle. The lists between the compile-set and kotlin-set markers in pom.xml are replaced.
"""
import os, re, shutil, subprocess, sys

SRC = "src/main/java"
STUBS = "stubs/lib"
OUT = "target/compile-set"
BEGIN, END = "<!-- compile-set:begin -->", "<!-- compile-set:end -->"
KBEGIN, KEND = "<!-- kotlin-set:begin -->", "<!-- kotlin-set:end -->"
KOUT = "target/compile-set-kotlin"
M2 = os.path.expanduser("~/.m2/repository/")
KOTLINC = ["org/jetbrains/kotlin/kotlin-compiler-embeddable/{k}/kotlin-compiler-embeddable-{k}.jar",
           "org/jetbrains/kotlin/kotlin-stdlib/{k}/kotlin-stdlib-{k}.jar",
           "org/jetbrains/kotlin/kotlin-script-runtime/{k}/kotlin-script-runtime-{k}.jar",
           "org/jetbrains/kotlin/kotlin-daemon-embeddable/{k}/kotlin-daemon-embeddable-{k}.jar",
           "org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar",
           "org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar",
           "org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar",
           "org/jetbrains/annotations/13.0/annotations-13.0.jar"]


def classpath():
    subprocess.run(["mvn", "-B", "-q", "dependency:build-classpath", "-Dmdep.outputFile=target/cp.txt",
                    "-Dmdep.includeScope=compile"], check=True, stdout=subprocess.DEVNULL)
    return "target/classes" + os.pathsep + open("target/cp.txt").read().strip()


def sources(ext):
    """The app's files; the stand-ins for outside code in stubs/lib are compiled with them."""
    return sorted(os.path.join(d, f) for root in (SRC, STUBS) for d, _, fs in os.walk(root) for f in fs
                  if f.endswith(ext) and not d.startswith(SRC + "/src"))


def generated():
    """R classes, protobuf-nano classes and the other sources the build generates."""
    return [os.path.join(d, f) for d, _, fs in os.walk("target/generated-sources") for f in fs
            if f.endswith(".java") and "/annotations" not in d]


def failing_java(files, cp):
    r_files = generated()
    shutil.rmtree(OUT, ignore_errors=True)
    os.makedirs(OUT)
    with open("target/compile-set.args", "w") as a:
        a.write("\n".join(files + r_files))
    res = subprocess.run(["javac", "-proc:none", "-implicit:none", "-nowarn", "-encoding", "UTF-8",
                          "-Xmaxerrs", "1000000", "-XDshould-stop.ifError=FLOW",
                          "--release", "17", "-d", OUT, "-cp", cp, "@target/compile-set.args"],
                         capture_output=True, text=True)
    bad = set()
    for line in res.stdout.splitlines() + res.stderr.splitlines():
        m = re.match(r"^(\S+\.java):\d+: error:", line)
        if m:
            bad.add(os.path.normpath(m.group(1)))
    return bad


def failing_kotlin(files, java, cp):
    """kotlinc over the Kotlin files, resolving Java from the Java sources given (as the Kotlin plugin
    does), so Java and Kotlin may use each other."""
    if not files:
        return set()
    shutil.rmtree(KOUT, ignore_errors=True)
    k = re.search(r"<kotlin.version>(.*?)</kotlin.version>", open("pom.xml").read()).group(1)
    tool = os.pathsep.join(M2 + j.format(k=k) for j in KOTLINC)
    with open("target/compile-set-kt.args", "w") as a:
        a.write("\n".join(files + java + generated()))
    res = subprocess.run(["java", "-cp", tool, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-nowarn",
                          "-no-stdlib", "-jvm-target", "17", "-d", KOUT, "-cp", cp, "@target/compile-set-kt.args"],
                         capture_output=True, text=True)
    bad = set()
    for line in (res.stdout + res.stderr).splitlines():
        m = re.match(r"^(\S+\.kt):\d+:\d+: error:", line)
        if m:
            bad.add(os.path.normpath(m.group(1)))
    if res.returncode != 0 and not bad:
        sys.exit("kotlinc failed:\n" + (res.stdout + res.stderr)[-3000:])
    return bad


def write_kotlin(included):
    pom = open("pom.xml").read()
    body = "".join(f"\n            <sourceDir>${{project.basedir}}/{f}</sourceDir>" for f in sorted(included))
    pom = re.sub(re.escape(KBEGIN) + ".*?" + re.escape(KEND), KBEGIN + body + "\n            " + KEND, pom,
                 flags=re.S)
    open("pom.xml", "w").write(pom)


def write_excludes(excluded):
    pom = open("pom.xml").read()
    rel = sorted(os.path.relpath(f, STUBS if f.startswith(STUBS) else SRC) for f in excluded)
    body = "".join(f"\n              <exclude>{p}</exclude>" for p in rel)
    pom = re.sub(re.escape(BEGIN) + ".*?" + re.escape(END), BEGIN + body + "\n              " + END, pom,
                 flags=re.S)
    open("pom.xml", "w").write(pom)


def check(paths, cp):
    java = sources(".java")
    excluded = {os.path.join(root, e) for e in re.findall(r"<exclude>(.*?)</exclude>", open("pom.xml").read())
                for root in (SRC, STUBS)}
    wanted = [f for f in java if any(f == os.path.normpath(p) or f.startswith(os.path.normpath(p) + os.sep)
                                     for p in paths)]
    files = sorted(set(f for f in java if f not in excluded) | set(wanted))
    global OUT
    OUT = "target/compile-check"
    r_files = generated()
    with open("target/compile-check.args", "w") as a:
        a.write("\n".join(files + r_files))
    res = subprocess.run(["javac", "-proc:none", "-implicit:none", "-nowarn", "-encoding", "UTF-8",
                          "-Xmaxerrs", "1000000", "-XDshould-stop.ifError=FLOW", "--release", "17",
                          "-d", OUT, "-cp", cp, "@target/compile-check.args"], capture_output=True, text=True)
    out, show, bad = [], False, set()
    for line in (res.stdout + res.stderr).splitlines():
        m = re.match(r"^(\S+\.java):\d+: error:", line)
        if m:
            show = os.path.normpath(m.group(1)) in wanted
            if show:
                bad.add(os.path.normpath(m.group(1)))
        elif re.match(r"^\d+ errors?$", line):
            show = False
        if show:
            out.append(line)
    print("\n".join(out))
    print(f"checked {len(wanted)} files: {len(wanted) - len(bad)} compile, {len(bad)} have errors")


def main():
    if sys.argv[1:2] != ["--check"]:
        # classes of files since left out must not stay on the class path
        subprocess.run(["mvn", "-B", "-q", "clean", "generate-sources"], check=True, stdout=subprocess.DEVNULL)
    cp = classpath()
    if sys.argv[1:2] == ["--check"]:
        return check(sys.argv[2:], cp)
    java = sources(".java")
    kotlin = sources(".kt")
    included, kt_in = list(java), list(kotlin)
    while True:
        kt_bad = failing_kotlin(kt_in, included, cp)
        if kt_bad:
            kt_in = [f for f in kt_in if os.path.normpath(f) not in kt_bad]
            print(f"Kotlin: {len(kt_bad)} failing, {len(kt_in)} left", flush=True)
            continue
        # javac with the Kotlin classes on its class path, until nothing fails
        java_cp = (KOUT + os.pathsep + cp) if kt_in else cp
        changed = False
        while True:
            bad = failing_java(included, java_cp)
            if not bad:
                break
            included = [f for f in included if os.path.normpath(f) not in bad]
            changed = True
            print(f"{len(bad)} failing, {len(included)} left", flush=True)
        if not changed:
            break
    excluded = [f for f in java if f not in included] + [f for f in kotlin if f not in kt_in]
    write_excludes(excluded)
    write_kotlin(kt_in)
    print(f"compiles: {len(included)} Java and {len(kt_in)} Kotlin files; left out: {len(excluded)}")


if __name__ == "__main__":
    main()
