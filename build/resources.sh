#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of the AARs that Maven copied into
# target/aar (main) and target/aar-test (tests) on the class path, then packages the app's
# resources and assets with Debian's aapt into target/resources.ap_ and makes R for the app and
# for each library package that has resources.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
rm -rf target/aar-unpacked target/generated-sources/r
mkdir -p target/aar-unpacked target/classes target/test-classes target/generated-sources/r
libraryRes=()
libraryPackages=()
for kind in aar aar-test; do
    classes=target/classes
    [ "$kind" = aar-test ] && classes=target/test-classes
    for aar in target/"$kind"/*.aar; do
        [ -f "$aar" ] || continue
        dir=target/aar-unpacked/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
        if [ "$kind" = aar ] && [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f | head -1)" ]; then
            libraryRes+=(-S "$dir/res")
            libraryPackages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${libraryRes[@]}" \
    -A src/main/assets -I "$framework" -J target/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${libraryPackages[*]}")" -F target/resources.ap_
