#!/usr/bin/env bash
# Run by Maven (pom.xml, generate-sources) in target/, with the app's base folder as $1: unpacks
# each AAR that copy-dependencies put in aars/ (their classes into classes/, test-scope ones into
# test-classes/), runs aapt over the app's res and every AAR's res to make R and resources.ap_,
# and tells Robolectric where the manifest and the resources are.
set -e
base=$1
rm -rf unpacked generated-sources/r
mkdir -p unpacked classes test-classes/com/android/tools generated-sources/r
res=''; packages=''
for scope in compile test; do
  out=classes; [ $scope = test ] && out=test-classes
  for aar in aars/$scope/*.aar; do
    [ -f "$aar" ] || continue
    dir=unpacked/$(basename "$aar" .aar); mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d $out -x 'META-INF/*'; fi
    done
    if [ $scope = compile ]; then
      if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
      packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
  done
done
# The first -S wins, so the app's own res comes first.
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" $res \
  --extra-packages "${packages#:}" -J generated-sources/r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$base/src/main/AndroidManifest.xml" \
  "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
