#!/usr/bin/env bash
# Called by the build (exec-maven-plugin) with the manifest package: unpacks the AARs that Maven copied
# (classes into target/classes, res/ to aapt, their packages' R classes), then writes R.java and
# target/resources.ap_ with Debian's aapt.
set -euo pipefail
t=$PWD/target
res=(-S src/main/res) extra=()
mkdir -p "$t/classes" "$t/generated-sources/aapt"
for aar in "$t"/aars/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "$aar" classes.jar AndroidManifest.xml res)
  (cd "$t/classes" && jar xf "$d/classes.jar")
  [ -d "$d/res" ] && res+=(-S "$d/res")
  extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
(cd "$t/test-aars" && jar xf monitor.aar classes.jar)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --custom-package "$1" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" -J "$t/generated-sources/aapt" -F "$t/resources.ap_"
