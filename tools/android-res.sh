#!/usr/bin/env bash
# Turns the AARs that Maven copied to target/aars into what the build needs: their classes in
# target/classes, R from Debian's aapt (app res first, then each AAR's res), the linked
# resources target/resources.ap_, and the file by which Robolectric finds them.
set -euo pipefail
top=$(pwd)
out=target/aar
rm -rf "$out" && mkdir -p "$out" target/classes target/generated-sources/r target/test-classes/com/android/tools
res=(-S src/main/res)
packages=()
for aar in target/aars/*.aar; do
  dir="$out/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d target/classes
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J target/generated-sources/r -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/target/resources.ap_
android_custom_package=com.veldano.btmazzy
PROPS
