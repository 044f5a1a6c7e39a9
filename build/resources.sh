#!/usr/bin/env bash
# Run by Maven in generate-sources, after the AARs are copied into target/aar. Unpacks each one,
# puts its classes into target/classes, and makes R and target/resources.ap_ with Debian's aapt
# from the app's resources and the AARs' resources and assets, with an R class for each library
# that has one.
set -e
cd "$(dirname "$0")/.."
mkdir -p target/classes target/generated-sources/r
res=()
assets=()
packages=()
for file in target/aar/*.aar; do
    aar="${file%.aar}"
    rm -rf "$aar" && mkdir "$aar"
    (cd "$aar" && jar xf "../$(basename "$file")")
    (cd target/classes && jar xf "../../$aar/classes.jar")
    if [ -n "$(ls -A "$aar/res" 2>/dev/null)" ]; then res+=(-S "$aar/res"); fi
    if [ -d "$aar/assets" ]; then assets+=(-A "$aar/assets"); fi
    if [ -s "$aar/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml")")
    fi
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J target/generated-sources/r -F target/resources.ap_
