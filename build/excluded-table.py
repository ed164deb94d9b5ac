#!/usr/bin/env python3
"""Prints the README's table of files left out of the build, grouped by folder (from pom.xml)."""
import collections, re

ex = re.findall(r"<exclude>(.*?)</exclude>", open("pom.xml").read())
groups = collections.Counter()
for path in ex:
    parts = path.split("/")[:-1]
    depth = 4 if parts[:3] == ["com", "lorvavan", "chat"] else 2 if parts[:1] in (["app"], ["net"], ["co"]) else 1
    groups["/".join(parts[:depth]) or "."] += 1
print(f"{len(ex)} files are left out.\n\n| folder (src/main/java/) | files |\n|---|---|")
for folder, n in sorted(groups.items()):
    print(f"| {folder}/ | {n} |")
