#!/usr/bin/env bash
# Puts each AAR's classes on the class path and makes R and the resource APK with Debian's aapt.
# Usage: android.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aars
# Unpacks a jar's classes into a class-path folder.
unjar() { unzip -q -o "$1" -d "$2"; }
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" \
    "$target/generated-sources/pulltorefresh" "$work/unpacked"

res_args=()
packages=()
for aar in "$work"/main/*.aar "$work"/main/*.apklib; do
    name=$(basename "$aar")
    dir=$work/unpacked/$name
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [[ $name == *.apklib ]]; then
        cp -r "$dir/src/." "$target/generated-sources/pulltorefresh/"
    else
        [ ! -f "$dir/classes.jar" ] || unjar "$dir/classes.jar" "$target/classes"
        for jar in "$dir"/libs/*.jar; do
            [ ! -f "$jar" ] || unjar "$jar" "$target/classes"
        done
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$package" ] && packages+=("$package")
done

# Test-only AARs (Robolectric's androidx.test parts) go to the test class path.
for aar in "$work"/test/*.aar; do
    name=$(basename "$aar")
    [ -f "$work/main/$name" ] && continue
    dir=$work/unpacked/test-$name
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unjar "$dir/classes.jar" "$target/test-classes"
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
    -J "$target/generated-sources/r" --extra-packages "$extra:com.alnelin.ui" \
    -F "$target/resources.ap_"
# The tree holds its own Manifest class for the custom permission.
rm -f "$target/generated-sources/r/com/alnelin/xintuoweisi/Manifest.java"
