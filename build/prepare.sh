#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml). Arguments: the build directory, the exclusion list.
#  1. copies src/main/java into $T/included-src, less the files in the exclusion list (build/not-yet-building.txt);
#  2. unpacks the AndroidX AARs: their classes go into $T/classes (so on every class path),
#     their resources and packages into one aapt run;
#  3. writes the tests' merged manifest and runs Debian's aapt over src/main/res and the AARs' res: R classes in
#     $T/generated-sources/r, the resource package in $T/resources.ap_;
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
T=$1
list=${2:-build/not-yet-building.txt}
cd "$root"

rm -rf "$T/included-src" && mkdir -p "$T/included-src"
comm -23 <(cd src/main/java && find . -type f | sed 's|^\./|src/main/java/|' | sort) \
         <(grep -v '^#' "$list" | sed '/^$/d' | sort) \
  | sed 's|^src/main/java/||' | (cd src/main/java && xargs -r cp --parents -t "$T/included-src")

mkdir -p "$T/classes" "$T/aar"
res_args=() packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  stamp="$T/classes/.aars/$name"
  if [ ! -f "$stamp" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$T/classes" || [ $? -eq 11 ]; fi
    done
    if [ -d "$dir/res" ]; then
      # Debian's aapt knows neither the <id name=""/> shorthand nor android:lStar (API 31).
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i \
        -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
        -e 's|android:lStar|android_lStar|g' {} +
    fi
    mkdir -p "$T/classes/.aars" && touch "$stamp"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

# The tests' merged manifest: the SDK's, plus the activity that ui-test-manifest would merge in and the
# Play services version that play-services-basement's manifest merges in (GoogleApiAvailability demands it).
mkdir -p "$T/test-manifest"
sed 's|<application */>|<application></application>|; s|</application>|  <activity android:name="androidx.activity.ComponentActivity" android:exported="true" />\n    <meta-data android:name="com.google.android.gms.version" android:value="@integer/google_play_services_version" />\n  </application>|' \
  src/main/AndroidManifest.xml > "$T/test-manifest/AndroidManifest.xml"
mkdir -p "$T/generated-sources/r"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$T/test-manifest/AndroidManifest.xml" -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$T/test-manifest/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.squareup.sdk.mobilepayments.builder
PROPS
