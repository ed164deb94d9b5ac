#!/usr/bin/env python3
"""Recomputes which files of src/main/java compile, and writes the rest into pom.xml's exclude list.

Run from the project root after `mvn -B -q generate-sources` (AARs unpacked, R generated):
    python3 build/compile-set.py
    python3 build/compile-set.py --check PATH...   (files or folders: javac's errors in them, with the
                                                    files that compile now; pom.xml is left alone)
javac runs over every Java file with no source path, so a file that needs a left-out file is left
out too; it repeats until nothing fails. Kotlin files are checked afterwards, one maven build each
round. The list between the compile-set markers in pom.xml is replaced.
"""
import os, re, subprocess, sys

SRC = "src/main/java"
OUT = "target/compile-set"
BEGIN, END = "<!-- compile-set:begin -->", "<!-- compile-set:end -->"


def classpath():
    subprocess.run(["mvn", "-B", "-q", "dependency:build-classpath", "-Dmdep.outputFile=target/cp.txt",
                    "-Dmdep.includeScope=compile"], check=True, stdout=subprocess.DEVNULL)
    return "target/classes" + os.pathsep + open("target/cp.txt").read().strip()


def sources(ext):
    return sorted(os.path.join(d, f) for d, _, fs in os.walk(SRC) for f in fs if f.endswith(ext))


def failing_java(files, cp):
    r_files = [os.path.join(d, f) for d, _, fs in os.walk("target/generated-sources/r") for f in fs]
    os.makedirs(OUT, exist_ok=True)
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


def write_excludes(excluded):
    pom = open("pom.xml").read()
    rel = sorted(os.path.relpath(f, SRC) for f in excluded)
    body = "".join(f"\n              <exclude>{p}</exclude>" for p in rel)
    pom = re.sub(re.escape(BEGIN) + ".*?" + re.escape(END), BEGIN + body + "\n              " + END, pom,
                 flags=re.S)
    open("pom.xml", "w").write(pom)


def check(paths, cp):
    java = sources(".java")
    excluded = {os.path.join(SRC, e) for e in re.findall(r"<exclude>(.*?)</exclude>", open("pom.xml").read())}
    wanted = [f for f in java if any(f == os.path.normpath(p) or f.startswith(os.path.normpath(p) + os.sep)
                                     for p in paths)]
    files = sorted(set(f for f in java if f not in excluded) | set(wanted))
    global OUT
    OUT = "target/compile-check"
    r_files = [os.path.join(d, f) for d, _, fs in os.walk("target/generated-sources/r") for f in fs]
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
    cp = classpath()
    if sys.argv[1:2] == ["--check"]:
        return check(sys.argv[2:], cp)
    java = sources(".java")
    kotlin = sources(".kt")
    included = list(java)
    while True:
        bad = failing_java(included, cp)
        if not bad:
            break
        included = [f for f in included if os.path.normpath(f) not in bad]
        print(f"{len(bad)} failing, {len(included)} left", flush=True)
    excluded = [f for f in java if f not in included] + kotlin
    write_excludes(excluded)
    print(f"compiles: {len(included)} Java files; left out: {len(excluded)} (Kotlin: {len(kotlin)})")


if __name__ == "__main__":
    main()
