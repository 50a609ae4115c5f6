#!/usr/bin/env bash
# Does the Android part of the Maven build, which has no Android plugin here:
#  - unpacks the AARs that maven-dependency-plugin copied to target/aar-main and target/aar-test and
#    puts their classes.jar on the class path (target/classes, target/test-classes);
#  - links the app's and the libraries' resources with Debian's aapt into every R.java and the
#    binary resource file;
#  - tells Robolectric where the manifest and that file are (com/android/tools/test_config.properties).
# Usage: tools/android-res.sh FRAMEWORK_RES_APK   (run from the project's root)
set -euo pipefail
framework=$1
root=$(pwd)
t=$root/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"

unpack() { # folder of AARs, folder their classes go to
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$t/aar/$(basename "$aar" .aar)
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        if [ -f "$dir/classes.jar" ]; then (cd "$2" && jar xf "$dir/classes.jar"); fi
    done
}
unpack "$t/aar-main" "$t/classes"
unpack "$t/aar-test" "$t/test-classes"

# Debian's aapt (v1) rejects three forms that these libraries' resources use: rewrite the copies.
res_args=(-S "$root/src/main/res")
packages=()
for dir in "$t"/aar/*/; do
    [ -d "$dir/res" ] || continue
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:)#<attr \1#g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.veltanex.lovegif.messenger
EOF
