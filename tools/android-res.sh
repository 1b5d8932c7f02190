#!/usr/bin/env bash
# Android resources and AAR classes for a plain-Maven build, with Debian's aapt: unpacks each AAR's
# classes into target/classes (test AARs into target/test-classes), writes R.java, target/resources.ap_
# and the test_config.properties Robolectric reads.
set -euo pipefail

base=$(cd "${1:-.}" && pwd)
target=$base/target
manifest=$base/src/main/AndroidManifest.xml
app_res=$base/src/main/res
gen=$target/generated-sources/r
exploded=$target/aar
apk=$target/resources.ap_
config=$target/test-classes/com/android/tools/test_config.properties

if [ -f "$apk" ] && [ -f "$config" ] && [ -n "$(ls -A "$target/classes" 2>/dev/null)" ] && [ -z "$(find "$manifest" \
    "$app_res" "$target/aars" "$target/test-aars" "${BASH_SOURCE[0]}" -newer "$apk" -print -quit 2>/dev/null)" ]; then
  exit 0
fi

rm -rf "$exploded" "$gen" "$apk"
mkdir -p "$exploded" "$gen" "$target/classes" "$(dirname "$config")"

# unpack <dir of .aar> <classes dir>: explode each AAR, print its exploded directory
unpack() {
  local aar d jar
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$exploded/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
    rm -f "$2/META-INF/MANIFEST.MF"
    echo "$d"
  done
}

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }

unpack "$target/test-aars" "$target/test-classes" >/dev/null

res_args=(-S "$app_res")
packages=()
for d in $(unpack "$target/aars" "$target/classes"); do
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    res_args+=(-S "$d/res")
    packages+=("$(manifest_package "$d/AndroidManifest.xml")")
  elif [ -s "$d/R.txt" ]; then
    packages+=("$(manifest_package "$d/AndroidManifest.xml")")
  fi
done

aapt package -f -m --auto-add-overlay -M "$manifest" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)" -F "$apk"

cat > "$config" <<CONF
android_merged_manifest=$manifest
android_resource_apk=$apk
android_custom_package=$(manifest_package "$manifest")
CONF
