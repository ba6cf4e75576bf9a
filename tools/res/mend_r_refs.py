#!/usr/bin/env python3
"""Points R$type.name references at the R that aapt generates (R.type.name), in place.

  python3 tools/res/mend_r_refs.py MODULE

Only for the packages of tools/res/MODULE.packages (their decompiled R classes stay out of the build); the older
twins of excluded-sources.txt are left as they are.
"""
import fnmatch
import os
import re
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
R_FILE = re.compile(r"^R(\$\w+)?(\.\d+)?\.(java|kt)$")


def main():
    module = sys.argv[1]
    src = os.path.join(ROOT, module, "src/main/java")
    gen = set(open(os.path.join(ROOT, "tools/res", module + ".packages")).read().strip().split(":"))
    ex = [l.strip() for l in open(os.path.join(ROOT, module, "excluded-sources.txt")) if l.strip()]
    changed = 0
    for d, _, fs in os.walk(src):
        for f in fs:
            if not f.endswith((".java", ".kt")) or R_FILE.match(f):
                continue
            path = os.path.join(d, f)
            if any(fnmatch.fnmatchcase(os.path.relpath(path, src), e) for e in ex):
                continue
            text = open(path, encoding="utf-8").read()
            if "R$" not in text:
                continue
            pm = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
            pkg = pm.group(1) if pm else ""
            semi = ";" if f.endswith(".java") else ""
            r_imports = set(re.findall(r"^\s*import\s+([\w.]+)\.R\s*;?\s*$", text, re.M))
            new = text
            imported = {}
            for m in re.finditer(r"^(\s*import\s+)([\w.]+)\.R\$([a-z]+)(\s*;?)\s*$", text, re.M):
                if m.group(2) in gen:
                    imported[m.group(3)] = m.group(2)
            others = r_imports - set(imported.values())
            for t, p in imported.items():
                line = re.compile(r"^(\s*import\s+)%s\.R\$%s(\s*;?)[ \t]*$" % (re.escape(p), t), re.M)
                if others or (p != pkg and len(set(imported.values())) > 1):
                    # another R is imported under the same simple name: name this one in full
                    new = re.sub(r"(?<![\w$.])R\$%s\." % t, "%s.R.%s." % (p, t), new)
                    new = line.sub("", new)
                elif p in r_imports:
                    new = line.sub("", new)
                else:
                    new = line.sub(lambda m: m.group(1) + p + ".R" + m.group(2), new, count=1)
                    new = line.sub("", new)
                    r_imports.add(p)
            # R$type used unqualified (import or the file's own package) and in full
            for m in set(re.findall(r"(?<![\w$.])R\$([a-z]+)\.", new)):
                p = imported.get(m, next(iter(r_imports), pkg) if r_imports else pkg)
                if p in gen:
                    new = re.sub(r"(?<![\w$.])R\$%s\." % m, "R.%s." % m, new)
            new = re.sub(r"\b([a-z][\w.]*)\.R\$([a-z]+)\.",
                         lambda m: m.group(1) + ".R." + m.group(2) + "." if m.group(1) in gen else m.group(0), new)
            if new != text:
                open(path, "w", encoding="utf-8").write(new)
                changed += 1
    print("%s: %d files mended" % (module, changed))


if __name__ == "__main__":
    main()
