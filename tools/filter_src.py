#!/usr/bin/env python3
"""Build step of module app (generate-sources): copies the source tree into OUT, leaving out the
files that match the pom's exclusion list (globs relative to the source root; ** spans folders).

usage: filter_src.py SRC_DIR OUT_DIR [PATTERN...]
"""
import fnmatch, os, shutil, sys

src, out, patterns = sys.argv[1], sys.argv[2], [p.strip() for p in sys.argv[3:] if p.strip()]
shutil.rmtree(out, ignore_errors=True)
kept = left = 0
for root, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), src).replace(os.sep, '/')
        if any(fnmatch.fnmatch(rel, p) for p in patterns):
            left += 1
            continue
        os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(root, f), os.path.join(out, rel))
        kept += 1
print(f'filter_src: {kept} files kept, {left} left out by {len(patterns)} patterns')
