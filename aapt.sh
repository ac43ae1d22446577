#!/bin/sh
# Unpacks each AAR (classes into target/classes) and runs Debian's aapt once over the app's
# resources and every AAR's, making R (into $2) and the resource apk that Robolectric reads.
set -e
aars=$1 gen=$2 target=$3 framework=$4
base=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$gen" "$target/classes"
res="" packages=""
for aar in "$aars"/*.aar; do
  d="$aars/x/$(basename "$aar" .aar)"
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$target/classes" -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$target/classes" -x 'META-INF/*'; done
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
    res="$res -S $d/res"
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && packages="$packages:$p"
done
# AARs that only the tests use (androidx.test:monitor for Robolectric): classes into target/test-classes.
mkdir -p "$target/test-classes"
for aar in "$aars"/test/*.aar; do
  [ -f "$aars/$(basename "$aar")" ] && continue
  unzip -qo "$aar" classes.jar -d "$aars/test/x" && unzip -qo "$aars/test/x/classes.jar" -d "$target/test-classes" -x 'META-INF/*'
done
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $res -A "$base/src/main/assets" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_"
