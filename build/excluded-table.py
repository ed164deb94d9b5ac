#!/usr/bin/env python3
"""Prints the README's table of files left out of the build, grouped by folder (from pom.xml).

For each folder: how many files are left out, how many of those have errors of their own when
the whole tree is compiled together (javac over every file), and the classes with own errors that
most of the folder's left-out files use directly (through their imports and same-package names).
Run after `mvn -B -q generate-sources` (target/cp.txt is written by build/compile-set.py).
"""
import collections, os, re, subprocess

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
    return {os.path.normpath(m.group(1)) for m in re.finditer(r"^(\S+\.java):\d+: error:", res.stdout + res.stderr, re.M)}


def dependencies(files):
    by_name, by_package, parsed = {}, collections.defaultdict(list), {}
    for f in files:
        s = open(f, errors="replace").read()
        m = re.search(r"^\s*package\s+([\w.]+)\s*;", s, re.M)
        package = m.group(1) if m else ""
        by_name[package + "." + os.path.basename(f)[:-5]] = f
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
        d.update(g for g in by_package[package] if g != f and os.path.basename(g)[:-5] in words)
        deps[f] = d
    return deps


def main():
    excluded = re.findall(r"<exclude>(.*?)</exclude>", open("pom.xml").read())
    files = sorted(os.path.join(d, f) for r in ROOTS for d, _, fs in os.walk(r) for f in fs if f.endswith(".java"))
    bad = own_errors(files)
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
