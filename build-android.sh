#!/usr/bin/env bash
# Does the Android steps Maven can't (run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin has copied the .aar files into target/aar/{main,test}/):
#  - unzips each AAR into target/aar/{main,test}/<name>/;
#  - puts its classes.jar (and libs/*.jar) onto the class paths by extracting it
#    into target/classes (main AARs) or target/test-classes (test-only AARs);
#  - runs aapt (v1) over the app's res/ plus every AAR's res/, giving R.java for the app
#    and for every library package (same ids), and target/resources.apk for Robolectric;
#  - writes com/android/tools/test_config.properties, which tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
BASE=$PWD
T=$BASE/target
FW=/usr/share/android-framework-res/framework-res.apk   # API 29; aapt can't read android-all
APP_PKG=com.telvaza.christmascarolsongs

if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "build-android.sh: installing aapt and android-framework-res (Debian)" >&2
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi

extract() { # jar dest
  mkdir -p "$2"
  (cd "$2" && jar xf "$1" && rm -rf META-INF)
}

res_args=()
pkgs=()
for kind in main test; do
  dest=$T/classes; [ $kind = test ] && dest=$T/test-classes
  for aar in "$T"/aar/$kind/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$aar")
    rm "$aar"   # copy-dependencies never cleans its folder: an old version's .aar would linger
    [ -f "$d/classes.jar" ] && extract "$d/classes.jar" "$dest"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$dest"; done
    [ $kind = main ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
    # a library whose R.txt is not empty may use its own R class: give it one
    if [ -s "$d/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
# app res first: with several -S, aapt lets the first one win
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" \
  -I "$FW" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.apk"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
android_custom_package=$APP_PKG
EOF
echo "build-android.sh: R.java for $APP_PKG and $extra; $((${#res_args[@]} / 2)) AAR res dirs -> target/resources.apk"
