#!/usr/bin/env bash
# Build step (generate-sources): unpacks each AAR that Maven copied to target/aars (its classes.jar
# into target/classes, its res/ into target/aar-res), then links src/main/res with the libraries'
# res/ through Debian's aapt. It writes the R classes to target/generated-sources/r, the resource
# apk to target/resources.ap_, and the test_config.properties that Robolectric reads.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar-res" "$t/r.new"
mkdir -p "$t/aar-res" "$t/r.new" "$t/classes/com/android/tools" "$t/aar-jars"
packages=com.toycloud.write
res_args=()
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$t/aar-res/$name"
    mkdir -p "$dir"
    unzip -q -o "$aar" classes.jar AndroidManifest.xml 'res/*' -d "$dir" 2>/dev/null || true
    if [ -f "$dir/classes.jar" ]; then
        unzip -qq -o "$dir/classes.jar" -d "$t/classes"
        cp "$dir/classes.jar" "$t/aar-jars/$name.jar"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt 1 knows ids only in the <item type="id"> form.
        find "$dir/res" -path '*values*' -name '*.xml' -exec \
            sed -i -E 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"></id>#<item type="id" name="\1"/>#g' {} +
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        packages="$packages:$pkg"
        res_args+=(-S "$dir/res")
    fi
done
# AARs only the tests use (Robolectric's androidx.test): their classes go on the test class path.
mkdir -p "$t/test-classes"
for aar in "$t"/test-aars/*.aar; do
    [ -f "$aar" ] && [ ! -f "$t/aars/$(basename "$aar")" ] || continue
    unzip -p "$aar" classes.jar > "$t/test-aar.jar" && unzip -qq -o "$t/test-aar.jar" -d "$t/test-classes"
done
rm -f "$t/test-aar.jar"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    --extra-packages "$packages" -I "$framework" \
    -J "$t/r.new" -F "$t/resources.ap_"
rm -rf "$t/generated-sources/r"
mkdir -p "$t/generated-sources"
mv "$t/r.new" "$t/generated-sources/r"
root=$(pwd)
cat > "$t/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$root/$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.tellazo.alpha
EOF
