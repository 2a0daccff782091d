#!/usr/bin/env bash
# Puts the served AARs' classes on the class paths and makes the R classes (run by the build).
# Main AARs' classes.jar go into target/classes, test-only ones (in all/ but not main/) into
# target/test-classes; aapt links the app's resources with every AAR's and writes R.java and the
# resource apk that Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
aar=$target/aar
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=()
packages=()
for file in "$aar"/all/*.aar; do
    name=$(basename "$file" .aar)
    dir=$aar/unpacked/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -qo "$file" -d "$dir"
        # aapt rejects <id name="x"/> in values.xml; the same id as an item it takes.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    fi
    out=$target/test-classes
    [ -f "$aar/main/$name.aar" ] && out=$target/classes
    [ -f "$dir/classes.jar" ] && (cd "$out" && unzip -qo "$dir/classes.jar" -x "META-INF/*" >/dev/null 2>&1 || true)
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
manifest=$base/src/main/AndroidManifest.xml
app_res=()
[ -d "$base/src/main/res" ] && app_res=(-S "$base/src/main/res")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id -M "$manifest" "${app_res[@]}" "${res_args[@]}" \
    -I "$framework" -F "$target/resources.ap_" -J "$target/generated-sources/r" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
PROPS
