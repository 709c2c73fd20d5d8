#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpack each AAR, put its classes beside the compiled ones,
# and let Debian's aapt make R (for the app and every library package) and the resource APK that Robolectric reads.
# Usage: android-resources.sh TARGET_DIR "MAIN_AARS" "TEST_AARS"
set -euo pipefail
target=$1
res=() pkgs=()
unpack() { # aar, classes dir
  local dir="$target/aar/$(basename "$1" .aar)"
  mkdir -p "$dir" "$2"
  unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2" -x "META-INF/*"; fi
  done
}
for aar in $2; do
  unpack "$aar" "$target/classes"
  dir="$target/aar/$(basename "$aar" .aar)"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=("$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')")
done
for aar in $3; do unpack "$aar" "$target/test-classes"; done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
