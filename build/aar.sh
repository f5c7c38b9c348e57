#!/usr/bin/env bash
# Unpacks the AARs Maven resolved (classes, jars, resources, assets) and compiles their resources
# with the app's through aapt v1, writing R classes, target/resources.ap_ and Robolectric's config.
# Usage: aar.sh <aar files separated by ':'> <target dir> <framework-res.apk>
set -euo pipefail
aars="$1"; target="$2"; framework="$3"
base="$(cd "$(dirname "$0")/.." && pwd)"
aardir="$target/aar"; classes="$target/aar-classes"; gen="$target/generated-sources/r"
testres="$target/generated-test-resources/com/android/tools"
rm -rf "$aardir" "$classes" "$gen"; mkdir -p "$aardir" "$classes" "$gen" "$testres"

resargs=(); pkgs=(); assets=()
IFS=':' read -ra files <<< "$aars"
for aar in "${files[@]}"; do
    [ -f "$aar" ] || continue
    name="$(basename "$aar" .aar)"; dir="$aardir/$name"
    mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || true
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 refuses a format on a redeclared android: attribute inside declare-styleable.
        find "$dir/res" -path '*values*' -name '*.xml' -exec \
            sed -i -E 's/<attr format="[^"]*" (name="android:[A-Za-z]+")/<attr \1/g; s/(<attr name="android:[A-Za-z]+") format="[^"]*"/\1/g' {} +
        resargs+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
    [ -d "$dir/assets" ] && assets+=(-A "$dir/assets")
done

[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets" "${assets[@]}")
extra="$(IFS=':'; echo "${pkgs[*]}")"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${resargs[@]}" "${assets[@]}" -I "$framework" \
    -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$testres/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.callanex.zee2
PROPS
