#!/usr/bin/env bash
# Android part of the Maven build (generate-sources): puts each AAR's classes.jar on the class path
# (target/classes, test-only AARs in target/test-classes), runs Debian's aapt over the app's and the
# AARs' resources (R classes, target/resources.ap_ with the assets) and writes the config that
# Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
gen=$target/generated-sources/r
rm -rf "$target/aars" "$gen"
mkdir -p "$target/aars" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

res_args=() packages=(androidx.appcompat)
for aar in $(tr ':' ' ' < "$target/aars-test.txt"); do
  name=$(basename "$aar" .aar)
  dir=$target/aars/$name
  unzip -q -o "$aar" -d "$dir"
  out=$target/test-classes
  if grep -qF "$aar" "$target/aars-main.txt"; then out=$target/classes; fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
  if [ -d "$dir/res" ] && [ "$out" = "$target/classes" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
  fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" -A src/main/assets \
  -J "$gen" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.telralin.astronomydictionary
EOF
