#!/usr/bin/env bash
# Run by Maven in the initialize phase (pom.xml, antrun "prepare").
# 1. Copies src/main/java, less the files named in BUILD_EXCLUDES, to target/src-main.
# 2. Unpacks the AARs that maven-dependency-plugin copied to target/aars: classes into
#    target/classes, resources into target/aar/NAME/res (ids rewritten into the form aapt 1 reads).
# 3. Runs Debian's aapt over the app's and the AARs' resources: R for the app, for the other
#    R packages the code imports and for each AAR package; target/resources.ap_ for Robolectric.
# 4. Writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
t="${BUILD_DIR:-$base/target}"

rm -rf "$t/src-main"
mkdir -p "$t/src-main"
excl=$(mktemp)
printf '%s\n' "${BUILD_EXCLUDES:-}" | sed 's/^[[:space:]]*//; s/[[:space:]]*$//' | grep -v '^$' | sort -u > "$excl" || true
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) \
  | comm -23 - "$excl" \
  | (cd src/main/java && xargs -r cp --parents -t "$t/src-main")
rm -f "$excl"

mkdir -p "$t/aar" "$t/classes"
res_args=()
pkgs="com.velritia.collagemaker:com.vellaria.ad.admob:com.brivezo"
for aar in "$t"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$t/aar/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -print0 \
        | xargs -0 -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
    fi
    touch "$dir/.done"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$t/classes" && jar xf "$jar" && rm -rf META-INF/*.kotlin_module.tmp)
  done
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
done

mkdir -p "$t/generated-sources/r"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$pkgs"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.velritia.artfilter
PROPS
