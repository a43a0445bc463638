#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes into target/classes, test AARs into target/android/test-classes),
# then runs Debian's aapt once over the app's res and each AAR's res to make R (see shared recipe in README).
set -euo pipefail
base=$1; target=$2
android=$target/android
mkdir -p "$target/classes" "$android/test-classes" "$android/assets" "$target/generated-sources/r"
unpack() { # $1 folder of AARs, $2 where their classes go
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); out=$android/unpacked/$name
    if [ ! -d "$out" ] || [ "$aar" -nt "$out" ]; then
      rm -rf "$out"; mkdir -p "$out"; (cd "$out" && jar xf "$aar")
    fi
    for j in "$out"/classes.jar "$out"/libs/*.jar; do
      [ -e "$j" ] && (cd "$2" && jar xf "$j")
    done
    rm -rf "$2/META-INF"
  done
}
unpack "$android/aar-main" "$target/classes"
unpack "$android/aar-test" "$android/test-classes"
res=(-S "$base/src/main/res"); pkgs=()
for aar in "$android"/aar-main/*.aar; do
  out=$android/unpacked/$(basename "$aar" .aar)
  [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ] && res+=(-S "$out/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -A "$android/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$extra" -F "$android/resources.ap_"
