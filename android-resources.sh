#!/bin/sh
# Run by the build (pom.xml, generate-sources) from the project's root: puts the classes of the
# AARs that the dependency plugin copied to target/aars into target/classes, has Debian's aapt
# build R (co.alicia.ryied and each AAR's package) and the resource APK from src/main/res and the
# AARs' res, compiles R into target/classes, and tells Robolectric where the resources are.
set -e
root=$(pwd)
rm -rf target/aar target/r
mkdir -p target/aar target/r target/classes target/test-classes/com/android/tools
resources="-S src/main/res"
packages=""
for aar in target/aars/*.aar; do
  dir=target/aar/$(basename "$aar" .aar)
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$root/$aar")
  (cd target/classes && jar xf "$root/$dir/classes.jar")
  if [ -d "$dir/res" ]; then
    resources="$resources -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk $resources \
  --extra-packages "${packages#:}" -J target/r -F target/resources.ap_
javac -d target/classes $(find target/r -name R.java)
cat > target/test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_resource_apk=$root/target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=co.alicia.ryied
PROPERTIES
