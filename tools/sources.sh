#!/usr/bin/env bash
# Lays the sources that the build compiles into target/build-src: src/main/java and stubs/, less the
# first-commit files listed in excluded-sources.txt (one path a line; '#' starts a comment).
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/build-src
rm -rf "$out"; mkdir -p "$out"
ex=$(mktemp); all=$(mktemp)
{ grep -v '^\s*\(#\|$\)' excluded-sources.txt 2>/dev/null || true; } | sed 's/\s*$//' | sort -u > "$ex"
for root in src/main/java stubs; do
  [ -d "$root" ] || continue
  find "$root" -type f \( -name '*.java' -o -name '*.kt' \) | sort > "$all"
  comm -23 "$all" "$ex" | while read -r f; do
    rel=${f#"$root"/}; mkdir -p "$out/$(dirname "$rel")"; cp -p "$f" "$out/$rel"
  done
done
rm -f "$ex" "$all"
