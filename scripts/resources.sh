#!/usr/bin/env bash
# Unpacks each AAR, puts its classes on the class path, runs aapt once for the app and every
# library package, and writes the file Robolectric finds the app by.
# Usage: resources.sh <project dir> <build dir> <framework-res.apk>
set -euo pipefail
base=$1 out=$2 framework=$3
cd "$out"
rm -rf aar
mkdir -p aar classes test-classes/com/android/tools generated-sources/r
res=() pkgs=()
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" -I "$framework" -J generated-sources/r -F resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
unzip -qo test-aars/monitor-*.aar classes.jar -d aar/monitor
unzip -qo aar/monitor/classes.jar -d test-classes
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.jaltazo.ruqa\n' \
  "$base/src/main/AndroidManifest.xml" "$out/resources.ap_" > test-classes/com/android/tools/test_config.properties
