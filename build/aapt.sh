#!/usr/bin/env bash
# Build step of generate-sources: unpacks the AARs that Maven copied, compiles the resources with
# Debian's aapt into target/app.ap_ and writes R, one R per library package, and Robolectric's config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP=com.brivalor.grade11
GEN=$T/generated-sources/r
rm -rf $T/aar $T/classes $GEN
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $GEN

# aapt reads the resource syntax of API 29: rewrite what later tools write.
fix_res() {
    find "$1" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
    for name in $(grep -rhoE '<dimen name="[^"]*">[0-9.]+%</dimen>' "$1" | sed -E 's/<dimen name="([^"]*)".*/\1/'); do
        grep -rl "@dimen/$name\b" "$1" | xargs -r sed -i "s#@dimen/$name\b#@fraction/$name#g"
    done
    find "$1" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="fraction">\2</item>#g' {} +
    find "$1" -name '*.xml' ! -path '*/values*' -exec sed -i 's#@id/#@+id/#g' {} +
}

unpack_classes() {
    [ ! -f "$1/classes.jar" ] || unzip -qo "$1/classes.jar" -d "$2" -x 'META-INF/*'
    for jar in "$1"/libs/*.jar; do
        [ ! -f "$jar" ] || unzip -qo "$jar" -d "$2" -x 'META-INF/*'
    done
}

res_args=()
packages=()
for aar in $T/aars/*.aar; do
    dir=$T/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    unpack_classes "$dir" $T/classes
    if [ -d "$dir/res" ]; then
        fix_res "$dir/res"
        res_args+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

for aar in $T/aars-test/*.aar; do
    [ ! -f "$T/aars/$(basename "$aar")" ] || continue
    dir=$T/aar/test-$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    unpack_classes "$dir" $T/test-classes
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $GEN -F $T/app.ap_

# Library code reads <its package>.R: each such R extends the app's, whose types are made non-final.
R=$GEN/${APP//.//}/R.java
sed -i 's/public static final class/public static class/' $R
types=$(sed -n 's/^    public static class \([a-z]*\) {/\1/p' $R)
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
    [ -n "$pkg" ] && [ "$pkg" != "$APP" ] || continue
    mkdir -p "$GEN/${pkg//.//}"
    {
        echo "package $pkg;"
        echo "public final class R {"
        for t in $types; do echo "    public static class $t extends $APP.R.$t {}"; done
        echo "}"
    } > "$GEN/${pkg//.//}/R.java"
done

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=$APP
EOF
