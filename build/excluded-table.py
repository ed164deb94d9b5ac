#!/usr/bin/env python3
"""Prints the README's table of files left out of the build, grouped by folder (from pom.xml).

For each folder: how many files are left out, how many of those have errors of their own when
the whole tree is compiled together (javac over every file), and the classes with own errors that
most of the folder's left-out files use directly (through their imports and same-package names).
Run after `mvn -B -q generate-sources` (target/cp.txt is written by build/compile-set.py).
With --files it prints instead one line per left-out file with its reason: javac's (or kotlinc's)
first error in it, or the left-out file it uses; and "nothing calls it" where no other file (nor
the manifest) names it.
"""
import collections, os, re, subprocess, sys

ROOTS = ("src/main/java", "stubs/lib")


def own_errors(files):
    gen = [os.path.join(d, f) for d, _, fs in os.walk("target/generated-sources") for f in fs
           if f.endswith(".java") and "/annotations" not in d]
    with open("target/excluded-table.args", "w") as a:
        a.write("\n".join(files + gen))
    cp = "target/classes" + os.pathsep + open("target/cp.txt").read().strip()
    res = subprocess.run(["javac", "-proc:none", "-implicit:none", "-nowarn", "-encoding", "UTF-8",
                          "-Xmaxerrs", "1000000", "-XDshould-stop.ifError=FLOW", "--release", "17",
                          "-d", "target/excluded-table", "-cp", cp, "@target/excluded-table.args"],
                         capture_output=True, text=True)
    return first_errors(res.stdout + res.stderr, r"\.java):\d+")


def first_errors(output, suffix):
    """file -> its first error: the message, with the symbol javac names under it"""
    first = {}
    for m in re.finditer(r"^(\S+" + suffix + r"(?::\d+)?: error: (.*)\n(?:.*\n.*\n\s+symbol:\s+(.*))?", output, re.M):
        first.setdefault(os.path.normpath(m.group(1)), m.group(2).strip() + (" " + m.group(3).strip() if m.group(3) else ""))
    return first


def kotlin_errors(files, java):
    """kotlinc over the given Kotlin files with the Java files of the build, as build/compile-set.py runs it"""
    k = re.search(r"<kotlin.version>(.*?)</kotlin.version>", open("pom.xml").read()).group(1)
    jars = ["org/jetbrains/kotlin/kotlin-compiler-embeddable/{k}/kotlin-compiler-embeddable-{k}.jar",
            "org/jetbrains/kotlin/kotlin-stdlib/{k}/kotlin-stdlib-{k}.jar", "org/jetbrains/kotlin/kotlin-script-runtime/{k}/kotlin-script-runtime-{k}.jar",
            "org/jetbrains/kotlin/kotlin-daemon-embeddable/{k}/kotlin-daemon-embeddable-{k}.jar", "org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar",
            "org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar",
            "org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar", "org/jetbrains/annotations/13.0/annotations-13.0.jar"]
    tool = os.pathsep.join(os.path.expanduser("~/.m2/repository/") + j.format(k=k) for j in jars)
    with open("target/excluded-table-kt.args", "w") as a:
        a.write("\n".join(files + java))
    res = subprocess.run(["java", "-cp", tool, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-nowarn", "-no-stdlib", "-jvm-target", "17",
                          "-d", "target/excluded-table-kt", "-cp", "target/classes" + os.pathsep + open("target/cp.txt").read().strip(),
                          "@target/excluded-table-kt.args"], capture_output=True, text=True)
    return first_errors(res.stdout + res.stderr, r"\.kt):\d+")


def dependencies(files):
    """file -> the files it names (its imports, and same-package class names); Java and Kotlin"""
    by_name, by_package, parsed = {}, collections.defaultdict(list), {}
    for f in files:
        s = open(f, errors="replace").read()
        m = re.search(r"^\s*package\s+([\w.]+)\s*;", s, re.M)
        package = m.group(1) if m else ""
        by_name[package + "." + os.path.basename(f).rsplit(".", 1)[0]] = f
        by_package[package].append(f)
        body = re.sub(r'//.*|/\*.*?\*/|"(?:\\.|[^"\\])*"', "", s, flags=re.S)
        parsed[f] = (package, re.findall(r"^\s*import\s+(?:static\s+)?([\w.]+)", s, re.M), set(re.findall(r"\b[A-Z]\w*", body)))
    deps = {}
    for f, (package, imports, words) in parsed.items():
        d = set()
        for i in imports:
            parts = i.split(".")
            for k in range(len(parts), 0, -1):
                if ".".join(parts[:k]) in by_name:
                    d.add(by_name[".".join(parts[:k])])
                    break
        d.update(g for g in by_package[package] if g != f and os.path.basename(g).rsplit(".", 1)[0] in words)
        deps[f] = d
    return deps


def reasons(excluded, files, bad):
    """one line per left-out file: its first error, or the left-out file it uses; and whether anything names it"""
    kt = sorted(os.path.join(d, f) for d, _, fs in os.walk(ROOTS[0]) for f in fs if f.endswith(".kt"))
    left = [os.path.join(ROOTS[0], p) for p in excluded]
    bad = dict(bad, **kotlin_errors([f for f in left if f.endswith(".kt")], [f for f in files if f not in left]))
    deps = dependencies(files + kt)
    callers = collections.defaultdict(set)
    for f, d in deps.items():
        for g in d:
            callers[g].add(f)
    manifest = open("src/main/AndroidManifest.xml").read()
    for f in sorted(left):
        if "*" in f:
            print(f"- `{os.path.relpath(f, ROOTS[0])}`: the first-commit copies of classes built from their fuller copy under com/")
            continue
        name = os.path.basename(f).rsplit(".", 1)[0]
        if f in bad:
            why = "error: " + bad[f]
        else:
            uses = sorted(os.path.basename(g).rsplit(".", 1)[0] for g in deps.get(f, ()) if g in left)
            why = "uses the left-out " + ", ".join(uses[:3]) if uses else "left out with the files it belongs with"
        if not callers[f] and "." + name + '"' not in manifest:
            why += "; nothing calls it"
        print(f"- `{os.path.relpath(f, ROOTS[0])}`: {why}")


def main():
    excluded = re.findall(r"<exclude>(.*?)</exclude>", open("pom.xml").read())
    files = sorted(os.path.join(d, f) for r in ROOTS for d, _, fs in os.walk(r) for f in fs if f.endswith(".java"))
    bad = own_errors(files)
    if sys.argv[1:] == ["--files"]:
        return reasons(excluded, files, bad)
    deps = dependencies(files)
    groups = collections.defaultdict(list)
    for path in excluded:
        parts = path.split("/")[:-1]
        depth = 4 if parts[:3] == ["com", "lorvavan", "chat"] else 2 if parts[:1] in (["app"], ["net"], ["co"]) else 1
        groups["/".join(parts[:depth]) or "."].append(os.path.join(ROOTS[0], path))
    print(f"{len(excluded)} files are left out; {sum(1 for p in excluded if os.path.join(ROOTS[0], p) in bad)} of them "
          "have errors of their own when the whole tree is compiled together, the rest only use such a file.\n")
    print("| folder (src/main/java/) | left out | own errors | the classes with own errors they use most |\n|---|---|---|---|")
    for folder, members in sorted(groups.items()):
        needs = collections.Counter()
        for f in members:
            needs.update(g for g in deps.get(f, ()) if g in bad)
        top = ", ".join(os.path.basename(g)[:-5] for g, _ in needs.most_common(3))
        print(f"| {folder}/ | {len(members)} | {sum(1 for f in members if f in bad)} | {top} |")


if __name__ == "__main__":
    main()
