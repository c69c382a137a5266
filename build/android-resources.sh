#!/usr/bin/env bash
# Run by Maven at initialize: unpacks the AARs that maven-dependency-plugin copied into
# target/aars, puts their classes where the compilers and tests find them, and links the app's
# resources with theirs through aapt into R.java files and a resource package for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
out=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/aar" "$out/generated-sources/r" "$out/lstar"
mkdir -p "$out/aar" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"

res_args=()
packages=()
for scope in main test; do
    classes=$out/classes
    [ "$scope" = test ] && classes=$out/test-classes
    for aar in "$out/aars/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$out/aar/$(basename "$aar" .aar)
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
        done
        if [ "$scope" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            # aapt 1 knows neither <id> tags nor a format on attrs of the android namespace.
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' \
                -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
                -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
            res_args+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done

# android:lStar is newer than the framework package that aapt links against: a second include
# package declares it with the id it has on the platform.
mkdir -p "$out/lstar/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$out/lstar/AndroidManifest.xml"
cat > "$out/lstar/res/values/public.xml" <<'XML'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$out/lstar/AndroidManifest.xml" -S "$out/lstar/res" -I "$framework" -F "$out/lstar/lstar.apk" \
    2> >(grep -v '^ResourceType W' >&2)

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$framework" -I "$out/lstar/lstar.apk" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$extra" \
    2> >(grep -v '^ResourceType W' >&2)
# Comments make up most of each R.java and slow javac down.
find "$out/generated-sources/r" -name R.java -exec sed -i -e '/^ *\/\*/,/\*\//d' -e '/^ *\/\//d' {} +

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.gallato.adguide
PROPS
