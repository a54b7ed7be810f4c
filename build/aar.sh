#!/usr/bin/env bash
# Unpacks AAR dependencies (classes.jar, libs/*.jar) into the class output dirs (once per
# dependency change) and links app + AAR resources with aapt: R sources and resources.ap_.
# Usage: build/aar.sh <target dir>; reads <target>/aar-main.txt and aar-test.txt.
set -euo pipefail
t=$1 x=$1/aar fresh=
[ "$x/done" -nt "$t/aar-test.txt" ] && [ -d "$t/classes/androidx" ] || { rm -rf "$x"; fresh=1; }
mkdir -p "$x" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
main=$(tr ':' '\n' < "$t/aar-main.txt")
res=() pkgs=()
for a in $(tr ':' '\n' < "$t/aar-test.txt"); do
  d=$x/$(basename "$a" .aar) out=$t/test-classes
  grep -qxF "$a" <<< "$main" && out=$t/classes
  if [ -n "$fresh" ]; then
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*'; done
  fi
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
touch "$x/done"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_"
