#!/usr/bin/env bash
# Android resources without Gradle: aapt (Debian's, version 10) builds R.java for the app and for
# every library and VK package whose R the code names, and the resource apk that Robolectric reads.
# Usage: build-res.sh <app module dir> <target dir>
set -euo pipefail
app=$1 target=$2
root=$(cd "$app/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
aars=$root/libs/target/aars
libres=$target/lib-res
rm -rf "$libres" "$target/gen-r"
mkdir -p "$libres" "$target/gen-r"

# Library resources, with three spellings that aapt 10 predates rewritten to the older form of the
# same meaning: <id name=".."/>, a format on a redeclared android: attribute, and a layout's
# reference to an id that another file of the library declares.
pkgs=()
for res in "$aars"/*/res; do
  name=$(basename "$(dirname "$res")")
  cp -r "$res" "$libres/$name"
  find "$libres/$name" -path '*/values*/*.xml' -exec sed -i -E \
    's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
  find "$libres/$name" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  manifest=$(dirname "$res")/AndroidManifest.xml
  [ -f "$manifest" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)")
done
# VK packages whose R the code imports.
pkgs+=(com.vk.auth.common com.vk.superapp.browser com.vk.superapp.verification.account com.vk.lists
       com.vk.search com.vk.registrationfunnels com.vk.libuilight com.vk.extensions
       com.vk.core.ui.design.palette com.vk.auth.client com.vk.core.snackbar)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'ru.telvenex.schoolboy' | paste -sd:)

aapt package -f -x -M "$app/framework-extra/AndroidManifest.xml" -S "$app/framework-extra/res" \
  -F "$target/framework-extra.apk"

sources=(-S "$root/src/main/res")
[ -d "$root/stubs/res" ] && sources+=(-S "$root/stubs/res")
for d in "$libres"/*; do sources+=(-S "$d"); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${sources[@]}" \
  -I "$framework" -I "$target/framework-extra.apk" \
  --extra-packages "$extra" -J "$target/gen-r" -F "$target/resources.ap_" 2>&1 \
  | { grep -v -e 'nothing matches overlay file' -e '^ResourceType' -e '^\s*$' || true; }
test -f "$target/resources.ap_"

# Robolectric finds the resource apk and the manifest through this file on the test classpath.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=ru.telvenex.schoolboy
PROPS
