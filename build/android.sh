#!/usr/bin/env bash
# Run by Maven at generate-sources (pom.xml). Maven puts no AAR on a class path, so this unpacks the
# AARs it copied into target/aar-main (app) and target/aar-test (test only) into target/classes and
# target/test-classes, links the app's and the libraries' resources with aapt2 into R classes and
# target/android/resources.ap_, and writes the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/res" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/res" "$T/generated-sources/r" "$T/android" "$T/classes" "$T/test-classes/com/android/tools"
packages=()
overlays=()
for aar in "$T"/aar-main/*.aar "$T"/aar-test/*.aar; do
    name=$(basename "$aar" .aar)
    into=$T/classes
    if [[ $aar == */aar-test/* ]]; then
        [ -e "$T/aar-main/$name.aar" ] && continue
        into=$T/test-classes
    fi
    unzip -qo "$aar" -d "$T/aar/$name"
    for jar in "$T/aar/$name"/classes.jar "$T/aar/$name"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$into"
    done
    if [ -n "$(ls -A "$T/aar/$name/res" 2>/dev/null)" ]; then
        aapt2 compile --dir "$T/aar/$name/res" -o "$T/res/$name.zip"
        overlays+=(-R "$T/res/$name.zip")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aar/$name/AndroidManifest.xml" | head -1)")
    fi
done
aapt2 compile --dir src/main/res -o "$T/res/app.zip"
aapt2 link -o "$T/android/resources.ap_" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml -A src/main/assets \
    --java "$T/generated-sources/r" --custom-package com.raldebex.quizapp \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
    --auto-add-overlay "${overlays[@]}" -R "$T/res/app.zip"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/android/resources.ap_
android_custom_package=com.raldebex.quizapp
EOF
